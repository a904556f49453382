package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.garnevex.youji.SearchActivity;

/**
 * Shows the clear button only while the keyword input holds text.
 */
public class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        SearchActivity.getClearButton(this.activity).setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
    }
}
