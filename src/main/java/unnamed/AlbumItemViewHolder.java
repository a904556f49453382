/*
 * Groups one album row's views in plain public fields with no logic. They are arranged by type:
 * images, texts, layouts, the edit button and plain views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevex.youji.views.RobotView;

/**
 * Row views of HomeAlbumAdapter, stored as the row's tag. All views start null; the adapter fills
 * in the public fields.
 */
public class AlbumItemViewHolder {

    public ImageView selectIcon;
    public ImageView copyIcon;
    public ImageView uploadIcon;
    public ImageView faceImage;

    public TextView dayText;
    public TextView monthText;
    public TextView nameText;
    public TextView uploadPercentText;
    public TextView countText;
    public TextView browseText;
    public TextView extraText;

    public LinearLayout shareLayout;
    public LinearLayout uploadLayout;

    /**
     * AlbumSelectIconClickListener reads this button's visibility to tell whether the row is in
     * edit mode.
     */
    public RobotView editButton;

    public View newMarkView;
    public View selectCopyLayout;
    public View selectLayout;
    public View copyLayout;
    public View albumShareLayout;
    public View footerView;
    public View toggleView;
    public View onListView;
    public View tapView;
    public View otherStatusView;
    public View selectEntryView;
    public View dividerView;
}
