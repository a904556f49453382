package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.youji.local.bean.PictureInfo;

/**
 * 图片的item holder
 */
public class PictureItemHolder {

	public View view;

	public ImageView leftImage;

	public ImageView rightImage;

	public TextView titleView;

	public PictureInfo pictureInfo;

	/**
	 * Default to 0, and type to null, until the adapter assigns them.
	 */
	public int positionX;

	public int positionY;

	public PictureLayoutType type;

	private PictureItemHolder() {}

	// the argument is unused; it only gives the outer adapter access to the private constructor
	public PictureItemHolder(PictureListAdapter adapter) {
		this();
	}

}
