/*
 * Handles the reply to posting a comment on GowithDetailActivity. Both callbacks first dismiss the
 * progress dialog. onDataReady parses the reply into GowithDetailActivity.CommentJson. On code 0
 * with at least one returned comment, it clears the input, calls AddScoreTools.report(3), raises
 * the shown count by one and puts the first returned comment at the top of the list. Any other
 * code, empty data or an exception goes to onNoData, which toasts a failure message.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.GowithDetailActivity;
import com.garnevex.youji.adapter.CommentAdapter;
import com.garnevex.youji.bean.Comment;
import com.garnevex.youji.tools.AddScoreTools;

import java.util.ArrayList;

/******************************************************
 *
 * 结伴详情的发表评论回调监听
 *
 ******************************************************/

public class GowithCommentPostListener implements DataListener {

    final GowithDetailActivity detailActivity;

    public GowithCommentPostListener(GowithDetailActivity detailActivity){

        this.detailActivity = detailActivity;
    }

    @Override
    public void onNoData(int errorCode) {

        //隐藏进度框
        detailActivity.dismissPregross();

        Toast.makeText(detailActivity.getApplicationContext(),"评论失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataReady(Object result) {

        LogManager.d("CommentActivity",result.toString());

        //隐藏进度框
        detailActivity.dismissPregross();

        try {

            //返回数据解析
            GowithDetailActivity.CommentJson commentJson = new Gson().fromJson(result.toString(), GowithDetailActivity.CommentJson.class);
            if(commentJson!=null&&commentJson.error_code==0){

                //添加成功后清空以前的
                if(commentJson.data!=null&&commentJson.data.size()>0) {

                    GowithDetailActivity.getCommentInput(detailActivity).setText("");
                    AddScoreTools.report(3);
                    Toast.makeText(detailActivity.getApplicationContext(),"评论成功",Toast.LENGTH_SHORT).show();

                    //更新评论数
                    GowithDetailActivity.updateCommentCount(detailActivity,GowithDetailActivity.getCommentCount(detailActivity)+1);

                    // When no list exists yet, a new list holding only the new comment is created
                    // and a fresh adapter is attached, as on a first load.
                    if(GowithDetailActivity.getComments(detailActivity)!=null) {

                        //数据更新
                        GowithDetailActivity.getComments(detailActivity).add(0, commentJson.data.get(0));
                        // The adapter is notified after the insert at index 0, so the new comment
                        // appears at the top without a reload.
                        GowithDetailActivity.getAdapter(detailActivity).notifyDataSetChanged();

                    } else {

                        //新建数组
                        //创建评论
                        GowithDetailActivity.setComments(detailActivity,new ArrayList<Comment>());
                        GowithDetailActivity.getComments(detailActivity).add(commentJson.data.get(0));

                        //设置适配器
                        GowithDetailActivity.setAdapter(detailActivity,new CommentAdapter(detailActivity,GowithDetailActivity.getComments(detailActivity),2130837734));
                        GowithDetailActivity.getCommentList(detailActivity).setAdapter(GowithDetailActivity.getAdapter(detailActivity));
                    }

                } else {
                    // Code 0 with no returned comment is treated as a failed post.
                    onNoData(0);
                }

            } else {
                onNoData(0);
            }

        } catch(Exception e){
            e.printStackTrace();
            onNoData(0);
        }

    }
}
