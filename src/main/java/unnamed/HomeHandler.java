/*
 * Handles messages for HomeActivity on the looper of the thread that built it, because the
 * no-argument Handler constructor binds to that thread. A message whose what is 1 calls
 * DataProvider.getData for a path built on URLFactory.HTTP_HEAD2, with false and null as the other
 * arguments; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.youji.HomeActivity;

/******************************************************
 *
 * 首页消息处理
 *
 ******************************************************/

public class HomeHandler extends Handler {

    final HomeActivity homeActivity;

    public HomeHandler(HomeActivity homeActivity){
        this.homeActivity = homeActivity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 1) {

            DataProvider.getInstance().getData(URLFactory.HTTP_HEAD2 + "/api/rd/rd",false,null);

        }
    }
}
