/*
 * Handles the server reply to publishing an album as a travel note. A parsed reply with data
 * stores the returned travel_id and travel_url, sets state to 2 and modify to 0, and saves the
 * album locally. It copies the id, url and state onto matching list entries. It then sends a
 * contribute request or slides the share panel in. Every path, including failures and caught
 * exceptions, removes the album from the fragment's upload-progress map and calls setCurrentUpload
 * on the adapter.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.bean.ResultJouji;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.tools.AlbumTools;

import java.lang.reflect.Type;

public class TravelPostDataListener implements DataListener{
	final MyYoujiFragment2_6 fragment;
	AlbumInfo album;

	public TravelPostDataListener(MyYoujiFragment2_6 fragment, AlbumInfo album) {
		this.fragment=fragment;
		this.album=album;
	}

	@Override
	public void onNoData(int state) {
		// The failure path removes the album from progress tracking and shows the
		// error_post_folder toast.
		try {
			MyYoujiFragment2_6.getUploadProgressMap(fragment).remove(Integer.valueOf(album.id));
			MyYoujiFragment2_6.getAdapter(fragment).setCurrentUpload();
			Toast.makeText(MyYoujiFragment2_6.getAttachedActivity(fragment), R.string.error_post_folder, Toast.LENGTH_SHORT).show();
			LogManager.d("YoujiFragment", "onNoData  state-->" + state);
		} catch (Exception e) {
			// The catch repeats the cleanup because the try may have stopped before reaching it.
			MyYoujiFragment2_6.getUploadProgressMap(fragment).remove(Integer.valueOf(album.id));
			MyYoujiFragment2_6.getAdapter(fragment).setCurrentUpload();
			Toast.makeText(MyYoujiFragment2_6.getAttachedActivity(fragment), R.string.error_post_folder, Toast.LENGTH_SHORT).show();
			LogManager.e("YoujiFragment", "PostJsonListener", e);
		}
	}

	@Override
	public void onDataReady(Object result) {
		try {
			// An empty reply is cleaned up here and then continues. Gson parses "" to null, so it
			// also reaches the final else below, which removes again and shows the error toast.
			if (result == null || result.equals("")) {
				MyYoujiFragment2_6.getUploadProgressMap(fragment).remove(Integer.valueOf(album.id));
				MyYoujiFragment2_6.getAdapter(fragment).setCurrentUpload();
			}
			LogManager.d("YoujiFragment", "PostJson  result-------->" + result);
			// A TypeToken subclass keeps the generic argument, so Gson builds ResultJouji objects
			// for data rather than maps.
			Type type = new ResultJoujiTypeToken(this).getType();
			RequestResult<ResultJouji> requestResult = new Gson().fromJson(result.toString(), type);
			if (requestResult != null) {
				ResultJouji resultJouji = (ResultJouji) requestResult.data;
				if (resultJouji != null) {
					// When isWebUrlNull holds for the album passed in, the stored copy replaces
					// it, so the fields below are written onto the full local record.
					if(AlbumTools.isWebUrlNull(album)){
						album=YJLocal.getInstance().getAlbumByAlbumId(album.id);
					}
					album.travel_id = resultJouji.travel_id;
					album.travel_url = resultJouji.travel_url;
					album.state = 2;
					album.modify = 0;
					LogManager.d("YoujiFragment", "PostJsonListener--end----travel_id---" + resultJouji.travel_id + "  travel_url--->"
							+ resultJouji.travel_url);
					YJLocal.getInstance().saveAlbum(album);
					// Entries are matched by id because the list may hold another object for the
					// same album. modify is not copied to them.
					for (AlbumInfo albumInfo : MyYoujiFragment2_6.getAlbumInfoList(fragment)) {
						if (albumInfo.id == album.id) {
							albumInfo.travel_id = resultJouji.travel_id;
							albumInfo.travel_url = resultJouji.travel_url;
							albumInfo.state = 2;
						}
					}
					
					MyYoujiFragment2_6.getUploadProgressMap(fragment).remove(Integer.valueOf(album.id));
					MyYoujiFragment2_6.getAdapter(fragment).setCurrentUpload();
					// The contributing flag picks the follow-up: contribute the newly published
					// album, or open the share panel and fade its mask in. YoujiItemClickListener
					// clears the flag when sharing.
					if(MyYoujiFragment2_6.isContributing(fragment)){
						MyYoujiFragment2_6.callRequestContribute(fragment, album);
					}else{
						AnimationTools.showAnimation(MyYoujiFragment2_6.getSharePanel(fragment), 300, MyYoujiFragment2_6.getSharePanel(fragment).getBottom(), 0);
						AnimationTools.showAlphaAnimation(MyYoujiFragment2_6.getShareMask(fragment), 300, 0f, 1f);
					}
				} else {
					MyYoujiFragment2_6.getUploadProgressMap(fragment).remove(Integer.valueOf(album.id));
					MyYoujiFragment2_6.getAdapter(fragment).setCurrentUpload();
					// A reply without data shows the server's error_msg as it is.
					Toast.makeText(MyYoujiFragment2_6.getAttachedActivity(fragment), requestResult.error_msg, Toast.LENGTH_SHORT).show();
				}
			} else {
				MyYoujiFragment2_6.getUploadProgressMap(fragment).remove(Integer.valueOf(album.id));
				MyYoujiFragment2_6.getAdapter(fragment).setCurrentUpload();
				// The application context is used for this toast, unlike the other branches.
				Toast.makeText(MyYoujiFragment2_6.getAttachedActivity(fragment).getApplicationContext(), R.string.error_post_folder, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			MyYoujiFragment2_6.getUploadProgressMap(fragment).remove(Integer.valueOf(album.id));
			MyYoujiFragment2_6.getAdapter(fragment).setCurrentUpload();
			Toast.makeText(MyYoujiFragment2_6.getAttachedActivity(fragment).getApplicationContext(), R.string.error_post_folder, Toast.LENGTH_SHORT).show();
			LogManager.e("YoujiFragment", "PostJsonListener", e);
		}
		
	}
}
