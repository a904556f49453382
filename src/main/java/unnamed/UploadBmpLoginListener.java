package unnamed;

import com.garnevex.common.local.bean.User;
import com.garnevex.youji.UploadBmpActivity;
import com.garnevex.youji.login.UserManager;

/**
 * After a successful login, opens image selection for the album. The other login events do
 * nothing.
 */
public class UploadBmpLoginListener implements UserManager.LoginListener {
    final UploadBmpActivity activity;
    public UploadBmpLoginListener(UploadBmpActivity activity){
        this.activity = activity;
    }
    @Override
    public void onLoginSuccess(User user) {
        //选择图片
        activity.startSelectAct(3, UploadBmpActivity.getAlbumName(activity));
    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onWeiXinCallBack() {

    }

    @Override
    public void onLogout() {

    }
}
