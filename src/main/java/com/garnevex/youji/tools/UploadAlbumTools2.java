/*
 * Uploads a locally stored album to the server in two stages: each picture YJLocal reports as not
 * yet uploaded is posted as an image, then the album text with its groups and picture keys is
 * posted as JSON to create or update a travel note. uploadBitmap starts a run, optionally through
 * an asynchronous database task, and beginUpload posts each pending picture; UploadBitmapListener
 * tracks successes and failures in the shared countUploaded and errorCount fields until every
 * picture has a result. onUploadImgEnd then uploads the cover if it has no key yet and calls
 * uploadAlbumJson, whose PostJsonListener stores the returned note id and URL. Progress
 * percentages go into UploadAlbum2's map keyed by album id, the instance registers itself there
 * when constructed, and listeners hear onProgress, onUploadEnd, onFinish or onError.
 */
package com.garnevex.youji.tools;

import android.content.res.Resources;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevex.common.DataListener;
import com.garnevex.common.DataProvider;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.db.task.DBTask;
import com.garnevex.common.local.bean.User;
import com.garnevex.common.net.RequestListener;
import com.garnevex.common.task.MyAsyncTaskHandler;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.common.tools.Network;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.GroupJson;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.bean.PhotosJson;
import com.garnevex.youji.bean.PictureJson;
import com.garnevex.youji.bean.ResultJouji;
import com.garnevex.youji.bean.ResultUploadBmp;
import com.garnevex.youji.dbtask.UpdateAlbumTask;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.login.UserManager;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class UploadAlbumTools2 {
	private static final String TAG = "UploadAlbumTools2";
	/**
	 * Makes beginUpload send type=5 for every picture instead of 1 or 2; nothing on this instance
	 * clears it again.
	 */
	public void setGowith(){
		isGowith = true;
	}
	private boolean isGowith;
	/**
	 * Pictures of the album confirmed as uploaded; beginUpload seeds it from the album count minus
	 * the pending pictures, and each successful picture result adds one.
	 */
	int countUploaded = 0;
	/**
	 * Album being uploaded; set by the constructor and replaced by the album passed to
	 * beginUpload, and its count is the target that both counters are compared with.
	 */
	AlbumInfo mAlbumInfo = null;

	List<IUploadListener> mIUploadListenerList = new ArrayList<IUploadListener>();

	/**
	 * Sent as article_id only on picture uploads of albums whose type is 1; stays 0 unless
	 * setArticle_id is called.
	 */
	private int article_id = 0;

	/**
	 * Set by cancelUpload and never cleared, so a cancelled instance starts no new uploads;
	 * results of requests already posted still reach UploadBitmapListener, which does not check
	 * it.
	 */
	boolean cancelUpload = false;

	/**
	 * IS_UPLOADING while pictures are being posted, UPLOAD_END once all are done, and back to
	 * NO_UPLOAD when onError reports a failure; onError relies on UPLOAD_END to let a cover
	 * failure through.
	 */
	UPLOAD_STATE mUploadState = UPLOAD_STATE.NO_UPLOAD;

	/**
	 * Registering here makes the instance reachable through UploadAlbum2 before any upload starts;
	 * the success, failure and cancel paths remove it again by album id.
	 */
	public UploadAlbumTools2(AlbumInfo albumInfo) {
		mAlbumInfo = albumInfo;

		UploadAlbum2.getInstance().setUploadAlbumTools(this);
	}

	public void removeListener(IUploadListener l) {
		mIUploadListenerList.remove(l);
	}

	public void setArticle_id(int article_id) {
		this.article_id = article_id;
	}

	/**
	 * Listeners are compared with equals, so adding the same one twice only logs, and notification
	 * loops call each listener in insertion order.
	 */
	public void setListener(IUploadListener l) {
		if (mIUploadListenerList.contains(l) == false) {
			mIUploadListenerList.add(l);
			LogManager.d(TAG,
					"setListener " + l.hashCode() + " size="
							+ mIUploadListenerList.size());
		} else {
			LogManager.d(TAG, "setListener 滤重");
		}
	}

	public AlbumInfo getAlbumInfo() {
		return mAlbumInfo;
	}

	/**
	 * Failed picture or cover results since the last reported error; onError resets it to 0 when
	 * it notifies listeners.
	 */
	int errorCount = 0;

	/**
	 * Called once all pictures have results. A cover key that is null, the text "null" or empty
	 * means the cover must be posted before the album JSON, because the JSON carries the cover key
	 * in face=.
	 */
	public void onUploadImgEnd(AlbumInfo album) {
		// 如果相册的封面没有上传,需要先上传封面
		if (album.faceMd == null || album.faceMd.equals("null")
				|| album.faceMd.equals("")) {
			uploadFace(album);
			LogManager.d(TAG, "onUploadEnd 上传相册的封面");
		} else {// 直接上传JSON
			onUploadPictureEnd(album);
		}
	}

	/**
	 * Posts the album's cover image and continues to the JSON post from UploadFaceListener; with
	 * no cover path, or a path YJLocal has no photo for, it goes straight to the JSON post.
	 */
	private void uploadFace(AlbumInfo album) {
		if(album==null||album.face==null){
			onUploadPictureEnd(album);
			return;
		}
		//需要判断一下，如果封面不存在于数据库里，直接跳过上传封面
		PhotoInfo photoInfo = YJLocal.getInstance().getPhotoByPath(
				album.getFace());
		if (photoInfo == null) {
			onUploadPictureEnd(album);
		} else {
			String url = URLFactory.getUploadBitmapUrl();
			String key=UploadAlbumTools.getCode();
			// The code and the JSON come from UploadAlbumTools' helpers; the same key goes into
			// the extra JSON and into postBitmapDate.
			PictureJson mPictureJson = UploadAlbumTools.getFaceJson(photoInfo, 0, key);
			Gson gson = new Gson();
			String json = gson.toJson(mPictureJson);
			StringBuilder sb = new StringBuilder();
			sb.append("&").append("from=").append(3);
			sb.append("&").append("extra=").append(json);
			url = url + sb.toString();
			LogManager.d(TAG, "url-->" + url);
			// Passes 100 where picture uploads pass 70, along with the rotation derived from the
			// photo's orientation.
			DataProvider.getInstance().postBitmapDate(url, album.face, null,
					photoInfo.getWidth(), photoInfo.getHeight(),
					AlbumTools.getDegree(photoInfo.orientation), 100,key,
					new UploadFaceListener(photoInfo, album));
		}

	}

	/**
	 * Shared exit of the cover step: every path, with or without a cover upload, reaches the JSON
	 * post through here.
	 */
	final void onUploadPictureEnd(AlbumInfo album) {
		uploadAlbumJson(album);
		LogManager.d(TAG, "onUploadEnd 上传JSON  album.id-->" + album.id);
	}

	/**
	 * Builds one GroupJson per group of the album, each listing its pictures, and posts it as the
	 * info field of a form-style body to the create endpoint, or to the update endpoint for a
	 * modified album that already has a note. Any exception goes to PostJsonListener's failure
	 * path, so listeners still receive onError.
	 */
	private void uploadAlbumJson(AlbumInfo album) {
		try {
			if (cancelUpload)
				return;

			List<GroupJson> inputList = new ArrayList<GroupJson>();

			List<GroupInfo> mGroupInfoList = YJLocal.getInstance()
					.getGroupInfoByAlbum(album.id);

			for (int i = 0; i < mGroupInfoList.size(); i++) {
				GroupInfo mGroupInfo = mGroupInfoList.get(i);
				GroupJson mGroupJson = new GroupJson();
				mGroupJson.name = mGroupInfo.name;
				mGroupJson.longitude = mGroupInfo.longitude;
				mGroupJson.latitude = mGroupInfo.latitude;
				mGroupJson.district = mGroupInfo.district;
				mGroupJson.zipcode = mGroupInfo.zipcode;
				// The address is URL-encoded as UTF-8 into tag, while the name and the other group
				// fields go in as they are.
				mGroupJson.tag = URLEncoder.encode(mGroupInfo.addr, "UTF-8");
				mGroupJson.images = new ArrayList<PhotosJson>();

				List<PictureInfo> mPictureInfoList = YJLocal.getInstance()
						.getPictureByGroupId(mGroupInfo.id);

				for (int j = 0; j < mPictureInfoList.size(); j++) {
					PictureInfo mPictureInfo = mPictureInfoList.get(j);
					PhotosJson mPhotosJson = UploadAlbumTools.getPhotosJson(mPictureInfo);
					mGroupJson.images.add(mPhotosJson);
					// If the cover key is still missing, the picture whose path equals the cover
					// path supplies it, so face= gets a key when the cover is also one of the
					// album's pictures.
					if (album.faceMd == null || album.faceMd.equals("")
							|| album.faceMd.equals("null")) {
						if (mPictureInfo.path.equals(album.face)) {
							album.faceMd = mPictureInfo.key;
							album.faceUrl = mPictureInfo.url;
						}
					}

				}

				inputList.add(mGroupJson);
			}

			User u = UserManager.getUser();
			String user_id = "";
			// Without a logged-in user, user_id is sent empty.
			if (u != null)
				user_id = u.id;

			Gson gson = new Gson();
			String json = gson.toJson(inputList);

			String url = URLFactory.URL_CREATE_TRAVEL_NOTES_V2;

			StringBuilder sb = new StringBuilder();
			String title = URLEncoder.encode(album.name, "UTF-8");
			sb.append("title=").append(title);
			sb.append("&").append("title_id=").append(album.titleId);
			sb.append("&").append("face=").append(album.faceMd);
			sb.append("&").append("music=").append(album.music);
			sb.append("&").append("user_id=").append(user_id);
			sb.append("&").append("tag_id=").append(album.typeSid);
			sb.append("&").append("template_id=").append(album.templeteSid);
			sb.append("&").append("info=").append(json);
			// contribute_flag is sent only while the state is 1; PostJsonListener turns it into 2
			// on success.
			if(album.contribute_state==1){
				sb.append("&").append("contribute_flag=").append(album.contribute_state);					
			}
			// Update needs all of: mAlbumInfo with modify 1, a positive travel_id and a travel_url
			// that is not null, empty or "null"; otherwise a new note is created even for a
			// modified album.
			if (mAlbumInfo.modify == 1 && album.travel_id > 0
					&& album.travel_url != null && !album.travel_url.equals("")
					&& !album.travel_url.equals("null")) {
				url = URLFactory.URL_UPDATE_TRAVEL_NOTES;
				sb.append("&").append("travel_id=").append(album.travel_id);
			}
			LogManager.d(TAG, "上传文字 PostJson  url-->" + url);

			DataProvider.getInstance().postString(url,
					new PostJsonListener(album), sb.toString());

		} catch (Exception e) {
			LogManager.e(TAG, "onClick", e);
			new PostJsonListener(album).onNoData(0);
		}
	}

	/**
	 * Receives the JSON post result; both outcomes unregister the upload and drop its progress
	 * entry, then report onFinish or onError.
	 */
	class PostJsonListener implements DataListener {
		AlbumInfo album;

		public PostJsonListener(AlbumInfo album) {
			this.album = album;
		}

		@Override
		public void onDataReady(Object result) {
			onResult(result);
		}

		@Override
		public void onNoData(int packageId) {
			// If the toast's string resource cannot be found, the exception is caught here and the
			// listeners are not notified.
			try{
				UploadAlbum2.getInstance().removeUploadAlbumTools(mAlbumInfo.id);
				UploadAlbum2.getInstance().getMap().remove(album.id);
				
				Toast.makeText(YoujiApplication.mApplication,
						R.string.upload_failed, Toast.LENGTH_SHORT).show();
				LogManager.d(TAG, "onNoData  state-->" + packageId);
				for (IUploadListener l : mIUploadListenerList) {
					l.onError(album);
				}
			}catch(Resources.NotFoundException e){
				e.printStackTrace();
			}		
		}

		/**
		 * Success needs a parsed RequestResult with non-null data; a parse error, a null result or
		 * null data falls through to onNoData(0).
		 */
		private void onResult(Object result) {
			try {
				UploadAlbum2.getInstance().removeUploadAlbumTools(mAlbumInfo.id);
				UploadAlbum2.getInstance().getMap().remove(mAlbumInfo.id);
				
				LogManager.d(TAG, "PostJson  result-------->" + result);
				String r = result.toString();
				Type type = new TypeToken<RequestResult<ResultJouji>>() {
				}.getType();
				Gson gson = new Gson();
				RequestResult<ResultJouji> httpResult = gson.fromJson(
						r.toString(), type);
				if (httpResult != null) {
					ResultJouji file = httpResult.data;
					if (file != null) {

						// When AlbumTools.isWebUrlNull reports true, the album is reloaded from
						// the database by id and the server fields are written onto that copy.
						if (AlbumTools.isWebUrlNull(album)) {
							album = YJLocal.getInstance().getAlbumByAlbumId(
									album.id);
						}

						album.travel_id = file.travel_id;
						album.travel_url = file.travel_url;
						// With modify reset to 0, a later uploadAlbumJson for this album takes the
						// create URL until modify is set to 1 again.
						album.state = 2;
						album.modify = 0;
						if(album.contribute_state==1){
							album.contribute_state=2;							
						}

						LogManager.d(TAG, "PostJsonListener--end----travel_id---"
								+ file.travel_id
								+ "  travel_url--->"
								+ file.travel_url);

						YJLocal.getInstance().updateAlbum(album);
						for (IUploadListener l : mIUploadListenerList) {
							l.onFinish(album);
						}
						return;
					}
				}

			} catch (Exception e) {
			}

			onNoData(0);

		}
	}

	/**
	 * Unregisters the upload and sets the flag that stops uploadBitmap, beginUpload's loop,
	 * uploadAlbumJson and the cover listener; listeners are not notified.
	 */
	public void cancelUpload() {
		if (mAlbumInfo != null) {
			UploadAlbum2.getInstance().removeUploadAlbumTools(mAlbumInfo.id);
			UploadAlbum2.getInstance().getMap().remove(mAlbumInfo.id);
		}
		cancelUpload = true;
	}

	/**
	 * Loads all pictures of the album and delegates; returns at once for a null album or after
	 * cancel.
	 */
	public void uploadBitmap(AlbumInfo album, boolean isWifi) {
		if(album==null)
			return;
		
		if(cancelUpload)
			return;
		
		List<PictureInfo> pictureInfoList = YJLocal.getInstance()
				.getPictureByAlbum(album.id);
		uploadBitmap(pictureInfoList, album, isWifi);
	}

	/**
	 * When true at the moment onError would report a failure on Wi-Fi, it is cleared and that
	 * report is skipped; no network or a non-Wi-Fi network clears it first.
	 */
	boolean isTry = false;

	/**
	 * With isWifi true, nothing starts unless the device is on Wi-Fi. Writes progress 0 for the
	 * album, then ends at once if no picture is pending, or else posts the pending pictures, first
	 * running UpdateAlbumTask for albums of type 0.
	 */
	public void uploadBitmap(List<PictureInfo> pictureInfoList,
			AlbumInfo albumInfo, boolean isWifi) {
		try {
			if (pictureInfoList == null || pictureInfoList.size() == 0)
				return;

			if (isWifi == true) {
				if (NetTools.isWifi() == false)
					return;
			}

			if (cancelUpload)
				return;

			UploadAlbum2.getInstance().getMap().put(albumInfo.id, 0);

			List<PictureInfo> needPictureInfoList = YJLocal.getInstance()
					.getNoUploadPictureByAlbum(albumInfo.id);

			// Nothing pending: skip straight to the cover and JSON stage, the same as when the
			// last picture result arrives.
			if (needPictureInfoList == null || needPictureInfoList.size() == 0) {
				mUploadState = UPLOAD_STATE.UPLOAD_END;
				onUploadImgEnd(albumInfo);
				for (IUploadListener l : mIUploadListenerList) {
					l.onUploadEnd(albumInfo);
				}
				LogManager.d(TAG, "图片已经上传完毕 ");

				return;
			}

			LogManager.d(TAG, "before upadaeDb needPictureInfoList.size()-------->"
					+ needPictureInfoList.size());

			if (albumInfo.type == 0) {
				updateDB(pictureInfoList, albumInfo, isWifi);
			} else {
				beginUpload(albumInfo);
			}

		} catch (Exception e) {
			LogManager.e(TAG, "", e);
		}

	}

	/**
	 * Runs UpdateAlbumTask on the list in the background and continues with beginUpload from its
	 * callback. If Wi-Fi was required and is gone by then, the upload is unregistered and
	 * listeners get onError directly, bypassing onError's counting.
	 */
	public void updateDB(final List<PictureInfo> pictureInfoList,
			final AlbumInfo albumInfo, final boolean isWifi) {
		UpdateAlbumTask task = new UpdateAlbumTask(pictureInfoList);
		task.setListener(new DBTask.IDbListener() {

			@Override
			public void onResult(Object r) {
				if (isWifi == true) {
					if (NetTools.isWifi() == false) {
						UploadAlbum2.getInstance().removeUploadAlbumTools(albumInfo.id);
						UploadAlbum2.getInstance().getMap().remove(albumInfo.id);
						for (IUploadListener l : mIUploadListenerList) {
							l.onError(albumInfo);
						}
						return;
					}
				}
				
				beginUpload(albumInfo);
			}
		});

		MyAsyncTaskHandler.execute("LocalFileTask", task);
	}

	/**
	 * Queries the pending pictures again, since updateDB may have changed them, and posts each in
	 * its own request with its own UploadBitmapListener.
	 */
	final void beginUpload(AlbumInfo albumInfo) {
		try {

			List<PictureInfo> needPictureInfoList = YJLocal.getInstance()
					.getNoUploadPictureByAlbum(albumInfo.id);
			LogManager.d(TAG, "after upadaeDb needPictureInfoList.size()-------->"
					+ (needPictureInfoList == null ? 0 : needPictureInfoList.size()));

			if (needPictureInfoList == null || needPictureInfoList.size() == 0) {
				mUploadState = UPLOAD_STATE.UPLOAD_END;
				LogManager.d(TAG, "图片已经上传完毕 ");
				onUploadImgEnd(albumInfo);
				for (IUploadListener l : mIUploadListenerList) {
					l.onUploadEnd(albumInfo);
				}
				return;
			}

			// Pictures uploaded earlier count toward the total, e.g. count 10 with 4 pending
			// starts at 6, so four successes reach 10; a negative value, when more are pending
			// than the count, is clamped to 0.
			countUploaded = albumInfo.count - needPictureInfoList.size();
			
			LogManager.d(TAG,
					"beginUpload  countUploaded--->"
							+ countUploaded + "  pictureInfoList.size()-->"
							+ albumInfo.count + "  needPictureInfoList.size()-->"
							+ needPictureInfoList.size());
			if(countUploaded<0)
				countUploaded=0;
			
			mAlbumInfo = albumInfo;
			mUploadState = UPLOAD_STATE.IS_UPLOADING;

			// Upload type is 2 by default, 1 for albums of type 1, and 5 when setGowith was
			// called, which wins over both.
			int type = 2;
			if (mAlbumInfo.type == 1) {
				type = 1;
			}
			if(isGowith){
				type=5;
			}
			for (int i = 0; i < needPictureInfoList.size(); i++) {
				PictureInfo pictureInfo = needPictureInfoList.get(i);
				// A fresh code per picture goes both into the extra JSON and into postBitmapDate.
				String key=getCode();
				String url = URLFactory.getUploadBitmapUrl();
				StringBuilder sb = new StringBuilder();
				sb.append("&").append("type=").append(type);
				if (mAlbumInfo.type == 1) {
					sb.append("&").append("article_id=").append(article_id);
				}
				sb.append("&").append("from=").append(3);
				PictureJson mPictureJson = getPictureJson(pictureInfo, 0,key);
				Gson gson = new Gson();
				String json = gson.toJson(mPictureJson);
				// URLEncoder encodes spaces as +, so they are turned into %20.
				sb.append("&").append("extra=").append(URLEncoder.encode(json, "UTF-8").replace("+", "%20"));

				url = url + sb.toString();
				// Checked after the URL is built, so cancelling stops the remaining pictures but
				// not those already posted.
				if (cancelUpload) {
					break;
				}
				LogManager.d(TAG, "url-->" + url);

				DataProvider.getInstance().postBitmapDate(url,
						pictureInfo.getPath(), null, pictureInfo.getWidth(),
						pictureInfo.getHeight(),
						AlbumTools.getDegree(pictureInfo.orientation), 70,key,
						new UploadBitmapListener(pictureInfo, albumInfo));

			}

		} catch (Exception e) {
			LogManager.e(TAG, "", e);
		}

	}

	/**
	 * Handles one picture result: saves the returned URL and key with upload set to 1, then either
	 * finishes, reports the round's failure or publishes progress.
	 */
	class UploadBitmapListener implements RequestListener {
		private PictureInfo pictureInfo = null;
		private AlbumInfo albumInfo = null;

		public UploadBitmapListener(PictureInfo pictureInfo, AlbumInfo albumInfo) {
			this.pictureInfo = pictureInfo;
			this.albumInfo = albumInfo;
		}

		@Override
		public void onResult(Object result, int packageId) {

			LogManager.d(TAG, "UploadBitmapListener--end-------"
					+ result + "  pictureInfo.path-->" + pictureInfo.getPath());

			// The strings err, empty and "null" are treated as a failed request.
			if (result == null || result.equals("err") || result.equals("")
					|| result.equals("null")) {
				onError(albumInfo);
				return;
			}

			try {
				Type type = new TypeToken<RequestResult<ResultUploadBmp>>() {
				}.getType();
				Gson gson = new Gson();
				RequestResult<ResultUploadBmp> httpResult = gson.fromJson(
						result.toString(), type);

				// A null error_code makes equals throw, which the catch below turns into onError.
				if (httpResult != null && httpResult.error_code.equals("0")) {
					ResultUploadBmp file = httpResult.data;
					if (file != null) {
						pictureInfo.url = file.image;
						pictureInfo.key = file.key;
						pictureInfo.upload = 1;

						YJLocal.getInstance().savePicture(pictureInfo);

						countUploaded++;

						LogManager.d(TAG, "countUploaded-->"
								+ countUploaded + "  result-->" + result);

						// Equality with the album count is the only completion signal, so it
						// relies on count matching the album's number of pictures.
						if (countUploaded == mAlbumInfo.count) {
							mUploadState = UPLOAD_STATE.UPLOAD_END;
							onUploadImgEnd(albumInfo);
							for (IUploadListener l : mIUploadListenerList) {
								l.onUploadEnd(albumInfo);
							}
						} else {
							
							// Every picture has a result but some failed, so the last success
							// triggers the error report, e.g. count 5 with errorCount 1 when
							// countUploaded reaches 4.
							if ((countUploaded + errorCount) == mAlbumInfo.count) {
								onError(albumInfo);
								LogManager.d(TAG, "onError countUploaded="
										+ countUploaded + " mAlbumInfo.count="
										+ mAlbumInfo.count + "  errorCount="
										+ errorCount);
								return;
							}
							
							LogManager.d(TAG,
									" countUploaded=" + countUploaded
											+ " mAlbumInfo.count="
											+ mAlbumInfo.count);
							
							// Integer percentage, e.g. 3 of 8 gives 37. It can reach 100 only if
							// countUploaded exceeds count, and then a value from 90 to 97 is
							// stored instead.
							int rate = (countUploaded * 100 / mAlbumInfo.count);

							if (rate >= 100) {
								rate = 90 + new Random().nextInt(8);
							}
							// The map holds the percentage, while listeners get the raw uploaded
							// count.
							UploadAlbum2.getInstance().getMap()
									.put(mAlbumInfo.id, rate);

							for (IUploadListener l : mIUploadListenerList) {
								l.onProgress(albumInfo, countUploaded);
							}

						}
					} else {
						onError(albumInfo);
					}
				} else {
					LogManager.e(TAG, "httpResult is null");
					onError(albumInfo);
				}

			} catch (Exception e) {
				onError(albumInfo);
				LogManager.e(TAG, "getPictureJson", e);
			}

		}

	};

	/**
	 * Maps the stored picture fields into the extra JSON of one upload; any exception yields null,
	 * which Gson serialises as "null".
	 */
	public static PictureJson getPictureJson(PictureInfo pictureInfo,
			int recognize,String key) {
		PictureJson mPictureJson = null;
		try {

			String content = pictureInfo.getDes();
			mPictureJson = new PictureJson();
			mPictureJson.setContent(content);
			mPictureJson.setDateTime(pictureInfo.getDateTime());
			mPictureJson.setHeight(pictureInfo.getHeight());
			mPictureJson.setKey(pictureInfo.getKey());
			mPictureJson.setLatitude(pictureInfo.getLat());
			mPictureJson.setLongitude(pictureInfo.getLng());
			mPictureJson.setWidth(pictureInfo.getWidth());
			mPictureJson.setRecognize(recognize);
			mPictureJson.setContent_type(pictureInfo.content_type);
			mPictureJson.setCode(key);
			LogManager.d(TAG, "key---------->" + mPictureJson.getKey());

		} catch (Exception e) {
			LogManager.e(TAG, "getPictureJson", e);
			mPictureJson = null;
		}
		return mPictureJson;
	}

	/**
	 * Builds the smaller per-picture entry of album JSON with description, key, content type and
	 * content id; any exception yields null.
	 */
	public static PhotosJson getPhotosJson(PictureInfo pictureInfo) {
		PhotosJson mPhotosJson = null;
		try {

			String content = pictureInfo.getDes();

			mPhotosJson = new PhotosJson();
			mPhotosJson.setContent(content);
			mPhotosJson.setKey(pictureInfo.getKey());
			mPhotosJson.setContent_type(pictureInfo.content_type);
			mPhotosJson.setContent_id(pictureInfo.content_id);
			LogManager.d(TAG, "key---------->" + mPhotosJson.getKey());

		} catch (Exception e) {
			LogManager.e(TAG, "getPictureJson", e);
			mPhotosJson = null;
		}
		return mPhotosJson;
	}
	
	// 4 random digits in the range 1-7
	public static String getCode(){
		// A draw of 0 is mapped to 1, so 1 comes out twice as often as each of 2 to 7; e.g. draws
		// 0, 5, 7, 2 give "1572".
		StringBuilder sb= new StringBuilder();
		Random r= new Random();
		for(int i=0;i<4;i++){
			int digit=r.nextInt(8);
			if(digit==0)
				digit=1;
			sb.append(digit);
		}
		return sb.toString();
	}

	/**
	 * Same as getPictureJson but for a cover photo, without content, key or content type.
	 */
	public static PictureJson getFaceJson(PhotoInfo photoInfo, 	int recognize,String key) {
		PictureJson mPictureJson = null;
		try {

			mPictureJson = new PictureJson();
			
			mPictureJson.setDateTime(photoInfo.getDateTime());
			mPictureJson.setHeight(photoInfo.getHeight());
			mPictureJson.setLatitude(photoInfo.getLat());
			mPictureJson.setLongitude(photoInfo.getLng());
			mPictureJson.setWidth(photoInfo.getWidth());
			mPictureJson.setRecognize(recognize);
			mPictureJson.setCode(key);

		} catch (Exception e) {
			LogManager.e(TAG, "getPictureJson", e);
			mPictureJson = null;
		}
		return mPictureJson;
	}

	/**
	 * Handles the cover result: on success it stores key and URL on both photo and album, saves
	 * both and continues to the JSON post; on failure it goes to onError.
	 */
	class UploadFaceListener implements RequestListener {
		private PhotoInfo photoInfo = null;
		private AlbumInfo albumInfo = null;

		public UploadFaceListener(PhotoInfo photoInfo, AlbumInfo albumInfo) {
			this.photoInfo = photoInfo;
			this.albumInfo = albumInfo;
		}

		@Override
		public void onResult(Object result, int packageId) {
			LogManager.d(TAG, "result-*******->" + result);
			// After cancel the result is dropped, so neither the JSON post nor an error report
			// follows.
			if (cancelUpload)
				return;

			if (result == null || result.equals("err") || result.equals("")
					|| result.equals("null")) {
				// A failed cover upload goes through onError, which reports it to the listeners
				// once the pictures are done.
				onError(albumInfo);
				return;
			}

			try {
				Type type = new TypeToken<RequestResult<ResultUploadBmp>>() {
				}.getType();
				Gson gson = new Gson();
				RequestResult<ResultUploadBmp> httpResult = gson.fromJson(
						result.toString(), type);

				if (httpResult != null && httpResult.error_code.equals("0")) {
					ResultUploadBmp file = httpResult.data;
					if (file != null) {
						albumInfo.faceUrl = file.image;
						albumInfo.faceMd = file.key;

						photoInfo.upload = 1;
						photoInfo.key = file.key;
						photoInfo.url = file.image;
						YJLocal.getInstance().savePhoto(photoInfo);
						YJLocal.getInstance().updateAlbum(albumInfo);

						onUploadPictureEnd(albumInfo);
					} else {
						onError(albumInfo);
					}
				} else {
					LogManager.e(TAG, "httpResult is null");
					onError(albumInfo);
				}

			} catch (Exception e) {
				LogManager.e(TAG, "getPictureJson", e);
				onError(albumInfo);
			}

		}

	};

	/**
	 * Counts a failure and, past the gate below, either absorbs it through isTry or resets state
	 * and error count, unregisters the upload and tells each listener once.
	 */
	final void onError(AlbumInfo albumInfo) {

		errorCount++;

		LogManager.d(TAG,
				"onError errorCount=" + errorCount + "  countUploaded="
						+ countUploaded + " mAlbumInfo.count "
						+ mAlbumInfo.count);

		// Only the last outstanding result, success or failure, or a cover failure after the
		// pictures are done, gets past this point. Earlier failures are only counted, so
		// listeners hear about an error once per round.
		if(mUploadState != UPLOAD_STATE.UPLOAD_END && (errorCount+countUploaded)<mAlbumInfo.count){
			return;
		}
		
		// E.g. with count 5 and 3 uploaded, the first failure gives 1+3 and returns above, the
		// second gives 2+3 and reaches here. No network or a non-Wi-Fi network clears isTry, so
		// the error is then reported.
		if (Network.isAvailable(YoujiApplication.mApplication)) {
			if (!Network.isWifi(YoujiApplication.mApplication)) {
				isTry = false;
			}
		} else {
			isTry = false;
		}

		if (isTry) {
			isTry = false;
		} else {
			mUploadState = UPLOAD_STATE.NO_UPLOAD;

			errorCount = 0;

			UploadAlbum2.getInstance().removeUploadAlbumTools(albumInfo.id);
			UploadAlbum2.getInstance().getMap().remove(albumInfo.id);

			for (IUploadListener l : mIUploadListenerList) {
				l.onError(albumInfo);
			}
		}
	}


	/**
	 * Current stage, as set by beginUpload, the completion paths and onError.
	 */
	public UPLOAD_STATE getUploadState() {
		return mUploadState;
	}

	/**
	 * Includes pictures uploaded before this run, since beginUpload seeds the count from the
	 * album.
	 */
	public int getCountUploaded() {
		return countUploaded;
	}

	/**
	 * onUploadEnd fires once the pictures are done, before the cover and JSON posts; onFinish only
	 * after the JSON post succeeds; onProgress receives the uploaded count, not a percentage.
	 */
	public interface IUploadListener {
		public void onFinish(AlbumInfo album);
		public void onUploadEnd(AlbumInfo copyAlbum);
		public void onProgress(AlbumInfo album,int uploaded);
		public void onError(AlbumInfo album);
	}

	public enum UPLOAD_STATE {
		IS_UPLOADING,NO_UPLOAD,UPLOAD_END
	}
}
