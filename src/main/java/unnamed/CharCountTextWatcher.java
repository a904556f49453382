/*
 * Updates the counter label under the text editor after every edit, formatting the current text
 * length against the maximum length. Only afterTextChanged does any work. The other two callbacks
 * are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.EditTextActivity;

/**
 * 编辑框的字数统计
 */
public class CharCountTextWatcher implements TextWatcher {
	final EditTextActivity activity;

	public CharCountTextWatcher(EditTextActivity editTextActivity) {
		this.activity = editTextActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {

		// The stored value is the whole text length, not where the cursor sits, so the counter
		// counts characters.
		EditTextActivity.setCursorPos(this.activity, editable.toString().length());
		CharSequence text = String.format(EditTextActivity.getCountFormat(activity),
				EditTextActivity.getCursorPos(activity), EditTextActivity.getMaxLength(activity));
		LogManager.d("EditTextActivity", "mCurrentCount-->" + EditTextActivity.getCursorPos(activity));
		EditTextActivity.getCountTv(activity).setText(text);
	}
}
