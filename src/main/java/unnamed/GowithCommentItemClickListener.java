/*
 * Makes a tapped comment the reply target on GowithDetailActivity: it stores the comment at the
 * tapped position with setReplyTo, clears the input box, and sets the input's hint to a reply
 * prompt with the commenter's name.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.youji.GowithDetailActivity;
import com.garnevex.youji.bean.Comment;

/******************************************************
 *
 * 评论项点击监听
 *
 ******************************************************/

public class GowithCommentItemClickListener implements AdapterView.OnItemClickListener {

    final GowithDetailActivity detailActivity;

    public GowithCommentItemClickListener(GowithDetailActivity detailActivity){

        this.detailActivity = detailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The position indexes the activity's comment list directly; an out-of-range index or a
        // missing list throws, and the exception is only printed.
        try {

            //设置当前回复的评论对象
            GowithDetailActivity.setReplyTo(detailActivity,(Comment) GowithDetailActivity.getComments(detailActivity).get(position));

            //清空之前输入的内容
            GowithDetailActivity.getCommentInput(detailActivity).setText("");

            // When the comment has no user, the previous hint stays.
            if(GowithDetailActivity.getReplyTo(detailActivity).user!=null) {

                //提示-修改hint文本
                GowithDetailActivity.getCommentInput(detailActivity).setHint("回复:"+GowithDetailActivity.getReplyTo(detailActivity).user.name);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
