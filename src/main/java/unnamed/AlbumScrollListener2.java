package unnamed;

import com.garnevex.widget.ObservableScrollViewCallbacks;
import com.garnevex.widget.ScrollState;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;

public class AlbumScrollListener2 implements ObservableScrollViewCallbacks {
    final MyYoujiFragment2_6 fragment;
    public AlbumScrollListener2(MyYoujiFragment2_6 fragment){
        this.fragment = fragment;
    }
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging, ScrollState scrollState) {
        try {
            if (dragging) {
                if (scrollY > MyYoujiFragment2_6.getLastScrollY(this.fragment)) {
                    if (scrollY > MyYoujiFragment2_6.getHeaderHeight(this.fragment))
                        MyYoujiFragment2_6.hideTitleBar(this.fragment);
                 else
                    MyYoujiFragment2_6.showTitleBar(this.fragment);

                } else if (scrollY < MyYoujiFragment2_6.getLastScrollY(this.fragment)) {
                    MyYoujiFragment2_6.showTitleBar(this.fragment);
                }
            }
            if (scrollY < MyYoujiFragment2_6.getHeaderHeight(this.fragment))
                MyYoujiFragment2_6.showTitleBar(this.fragment);

            MyYoujiFragment2_6.setLastScrollY(this.fragment, scrollY);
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
