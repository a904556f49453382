/*
 * Shows a preview image and a single button that drives an album upload. When idle, the button
 * sends a logged-out user to login or otherwise opens SelectPhotoActivity; while uploading, it
 * asks whether to cancel. The chosen album id comes back through onActivityResult. startUpload
 * then looks up the album and checks the network, and it refuses to start if UploadAlbum already
 * holds tools for that album. Upload and login events go to listener objects held in fields, and
 * those objects reach this instance's private state through the static accessors. The login
 * listener is added in onCreate and removed in onDestroy.
 */
package com.garnevex.youji;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.Network;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.tools.UploadAlbum;
import com.garnevex.youji.tools.UploadAlbumTools;
import com.garnevex.youji.tools.UploadAlbumTools.IUploadListener;

import unnamed.UploadBmpCancelClickListener;
import unnamed.UploadBmpSimpleNoClickListener;
import unnamed.UploadBmpProgressYesClickListener;
import unnamed.UploadBmpProgressNoClickListener;
import unnamed.UploadBmpContinueClickListener;
import unnamed.UploadBmpListener;
import unnamed.UploadBmpLoginListener;

public class UploadBmpActivity extends RootActivity implements View.OnClickListener {
	/**
	 * Request code for SelectPhotoActivity; onActivityResult acts on this code alone.
	 */
	public static final int REQUEST_CODE_UPLOAD_BMP = 1;

	private ImageView previewImage;

	/**
	 * Preview decoded by loadPreviewBitmap and recycled in onDestroy through releaseBitmap.
	 */
	private Bitmap bitmap = null;

	private TextView uploadButton;
	private TextView progressText;

	/**
	 * Stays empty within this class and is sent as the "name" extra to SelectPhotoActivity.
	 */
	private String albumName = "";

	private AlbumInfo albumInfo = null;
	private UploadAlbumTools uploadTools = null;

	/**
	 * uploading decides whether the button cancels or starts an upload. uploadStopped is reset to
	 * false at each start, and outside listeners read and set it through the static accessors.
	 */
	private boolean uploading = false;
	private boolean uploadStopped = false;

	/**
	 * Article id from the "ID" extra, or 0 when missing, handed to each new UploadAlbumTools.
	 */
	private int articleId = 0;
	/**
	 * Count of pictures done so far; it is reset at each start and shown in the cancel dialog
	 * text.
	 */
	private int uploadedCount = 0;

	private String progressPrefix;

	private Dialog cancelDialog;
	
	/**
	 * Both listeners are created once per instance. The same objects therefore serve every upload,
	 * and the login listener is removed with the same reference it was added with.
	 */
	private IUploadListener uploadListener = new UploadBmpListener(this);
	
	private UserManager.LoginListener loginListener = new UploadBmpLoginListener(this);

	/**
	 * These accessors let the listener classes reach private fields and dialog builders. Each
	 * setter returns the value it stored.
	 */
	public static Dialog newProgressDialog(UploadBmpActivity activity, int count) {
		return activity.createProgressDialog(count);
	}

	public static Dialog setCancelDialog(UploadBmpActivity activity, Dialog dialog) {
		activity.cancelDialog = dialog;
		return dialog;
	}

	public static boolean isUploadStopped(UploadBmpActivity activity) {
		return activity.uploadStopped;
	}

	public static boolean setUploading(UploadBmpActivity activity, boolean uploading) {
		activity.uploading = uploading;
		return uploading;
	}

	public static int setUploadedCount(UploadBmpActivity activity, int count) {
		activity.uploadedCount = count;
		return count;
	}

	public static String getProgressPrefix(UploadBmpActivity activity) {
		return activity.progressPrefix;
	}

	public static boolean setUploadStopped(UploadBmpActivity activity, boolean stopped) {
		activity.uploadStopped = stopped;
		return stopped;
	}

	public static AlbumInfo getAlbumInfo(UploadBmpActivity activity) {
		return activity.albumInfo;
	}

	public static TextView getProgressText(UploadBmpActivity activity) {
		return activity.progressText;
	}

	public static Dialog getCancelDialog(UploadBmpActivity activity) {
		return activity.cancelDialog;
	}

	public static TextView getUploadButton(UploadBmpActivity activity) {
		return activity.uploadButton;
	}

	public static Dialog newSimpleDialog(UploadBmpActivity activity) {
		return activity.createSimpleDialog();
	}

	public static int getUploadedCount(UploadBmpActivity activity) {
		return activity.uploadedCount;
	}

	public static UploadAlbumTools getUploadTools(UploadBmpActivity activity) {
		return activity.uploadTools;
	}

	public static String getAlbumName(UploadBmpActivity activity) {
		return activity.albumName;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_bmp);
		articleId = getIntent().getIntExtra("ID", 0);
		initViews();
		// Must follow initViews, which assigns previewImage.
		loadPreviewBitmap();//加载预览图
		UserManager.addListener(loginListener);
	}

	public static void start(Context context, int id) {
		Intent tIntent = new Intent(context, UploadBmpActivity.class);
		tIntent.putExtra("ID", id);
		context.startActivity(tIntent);
	}
	
	private void startUpload(int albumId) {
		// An unknown album id leaves the screen idle with no message.
		albumInfo = YJLocal.getInstance().getAlbumByAlbumId(albumId);
		if (albumInfo == null)
			return;

		if(!Network.isAvailable(UploadBmpActivity.this)){
			Toast.makeText(this, R.string.netword_unavailable, Toast.LENGTH_SHORT).show();
		}else{

			uploadStopped = false;
			uploadedCount = 0;

			// Existing tools for this album id mean an upload is already running for it, so only a
			// toast is shown.
			UploadAlbumTools tTools = UploadAlbum.getInstance().getUploadAlbumTools(albumInfo.id);
			if (tTools == null) {
				uploadTools = new UploadAlbumTools(albumInfo);
				uploadTools.setArticle_id(articleId);
				uploadTools.setListener(uploadListener);
				// Article id and listener are set before uploadBitmap is called, so the screen is
				// attached before the upload begins reporting.
				uploadTools.uploadBitmap(albumInfo, false);
				uploading = true;
				progressText.setVisibility(View.VISIBLE);
				uploadButton.setText(R.string.cancel_bmp);
				// Progress starts at zero over the album's count; for twelve pictures, for
				// example, this shows the prefix followed by "0/12".
				progressText.setText(progressPrefix + "0/" + albumInfo.count);
				LogManager.d("UploadBmpActivity", "正在上传");
			} else {
				Toast.makeText(this, R.string.album_uploading, Toast.LENGTH_SHORT).show();
			}
		}
	}

	private Dialog createSimpleDialog(){
		Dialog dialog = new Dialog(this, R.style.DialogTheme);
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_dialog_upload_bmp_simple, null); 
		TextView noBtn = (TextView)view.findViewById(R.id.no_btn); 
		noBtn.setOnClickListener(new UploadBmpSimpleNoClickListener(this));
		dialog.setContentView(view);
		return dialog;
	}

	private Dialog createProgressDialog(int count){
		Dialog dialog = new Dialog(this, R.style.DialogTheme);
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_dialog_upload_bmp_progress, null); 
		TextView content = (TextView)view.findViewById(2131558720);
		TextView yesBtn = (TextView)view.findViewById(R.id.yes_btn); 
		TextView noBtn = (TextView)view.findViewById(R.id.no_btn); 
		// The count argument fills the format placeholder in the string resource.
		content.setText(String.format(getResources().getString(R.string.confirm_delete_all_albums), count));
		yesBtn.setOnClickListener(new UploadBmpProgressYesClickListener(this));
		noBtn.setOnClickListener(new UploadBmpProgressNoClickListener(this));
		dialog.setContentView(view);
		return dialog;
	}
	
	private Dialog createCancelDialog(){
		Dialog dialog = new Dialog(this, R.style.DialogTheme);
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_dialog_upload_bmp_cancel, null); 
		TextView content = (TextView)view.findViewById(R.id.dialog_content_text);
		// The yes_btn view gets the continue listener and the no_btn view gets the cancel
		// listener, the reverse of what the local variable names suggest.
		TextView noBtn = (TextView)view.findViewById(R.id.yes_btn); 
		TextView yesBtn = (TextView)view.findViewById(R.id.no_btn); 
		// The count is read when the dialog is built, so its text does not change as more pictures
		// finish while it is open.
		content.setText(String.format(getResources().getString(R.string.cancel_upload_uploaded_albums), uploadedCount));
		noBtn.setOnClickListener(new UploadBmpContinueClickListener(this));
		yesBtn.setOnClickListener(new UploadBmpCancelClickListener(this));
		dialog.setContentView(view);
		return dialog;
	}
	
	private void initViews() {
		setTextTitle(getResources().getString(R.string.upload_bmp), null);
		previewImage = (ImageView) findViewById(R.id.previewImage);
		progressText = (TextView) findViewById(R.id.progressText);
		uploadButton = (TextView) findViewById(R.id.uploadButton);
		uploadButton.setOnClickListener(this);
		// Read once here; the progress text is this prefix followed by done/total.
		progressPrefix = getResources().getString(R.string.album_upload_progress);
	}

	/**
	 * The view is detached before recycling, so it never draws a recycled bitmap.
	 */
	private void releaseBitmap() {
		previewImage.setImageBitmap(null);
		if (bitmap != null) {
			bitmap.recycle();
		}
	} 

	private void loadPreviewBitmap() {
		try {
			bitmap=BitmapTools.decodeResource(this, R.drawable.upload_bmp_preview);
			// If decodeResource yields null, the resulting exception is caught by the generic
			// catch below and no preview is shown.
			LogManager.d("UploadBmpActivity", "getWidth="+bitmap.getWidth()+" getHeight= "+ bitmap.getHeight());
			previewImage.setImageBitmap(bitmap);
		} catch (OutOfMemoryError e) {
			if (e != null) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}

	}

	@Override
	protected void onDestroy() {
		releaseBitmap();
		UserManager.removeListener(loginListener);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.uploadButton:
			onUploadButtonClick();
			break;
		default:
			break;
		}
	}

	/**
	 * 开始上传图片
	 */
	private void onUploadButtonClick() {
		if (uploading) {
			// 正在上传，点击取消上传
			try {
				// The dialog is skipped while the activity is finishing, and any failure to show
				// it is logged instead of thrown.
				if (!isFinishing()) {
					cancelDialog = createCancelDialog();
					cancelDialog.show();
				}
			} catch (Exception e) {
				LogManager.e("UploadBmpActivity", "onError", e);
			}
		} else {
			if(!UserManager.isLogin()){
				LoginActivity.start(this);
			}else {
				startSelectAct(3, albumName);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_UPLOAD_BMP:
			try {
				handleSelectResult(resultCode, data);
			} catch (Exception e) {
				LogManager.e("UploadBmpActivity", "onActivityResult", e);
			}
			break;
		default:
			break;
		}
	}

	public void startSelectAct(int tag, String name) {
		Intent intent = new Intent(this, SelectPhotoActivity.class);
		intent.putExtra("from", tag);
		intent.putExtra("name", name);
		startActivityForResult(intent, REQUEST_CODE_UPLOAD_BMP);
	}

	private void handleSelectResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			try {
				// -1 marks a missing id; a null data intent throws here, and the exception is
				// logged.
				int albumId = data.getIntExtra("albumId", -1);
				if (albumId != -1) {
					startUpload(albumId);
				}
			} catch (Exception e) {
				LogManager.e("UploadBmpActivity", "onActivityResult", e);
			}
		}
	}
}
