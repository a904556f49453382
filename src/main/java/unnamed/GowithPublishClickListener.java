/*
 * Opens PublishGowithActivity from GowithActivity on click, through an explicit Intent that
 * carries no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garnevex.youji.GowithActivity;
import com.garnevex.youji.PublishGowithActivity;

/******************************************************
 *
 * 结伴-发起按钮点击监听
 *
 ******************************************************/

public class GowithPublishClickListener implements View.OnClickListener {

    /**
     * Serves both as the Intent's context and as the caller of startActivity.
     */
    final GowithActivity gowithActivity;

    public GowithPublishClickListener(GowithActivity gowithActivity){
        this.gowithActivity = gowithActivity;
    }

    @Override
    public void onClick(View v) {

        //跳转到结伴的发起页面
        Intent intent = new Intent(gowithActivity,PublishGowithActivity.class);
        gowithActivity.startActivity(intent);

    }
}
