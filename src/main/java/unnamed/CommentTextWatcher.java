/*
 * Watches the comment input of a CommentActivity and updates its send button after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.garnevex.youji.CommentActivity;

/**
 * Enables the send button only while the comment input holds text.
 */
public class CommentTextWatcher implements TextWatcher {
    final CommentActivity activity;

    public CommentTextWatcher(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming first keeps the button disabled for input of only spaces or newlines; for
        // example, "  " trims to empty.
        CommentActivity.getSendButton(this.activity).setEnabled(!TextUtils.isEmpty(editable.toString().trim()));
    }
}
