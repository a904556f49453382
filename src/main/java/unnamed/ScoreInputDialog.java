/*
 * Dialog for the text-input exchange step. Before closing, it hides the soft keyboard from the
 * given EditText's window, so the keyboard does not stay up after the dialog is gone.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garnevex.youji.ScoreActivity;

//文本输入对话框
public class ScoreInputDialog extends Dialog {

	private final ScoreActivity activity;
	private final EditText text;

	public ScoreInputDialog(ScoreActivity activity, Context context, int theme, EditText editText) {
		super(context, theme);
		this.activity = activity;
		this.text = editText;
	}

	@Override
	public void dismiss() {
		final InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// This runs before super.dismiss, while the EditText still has its window token.
		imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
		super.dismiss();
	}
}
