/*
 * Reacts to the album list's vertical scroll by comparing each scrollY with the previous value,
 * which is kept in the fragment through setDragPosition, and with the action bar height.
 */
package unnamed;

import com.garnevex.widget.ObservableScrollViewCallbacks;
import com.garnevex.widget.ScrollState;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;

public class AlbumScrollListener2_6 implements ObservableScrollViewCallbacks {
    final MyYoujiFragment2_6 fragment;
    public AlbumScrollListener2_6(MyYoujiFragment2_6 fragment){
        this.fragment = fragment;
    }
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging, ScrollState scrollState) {
        try {
            if (dragging) {
                // While dragging downward past the action bar height, the album count is checked;
                // any other dragged move updates the empty state. For example, with a previous
                // value of 100 and a bar of 150, scrollY 200 checks and 120 updates.
                if (scrollY > MyYoujiFragment2_6.getDragPosition(this.fragment)) {
                    if (scrollY > MyYoujiFragment2_6.getActionBarHeight(this.fragment))
                        MyYoujiFragment2_6.callCheckAlbumCount(this.fragment);
                 else
                    MyYoujiFragment2_6.callUpdateEmptyState(this.fragment);

                } else if (scrollY < MyYoujiFragment2_6.getDragPosition(this.fragment)) {
                    MyYoujiFragment2_6.callUpdateEmptyState(this.fragment);
                }
            }
            // A scroll above the action bar height updates the empty state even without dragging.
            if (scrollY < MyYoujiFragment2_6.getActionBarHeight(this.fragment))
                MyYoujiFragment2_6.callUpdateEmptyState(this.fragment);

            MyYoujiFragment2_6.setDragPosition(this.fragment, scrollY);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
}
