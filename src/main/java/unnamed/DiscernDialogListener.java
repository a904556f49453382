/*
 * Routes the discern dialog's buttons. Code -7 only dismisses. Code -6 dismisses and cancels
 * discern on the fragment. Code -5 dismisses and passes the stored album and picture list to
 * MyYoujiFragment.handleDiscernResult.
 */
package unnamed;

import android.content.DialogInterface;

import com.garnevex.common.tools.DialogTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.MyYoujiFragment;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.PictureInfo;

import java.util.List;

public class DiscernDialogListener implements DialogTools.DialogOnClickListener {
    final MyYoujiFragment fragment;
    List<PictureInfo> pictures;
    AlbumInfo album;
    /**
     * The pictures arrive as a raw List and are stored unchecked as List<PictureInfo>. Callers
     * must pass PictureInfo elements, or a cast fails wherever the elements are later used.
     */
    public DiscernDialogListener(MyYoujiFragment fragment, AlbumInfo album, List pictures) {
        this.fragment = fragment;
        this.album = album;
        this.pictures = pictures;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, int button) {
        switch(button) {
            case -7:
                dialog.dismiss();
                break;
            case -6:
                dialog.dismiss();
                LogManager.d("YoujiFragment", "onDialogClick  cancelDiscern----");
                this.fragment.cancelDiscern();
                break;
            case -5:
                dialog.dismiss();
                MyYoujiFragment.handleDiscernResult(this.fragment, this.album, this.pictures);
                break;
        }

    }
}
