/*
 * Tells user typing apart from names set by code, through two flags on the activity. A change
 * right after a name was loaded does not count as input. Any later non-empty change does, and an
 * empty field never counts. AlbumTypeItemClickListener restores the type only while the input flag
 * is false.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.garnevex.youji.SelectThemeActivity;

public class ThemeNameTextWatcher implements TextWatcher {

    final SelectThemeActivity activity;

    public ThemeNameTextWatcher(SelectThemeActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (SelectThemeActivity.isNameLoaded(this.activity)) {
            SelectThemeActivity.setInputed(this.activity, false);
        }
       else {
            SelectThemeActivity.setInputed(this.activity, true);
        }
        // This check runs after the branch above, so clearing the field resets the input flag in
        // either case.
        if (TextUtils.isEmpty(text)) {
            SelectThemeActivity.setInputed(this.activity, false);
        }
        // The loaded flag is cleared after every change. For example, code sets "Trip", then the
        // user types "s", and only that second change marks input.
        SelectThemeActivity.setNameLoaded(this.activity, false);
    }

}
