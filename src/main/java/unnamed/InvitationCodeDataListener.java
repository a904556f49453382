/*
 * Handles the reply to an invitation code check. On success it stores the submitted code in
 * MyConfig under key_invitation_code and shows the code dialog with the server message. Any other
 * code shows that message as a toast.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.youji.InvitationCodeActivity;
import com.garnevex.youji.bean.CheckCodeResult;

import config.MyConfig;

import java.lang.reflect.Type;

public class InvitationCodeDataListener implements DataListener {
    final InvitationCodeActivity activity;
    final String code;

    public InvitationCodeDataListener(InvitationCodeActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onDataReady(Object data) {
        if (data != null) {
            Type type = new InvitationCodeTypeToken(this).getType();
            RequestResult<CheckCodeResult> checkCodeResult = new Gson().fromJson(data.toString(), type);
            if (null != checkCodeResult) {
                // error_code is compared as a string, so only the exact text "0" counts as
                // success.
                if (checkCodeResult.error_code.equals("0")) {
                    MyConfig.setNormalString("key_invitation_code", code);
                    InvitationCodeActivity.displayCodeDialog(activity, checkCodeResult.error_msg);
                } else {
                    Toast.makeText(activity, checkCodeResult.error_msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onNoData(int errorCode) {
        Toast.makeText(activity, 2131165222, Toast.LENGTH_SHORT).show();
    }
}
