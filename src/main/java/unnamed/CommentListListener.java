/*
 * Handles the reply to a comment-list request for GowithDetailActivity, either a first load or a
 * later page, as told by firstLoad. onDataReady parses the JSON with Gson into
 * JsonListData<Comment> through GowithCommentListTypeToken. On a first load it replaces the
 * activity's comment list and adapter; on a page it appends to the list and refreshes the adapter.
 * Both paths report the page size to the footer load helper. Parse failures and unexpected error
 * codes go to onNoData, which shows the full-screen error on a first load or the footer network
 * error when paging.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.VUtils;
import com.garnevex.youji.GowithDetailActivity;
import com.garnevex.youji.adapter.CommentAdapter;
import com.garnevex.youji.bean.Comment;

import java.lang.reflect.Type;

/******************************************************
 *
 * 结伴详情的评论请求回调监听
 *
 ******************************************************/

public class CommentListListener implements DataListener {

    final GowithDetailActivity activity;
    /**
     * Zero means first load; any other value is treated as a paging request.
     */
    final int firstLoad;

    public CommentListListener(GowithDetailActivity activity,int firstLoad){

        this.activity = activity;
        this.firstLoad = firstLoad;
    }

    @Override
    public void onNoData(int errorCode) {

        // The errorCode argument is not used; only firstLoad chooses between the loading-layout
        // error and the footer error.
        if(firstLoad==0) {
            //首次加载失败,显示刷新功能
            GowithDetailActivity.getLoadingLayout(activity).showError();
            Toast.makeText(activity.getApplicationContext(),"获取评论失败",Toast.LENGTH_SHORT).show();
        } else {
            //分页加载及恢复分页及提示网络错误
            GowithDetailActivity.getFootLoadHelper(activity).showNetError();
        }
    }

    @Override
    public void onDataReady(Object result) {

        if(firstLoad==0) {
            //首次加载隐藏
            GowithDetailActivity.getLoadingLayout(activity).hide();
        }

        // Any exception while parsing or updating the UI goes to onNoData(0); this includes a null
        // result, whose toString call throws.
        try {

            LogManager.d("CommentActivity", result.toString());


            Type listType = new GowithCommentListTypeToken(this).getType();
            JsonListData<Comment> resultData = new Gson().fromJson(result.toString(), listType);

            if (resultData != null && resultData.error_code == 0) {

                // On success with a missing or empty list, the comment list is left as it is and
                // setResultSize is skipped, but the keyboard is still hidden.
                if(resultData.data!=null&&resultData.data.size()>0){

                    if(firstLoad!=0){

                        //加载分页数据
                        GowithDetailActivity.getComments(activity).addAll(resultData.data);
                        GowithDetailActivity.getAdapter(activity).notifyDataSetChanged();

                    } else {

                        //首次加载直接获取评论并将适配器进行设置
                        GowithDetailActivity.setComments(activity,resultData.data);
                        GowithDetailActivity.setAdapter(activity,new CommentAdapter(activity,GowithDetailActivity.getComments(activity),2130837734));
                        GowithDetailActivity.getCommentList(activity).setAdapter(GowithDetailActivity.getAdapter(activity));

                        //刷新评论数
                        GowithDetailActivity.updateCommentCount(activity,resultData.count);

                    }

                    //处理分页加载
                    GowithDetailActivity.getFootLoadHelper(activity).setResultSize(resultData.data.size());
                }

                //隐藏键盘
                VUtils.setKeyboardVisibility(activity,GowithDetailActivity.getCommentInput(activity),false);


            } else if (resultData != null && resultData.error_code == HttpConstant.ResultCode.DATA_NULL) {

                if(firstLoad==0) {
                    //更新评论数
                    GowithDetailActivity.updateCommentCount(activity,0);
                } else {
                    //显示暂无数据的提示文本
                    GowithDetailActivity.getFootLoadHelper(activity).setResultSize(0);
                }

            } else {
                onNoData(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
            onNoData(0);
        }
    }

}
