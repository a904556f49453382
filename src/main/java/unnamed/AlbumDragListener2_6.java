/*
 * Turns the fragment's DragView callbacks into album selection. While dragging, the rectangle
 * under the drag is mapped to a list position and the matching album is highlighted. When the drag
 * ends, the view either goes back or recognition starts. The fragment's state is reached through
 * its static accessors, and the selectedPosition written in onDraging is what onDragEnd reads.
 */
package unnamed;

import android.view.View;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.views.DragView;

public class AlbumDragListener2_6 implements DragView.OnDragView {
    final MyYoujiFragment2_6 fragment;
    public AlbumDragListener2_6(MyYoujiFragment2_6 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onDraging(int left, int top, int right, int bottom) {
        try {
            int position = MyYoujiFragment2_6.callFindDropPosition(this.fragment, left, top, right, bottom);
            LogManager.d("YoujiFragment", "onDraging   position----------->" + position);
            // Positions are offset by one, so position 1 is list index 0. Anything below 1, or
            // past the list's last index, clears the highlight with -1.
            if (position < 1) {
                MyYoujiFragment2_6.getAdapter(this.fragment).setSelectAlbum(-1);
                MyYoujiFragment2_6.getAdapter(this.fragment).setDragStage(false);
                return;
            }
            if (position - 1 > MyYoujiFragment2_6.getAlbumInfoList(this.fragment).size() - 1) {
                MyYoujiFragment2_6.getAdapter(this.fragment).setSelectAlbum(-1);
                MyYoujiFragment2_6.getAdapter(this.fragment).setDragStage(false);
            } else {
                MyYoujiFragment2_6.setSelectedPosition(this.fragment, position);
                AlbumInfo album = (AlbumInfo)MyYoujiFragment2_6.getAlbumInfoList(this.fragment).get(position - 1);
                MyYoujiFragment2_6.getAdapter(this.fragment).setSelectAlbum(album.id);
                MyYoujiFragment2_6.getAdapter(this.fragment).setDragStage(false);
            }
        } catch (Exception e) {
            // A failure during the lookup also clears the highlight rather than leaving the old
            // one.
            MyYoujiFragment2_6.getAdapter(this.fragment).setSelectAlbum(-1);
            MyYoujiFragment2_6.getAdapter(this.fragment).setDragStage(false);
            LogManager.e("YoujiFragment", "onDraging", e);
        }
    }

    @Override
    public void onDragEnd() {
        if (MyYoujiFragment2_6.getSelectedPosition(fragment) < 1) {
            MyYoujiFragment2_6.getAdapter(this.fragment).setSelectAlbum(-1);
            MyYoujiFragment2_6.getAdapter(this.fragment).setDragStage(false);
            MyYoujiFragment2_6.getDragView(this.fragment).back();
            // With no album chosen, message 2 is posted 300 ms after back() is called.
            MyYoujiFragment2_6.callSendDelayedMessage(this.fragment, 2, 300L);
        } else {
            MyYoujiFragment2_6.getDragView(this.fragment).setVisibility(View.GONE);
            MyYoujiFragment2_6.getDragView(this.fragment).back();
            fragment.beginDiscern();
        }
    }

    @Override
    public void onClick() {
        // Only a hidden hint is shown, so extra clicks while it is visible post no further message
        // 3 (3000 ms).
        if(MyYoujiFragment2_6.getClickHintView(fragment).getVisibility() == View.GONE){
            MyYoujiFragment2_6.getClickHintView(fragment).setVisibility(View.VISIBLE);
            MyYoujiFragment2_6.callSendDelayedMessage(this.fragment, 3, 3000L);
        }
    }

    @Override
    public void onLongClick() {
        // Paused is set before the drag image is swapped.
        MyYoujiFragment2_6.setStandPaused(this.fragment, true);
        MyYoujiFragment2_6.getDragView(fragment).setImageResource(2130837662);
    }
}
