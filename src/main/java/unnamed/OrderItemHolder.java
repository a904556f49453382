package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.youji.adapter.OrderAdapter;

/**
 * Row views of OrderAdapter. All views start null; the adapter fills in the public fields.
 */
public class OrderItemHolder {

	public ImageView goodsImg;
	public TextView goodsTitleText;
	public TextView goodsTimeText;
	public TextView priceText;
	public TextView unitText;
	public TextView statusText;
	public TextView confirmText;
	public View dividerView;

	// the argument is unused; OrderAdapter passes null
	public OrderItemHolder(OrderAdapter adapter) {
	}
}
