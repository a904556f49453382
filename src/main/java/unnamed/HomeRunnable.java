/*
 * Location timeout check for HomeActivity: when run, it stops locating only if no fix has been
 * stored yet; HomeLocationListener stores one on its first non-null update.
 */
package unnamed;

import com.garnevex.youji.HomeActivity;

/******************************************************
 *
 * 首页-定位超时检查任务
 *
 ******************************************************/

public class HomeRunnable implements Runnable{

    final HomeActivity homeActivity;

    public HomeRunnable(HomeActivity homeActivity){
        this.homeActivity = homeActivity;
    }

    @Override
    public void run() {

        //仍未定位成功,则停止定位
        if(HomeActivity.getLocation(homeActivity)==null){
            HomeActivity.stopLocating(homeActivity);
        }

    }
}
