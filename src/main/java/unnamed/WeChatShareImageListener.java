/*
 * Takes the result of an image load and shares the order's link, title and description, using the
 * image when one is available. The scene set at construction is passed through unchanged. If
 * anything fails, the error is logged and onNoData runs the share again with a null image, so a
 * share is still attempted.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garnevex.common.DataListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.PaySuccessActivity;
import com.garnevex.youji.bean.Order;
import com.garnevex.youji.share.ShareToWeiXin;

public class WeChatShareImageListener implements DataListener {

    final PaySuccessActivity activity;

    final int scene;
    final Order order;

    public WeChatShareImageListener(PaySuccessActivity activity, Order order, int scene) {
        this.activity = activity;
        this.order = order;
        this.scene = scene;
    }

    @Override
    public void onDataReady(Object data) {
        try {
            // Data that is not a Bitmap throws ClassCastException here, and null throws at
            // getWidth; both end in the catch below.
            Bitmap mImage = (Bitmap) data;
            LogManager.d(PaySuccessActivity.getLogTag(), "w--->" + mImage.getWidth() + " h-->"
                    + mImage.getHeight());
            ShareToWeiXin.shareToWx(HomeActivity.api, activity, mImage, order.goods_url,
                    order.goods_title, order.goods_description, scene,
                    PaySuccessActivity.getLogTag());
        } catch (Exception e) {
            LogManager.e(PaySuccessActivity.getLogTag(), "getImgFromLocal", e);
            onNoData(0);
        }
    }

    /**
     * Also reached directly when the image load fails, so the share goes ahead with a null image.
     */
    @Override
    public void onNoData(int errorCode) {
        ShareToWeiXin.shareToWx(HomeActivity.api, activity, null, order.goods_url, order.goods_title,
                order.goods_description, scene, PaySuccessActivity.getLogTag());
    }
}
