/*
 * Keeps NumAddSubView's count in step with its text field: each edit is parsed, capped at mMax and
 * reported to the change listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garnevex.youji.views.NumAddSubView;

public class NumTextWatcher implements TextWatcher {
	final NumAddSubView numView;
	public NumTextWatcher(NumAddSubView numView) {
		this.numView = numView;
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		try {
			// Example: with mMax 10, text "15" is rewritten to "10", the count becomes 10 and
			// maxAlert fires. Text "" or "a" fails to parse, fires minAlert and sets the count to
			// 0.
			numView.mCount = Integer.parseInt(numView.num_tv.getText().toString());
			if (numView.mCount > numView.mMax) {
				// This setText runs the watcher again with "10", which is within the cap.
				numView.num_tv.setText(numView.mMax + "");
				numView.mCount = numView.mMax;
				numView.maxAlert();
			}
			numView.num_tv.setSelection(numView.num_tv.getText().toString().length());
		} catch (Exception e) {
			e.printStackTrace();
			numView.minAlert();
			numView.mCount = 0;
		}
		// The listener is told the count even after a parse failure, when it is 0.
		if (numView.changListener != null)
			numView.changListener.onChanged(numView.mCount);

	}
}
