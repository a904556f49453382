/*
 * Receives the server reply to uploading one photo of an album. A usable reply is parsed as
 * RequestResult<ResultUploadBmp>. When error_code is "0" and data is present, the returned image
 * and key become the album's face URL and key and the photo's url and key, and the photo is marked
 * uploaded. Both records are then saved, and the fragment is asked to upload the album face. Every
 * failure is only logged, so nothing further happens for that photo.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.net.RequestListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.bean.ResultUploadBmp;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;

import java.lang.reflect.Type;

public class UploadPictureRequestListener implements RequestListener {
	
	private PhotoInfo photo = null;
	private AlbumInfo album = null;
	final MyYoujiFragment2_6 fragment;

	public UploadPictureRequestListener(MyYoujiFragment2_6 fragment ,PhotoInfo photo, AlbumInfo album) {
		super();
		this.fragment=fragment;
		this.photo = photo;
		this.album = album;
	}

	@Override
	public void onResult(Object result, int identifier) {
		LogManager.d("YoujiFragment", "result-*******->" + result);
		// The null value and the texts "err", "" and "null" are rejected before parsing. For
		// example, a reply of "err" is only written to the debug log above.
		if (result != null && !result.equals("err") && !result.equals("") && !result.equals("null")) {
			try {
				Type type = new UploadBmpResultTypeToken(this).getType();
				RequestResult<ResultUploadBmp> httpResult = new Gson().fromJson(result.toString(), type);
				// error_code is compared as text with equals, so a reply without error_code throws
				// here and is logged by the catch.
				if (httpResult != null && httpResult.error_code.equals("0")) {
					ResultUploadBmp resultUploadBmp = httpResult.data;
					if (resultUploadBmp != null) {
						album.faceUrl=resultUploadBmp.image;
						album.faceMd=resultUploadBmp.key;
						
						photo.upload = 1;
						photo.key = resultUploadBmp.key;
						photo.url = resultUploadBmp.image;
						// The photo and album are both saved before callUploadAlbumFace runs.
						YJLocal.getInstance().savePhoto(photo);
						YJLocal.getInstance().saveAlbum(album);
					MyYoujiFragment2_6.callUploadAlbumFace(fragment, album);
					}
				} else {
					LogManager.e("YoujiFragment", "httpResult is null");
				}
			} catch (Exception e) {
				LogManager.e("YoujiFragment", "getPictureJson", e);
			}
		}
	}
}
