/*
 * Starts a search from the search box through SearchActivity.startSearchFromInput when the
 * keyboard's send action fires or an Enter key event arrives. It returns false on every path, so
 * the action is never reported as consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garnevex.youji.SearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event can be null, so it is checked before its key code is read.
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            SearchActivity.startSearchFromInput(activity);
            return false;
        }
        return false;
    }

}
