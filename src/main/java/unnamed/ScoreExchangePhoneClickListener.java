/*
 * Confirm handler for the phone-input exchange dialog. It trims the typed number, asks for input
 * if it is empty, and rejects it if StringUtils.checkPhone fails. Otherwise it requests the
 * exchange of the bound goods with that phone and closes the dialog. On either validation failure
 * the dialog stays open so the number can be corrected.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.R;
import com.garnevex.youji.ScoreActivity;
import com.garnevex.youji.bean.Goods;

//输入手机号码后兑换
public class ScoreExchangePhoneClickListener implements View.OnClickListener {

	private final ScoreActivity activity;
	private final EditText text;
	private final Goods goods;

	public ScoreExchangePhoneClickListener(ScoreActivity activity, EditText editText, Goods goods) {
		this.activity = activity;
		this.text = editText;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		String phone = text.getText().toString().trim();
		if (phone.equals("")) {
			Toast.makeText(activity, R.string.score_phone_input_notify, Toast.LENGTH_SHORT).show();
		} else if (!StringUtils.checkPhone(phone)) {
			Toast.makeText(activity, R.string.register_prompt_two, Toast.LENGTH_SHORT).show();
		} else {
			ScoreActivity.requestExchange(activity, goods, phone);
			ScoreActivity.getExchangeDialog(activity).dismiss();
		}
	}

}
