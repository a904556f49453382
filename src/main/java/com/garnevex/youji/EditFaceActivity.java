/*
 * Lets the user choose an album's cover from that album's own pictures and save the choice.
 * `start` passes the album id in the intent, and `onCreate` loads the album and its picture list
 * from `YJLocal` before the grid and preview are built. Tapping a grid cell records the picture's
 * path and size and redraws the preview, but only the OK button writes anything. `saveNewFace`
 * then updates the cover fields, drops any pending upload for the album, saves it, returns
 * `RESULT_OK` and broadcasts the change; the back controls return `RESULT_CANCELED` without
 * saving.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.adapter.SelectFaceAdapter;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.tools.UploadAlbum;

import java.util.List;

/**
 * 说明：
 * 
 * 选择相册封面
 * 
 */
public class EditFaceActivity extends RootActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	public static final String TAG = "EditFaceActivity";
	/**
	 * Intent extra key for the album id; `start` writes it and `getDataFromIntent` reads it.
	 */
	public static final String ALBUM_ID = "ALBUM_ID";
	private TextView title_normal_tv;
	
	private GridView mGridView;
	
	private View music_back_layout;
	private View music_ok_layout;
	private View music_back_img;
	private View music_ok_img;
	
	private AlbumInfo mAlbumInfo = null;
	private List<PictureInfo> mList = null;
	
	private SelectFaceAdapter mSelectFaceAdapter;
	private Bitmap mImageDefault = null;
	private ImageView edit_face_img;
	
	/**
	 * Path of the picture last tapped in the grid; it stays null until a tap, and while null
	 * `saveNewFace` does nothing, so OK with no choice just closes the screen.
	 */
	private String newFacePath = null;
	/**
	 * Preview height in pixels, passed with the screen width to every `getImgFromLocal` call.
	 */
	private int faceHeight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_face_activity);
		getDataFromIntent();
		findViews();
	}
	private void getDataFromIntent() {
		Intent intent = getIntent();
		if(intent != null){
			// A missing extra yields -1, and only positive ids load anything, so for an id of 0 or
			// -1 `mAlbumInfo` and `mList` stay null.
			int albumId = intent.getIntExtra(ALBUM_ID, -1);
			if(albumId > 0){
				mAlbumInfo = YJLocal.getInstance().getAlbumByAlbumId(albumId);
				mList = YJLocal.getInstance().getPictureByAlbum(albumId);
			}
		}
	}
	
	public static void start(Context context, int albumId){
		Intent intent = new Intent();
		intent.putExtra(ALBUM_ID, albumId);
		intent.setClass(context, EditFaceActivity.class);
		context.startActivity(intent);
	}
	
	private void findViews(){
		// `getDimension` returns float pixels and the cast truncates them, e.g. 180.6 becomes 180.
		faceHeight = (int)getResources().getDimension(R.dimen.face_height);
		initTitleBar();
		edit_face_img = (ImageView)findViewById(R.id.edit_face_img);
		
		mGridView = (GridView)findViewById(R.id.select_face_grid);
		mSelectFaceAdapter = new SelectFaceAdapter(getApplicationContext(), mList, mAlbumInfo.face);
		mGridView.setAdapter(mSelectFaceAdapter);
		
		// Placeholder shown while a preview loads; it is shared by both preview calls and recycled
		// in `onDestroy`.
		mImageDefault = BitmapTools.decodeResource(this, R.drawable.default_bg_img);
		if(mAlbumInfo != null && mAlbumInfo.face != null){
			// The stored orientation is turned into degrees so the preview is drawn rotated like
			// the picture.
			int angle = AlbumTools.getDegree(mAlbumInfo.orientation);
			DataProvider.getInstance().getImgFromLocal(mAlbumInfo.face, edit_face_img, mImageDefault, YoujiApplication.mScreenWidth, faceHeight, angle, false);
		}
		
		mGridView.setOnItemClickListener(this);
	}
	
	private void initTitleBar(){
		music_back_layout = findViewById(R.id.music_back_layout);
		music_ok_layout = findViewById(R.id.music_ok_layout);
		music_back_img = findViewById(R.id.music_back_img);
		music_ok_img = findViewById(R.id.music_ok_img);
		title_normal_tv = (TextView)findViewById(R.id.title_normal_tv);
		title_normal_tv.setText(R.string.text_edit);

		music_back_layout.setOnClickListener(this);
		music_ok_layout.setOnClickListener(this);
		music_back_img.setOnClickListener(this);
		music_ok_img.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		if (mImageDefault != null) {
			mImageDefault.recycle();
			mImageDefault = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.music_back_layout:
		case R.id.music_back_img:
			setResult(RESULT_CANCELED, new Intent());
			finish();
			break;
			
		case R.id.music_ok_layout:
		case R.id.music_ok_img:
			saveNewFace();
			finish();
			break;

		default:
			break;
		}
	}
	
	private void saveNewFace(){
		if(newFacePath != null){
			PhotoInfo photoInfo = YJLocal.getInstance().getPhotoByPath(newFacePath);
			// Only an already uploaded photo (`upload == 1`) lends its key and url to the cover;
			// any other picture clears both to "" so the remote fields never keep the previous
			// cover's values.
			if(photoInfo != null && photoInfo.upload == 1){
				mAlbumInfo.faceMd = photoInfo.key;
				mAlbumInfo.faceUrl = photoInfo.url;
			}
			else{
				mAlbumInfo.faceMd = "";
				mAlbumInfo.faceUrl = "";
			}
			
			//保存相册封面图片
			mAlbumInfo.setFace(newFacePath);
			
			// The album is flagged as modified only when `travel_url` is non-null, non-empty and
			// not the literal text "null".
			if(mAlbumInfo.travel_url != null && !mAlbumInfo.travel_url.equals("") && !mAlbumInfo.travel_url.equals("null")){
				mAlbumInfo.modify = 1;
			}
			
			// Drops this album's entry from the upload queue before the new cover is saved to the
			// database.
			UploadAlbum.getInstance().removeUploadAlbumTools(mAlbumInfo.id);
			
			//保存数据库
			YJLocal.getInstance().saveAlbum(mAlbumInfo);
			
			setResult(RESULT_OK, new Intent());
			//通知主页更新数据
			notifyMainActivity();
			finish();
		}
	}
	
	private void notifyMainActivity(){
		// Other screens receive the change through this broadcast action string.
		Intent intent = new Intent("action.album.changed");
		sendBroadcast(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// The position indexes `mList`, the same list the adapter shows; any failure here,
			// including a null list, is caught and logged.
			PictureInfo info = mList.get(position);
			newFacePath = info.getPath();
			// The size is copied onto the in-memory album at tap time, but it reaches storage only
			// if OK is pressed afterwards.
			mAlbumInfo.width = info.width;
			mAlbumInfo.height = info.height;
			// The adapter is given the new path so it can mark the selected cell.
			mSelectFaceAdapter.setFacePath(newFacePath);
			int angle = AlbumTools.getDegree(info.orientation);
			DataProvider.getInstance().getImgFromLocal(newFacePath, edit_face_img, mImageDefault, YoujiApplication.mScreenWidth, faceHeight, angle, true);
		} catch (Exception e) {
			LogManager.e(TAG, "onItemClick", e);
		}
	}
}
