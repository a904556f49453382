/*
 * Fills a TextView with a picture's description once an icon bitmap has loaded. The icon is scaled
 * to a view.penWidth square. Demo mode shows only the text. Otherwise an ImageSpan of the icon
 * replaces a leading placeholder character. Nothing is set when the bitmap is null or the
 * description is null or empty.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.views.PhotosImgView;

/**
 * 加载图片描述
 * 
 * 
 */
public class PictureDescTextListener implements OnFileOperateListener {

    final PhotosImgView view;

    final PictureInfo info;

    final TextView textView;

    public PictureDescTextListener(PhotosImgView view, PictureInfo info, TextView textView) {
        this.view = view;
        this.info = info;
        this.textView = textView;
    }

    @Override
    public void OnResult(String path, Object obj) {
        if (null == obj)
            return;

        try {
            Bitmap mBitmap = (Bitmap) obj;

            if (null != mBitmap) {

                mBitmap = BitmapTools.zoomImg(mBitmap, view.penWidth, view.penWidth);
                if (null != info.des && !info.des.equals("")) {
                    if (view.isDemo) {
                        textView.setText(info.des);
                    } else {
                        // The "0" is replaced on screen by the icon through the span at range 0 to
                        // 1, so des "Lake" is stored as "0Lake" and shows as icon plus Lake.
                        SpannableString ss = new SpannableString("0" + info.des);
                        // The span is exclusive at both ends, so it never spreads onto characters
                        // added next to the placeholder.
                        ss.setSpan(new ImageSpan(view.mContext, mBitmap), 0, 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(ss);
                    }
                }
            }

        } catch (Exception e) {
            LogManager.e("PhotosImgView", "readImg", e);
        }

    }

}
