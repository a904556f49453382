/*
 * Watches the comment input of GowithDetailActivity and, after each edit, sets the activity's send
 * button from the current text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.garnevex.youji.GowithDetailActivity;

/**
 * Enables the send button only while the comment input holds text.
 */
public class GowithCommentTextWatcher implements TextWatcher {
    final GowithDetailActivity activity;

    public GowithCommentTextWatcher(GowithDetailActivity gowithDetailActivity) {
        this.activity = gowithDetailActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // trim() makes whitespace-only text count as empty, so "   " leaves the button disabled
        // while " a " enables it.
        GowithDetailActivity.getSendButton(this.activity).setEnabled(!TextUtils.isEmpty(editable.toString().trim()));
    }
}
