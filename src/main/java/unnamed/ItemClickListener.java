/*
 * Routes taps on the views inside a MyYoujiFragment album row: the clicked view's id picks delete,
 * edit, view, upload or share for the album at the given position. Delete and edit are refused
 * with a toast while an upload is running and that album is in the uploading set. Upload and share
 * need a logged-in user and otherwise open LoginActivity. Deletes and edits that go ahead also
 * raise the ReportTools event counters.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.LoginActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.fragment.MyYoujiFragment;
import com.garnevex.youji.iface.IFace;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.tools.ReportTools;

public class ItemClickListener implements IFace.IOnListItemClick {
    /**
     * The fragment whose static accessors supply the album list, upload state and host activity.
     */
    final MyYoujiFragment fragment;
    public ItemClickListener(MyYoujiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View view, int position) {
        // Each group lists raw ids next to R.id names, and every id in a group leads to the same
        // action; an id in no group is ignored.
        switch(view.getId()) {
            case 2131558843:
            case 2131558861:
            case R.id.album_select_icon: // HomeAlbumAdapter's names of the row's delete icon and button
            case R.id.album_select_layout:
                // an album that is currently uploading cannot be deleted
                if(MyYoujiFragment.isUploading(this.fragment) && MyYoujiFragment.getUploadingAlbums(this.fragment).contains(MyYoujiFragment.getAlbumList(this.fragment).get(position))) {
                    ToastUtil.showToast(this.fragment.getActivity(), MyYoujiFragment.getHostActivity(this.fragment).getString(2131165243));
                } else {
                    // The counter rises only after the delete call, so refused taps are not
                    // counted; because of &&, the album list is only searched while an upload
                    // runs.
                    MyYoujiFragment.deleteAlbum(this.fragment, position);
                    ReportTools.Event.del_count = ReportTools.Event.del_count + 1;
                }
                break;
            case 2131558844:
            case 2131558860:
            case R.id.album_copy_icon: // edit icon and button
            case R.id.album_select_copy_layout:
                // an album that is currently uploading cannot be edited
                if(MyYoujiFragment.isUploading(this.fragment) && MyYoujiFragment.getUploadingAlbums(this.fragment).contains(MyYoujiFragment.getAlbumList(this.fragment).get(position))) {
                    ToastUtil.showToast(this.fragment.getActivity(), MyYoujiFragment.getHostActivity(this.fragment).getString(2131165243));
                } else {
                    MyYoujiFragment.editAlbum(this.fragment, position);
                    ReportTools.Event.edit_count = ReportTools.Event.edit_count + 1;
                }
                break;
            case 2131558848:
            case R.id.upload_layout:
                // Viewing needs no login and no upload check.
                MyYoujiFragment.viewAlbum(this.fragment, (AlbumInfo) MyYoujiFragment.getAlbumList(this.fragment).get(position));
                break;
            case 2131558865:
                if (UserManager.isLogin()) {
                    MyYoujiFragment.uploadAlbum(this.fragment, (AlbumInfo) MyYoujiFragment.getAlbumList(this.fragment).get(position), position);
                } else {
                    // Without a login the tap only opens LoginActivity; nothing here repeats the
                    // upload after logging in.
                    LoginActivity.start(this.fragment.getActivity());
                }
                break;
            case 2131558867:
            case R.id.album_item_tap_layout: // sync: Wi-Fi uploads, mobile data asks, an unchanged synced album goes back to the cloud
            case R.id.album_item_select_layout:
                if (UserManager.isLogin()) {
                    MyYoujiFragment.shareAlbum(this.fragment, (AlbumInfo) MyYoujiFragment.getAlbumList(this.fragment).get(position), position);
                } else {
                    LoginActivity.start(this.fragment.getActivity());
                }
                break;
        }

    }
}
