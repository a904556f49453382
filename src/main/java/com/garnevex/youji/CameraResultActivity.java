/*
 * Shows a captured photo and the recognition results for it. onCreate reads the "Rotation" extra
 * and the screen size, takes the raw photo bytes from the BitmapData singleton, scales the photo,
 * crops a centered square, rotates it and hands a 400-wide copy back to BitmapData. When a network
 * is available it then binds BitmapDiscernService and waits for layout. The
 * ResultServiceConnection, ResultHandler, ResultBroadcastReceiver and listener helpers are built
 * with this activity and reach its private members only through the static accessors at the
 * bottom, which drive the loading animation, the slide-in animation and showResults. onDestroy
 * clears pending handler messages, recycles the bitmaps, unregisters the receiver and unbinds the
 * service.
 */
package com.garnevex.youji;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.camera.scan.constant.BitmapData;
import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.Network;
import com.garnevex.youji.bean.Result;
import com.garnevex.youji.service.BitmapDiscernService;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraResultClickListener;
import unnamed.ResultBroadcastReceiver;
import unnamed.ResultHandler;
import unnamed.ResultItem;
import unnamed.ResultLayoutListener;
import unnamed.ResultServiceConnection;
import unnamed.ResultTouchListener;
import unnamed.ResultTouchListenerTwo;
import unnamed.ViewAnimationEndListener;

/**
 * 
 *     入口：   CameraResultActivity.start(this, rotation);
 * 
 *     流程  :  获取图像，缩放裁剪、翻转、显示到view上，获取识别结果
 */
public class CameraResultActivity extends Activity {
	/**
	 * Raw encoded photo bytes taken from BitmapData. When they are null, loadImages sets only the
	 * logo and header images, and neither binds the service nor waits for layout.
	 */
	private byte[] photoData;
	/**
	 * These are only defaults. readScreenSize replaces them with the shorter and longer display
	 * sides, so screenHeight is always the longer side and sets the crop size.
	 */
	private int  screenWidth = 800;
	private int  screenHeight = 1080;
	/**
	 * Value of the "Rotation" extra, 0 when absent. rotateIfNeeded turns it into the turn applied
	 * to the cropped photo.
	 */
	private int rotation = 0;
	
	/**
	 * The only action that registerResultReceiver adds to the filter for resultReceiver.
	 */
	public static final String ACTION_ON_GET_RESULT = "com.garnevex.action.onresult";
	public static final String ACTION_ON_CLICK_RESULT = "com.garnevex.action.onresult.click";
	/**
	 * previewImage shows the zoomed photo, croppedImage the rotated square crop, and animatedImage
	 * the logo that animateIn moves relative to croppedImage's top.
	 */
	private ImageView previewImage, croppedImage, animatedImage;
	private TextView hintText;
	private ImageView iconView;
	private Button actionButton;
	private View loadingView;
	private ImageView loadingImage;
	private ScrollView scrollView;
	private RelativeLayout topLayout;
	private ImageView headerImage;
	/**
	 * These bitmaps are owned here and recycled together by recycleBitmaps in onDestroy. The
	 * 400-wide copy stored in BitmapData is not among them.
	 */
	private Bitmap iconBitmap = null,
			       tempBitmap = null,
			       croppedBitmap = null,
			       zoomedBitmap = null,
			       defaultBitmap = null,
			       headerBitmap = null;
	/**
	 * Both flags are set only by stopAnimation and read by the helpers through isStopped and
	 * isCancelled. Nothing in this class clears them again.
	 */
	private boolean stopped = false, cancelled = false;
	private boolean firstResume = true;
	/**
	 * Starts true and is changed only through the static setLoadingEnabled. It is read through
	 * isLoadingEnabled.
	 */
	private boolean loadingEnabled = true;
	protected LayoutInflater mInflater;

	private LinearLayout resultContainer;
	private TextView titleText;

	/**
	 * Start and end offsets used by animateIn.
	 */
	private int fromY = 0, toY = 0;
	
	/**
	 * Field initializers run during construction, before onCreate. So serviceConnection, handler
	 * and the later resultReceiver already exist when loadImages binds and registerResultReceiver
	 * registers.
	 */
	private ServiceConnection serviceConnection = new ResultServiceConnection(this);

	/**
	 * Public so the helpers can post to it. animateIn sends message 0, startLoadingAnimation
	 * message 1 and onResume message 2, and stopAnimation drops every queued one.
	 */
	public Handler handler = new ResultHandler(this);
	
	/**
	 * Builds an explicit intent that carries the rotation under "Rotation", the key readRotation
	 * reads back.
	 */
	public static void start(Context context, int rotation) 
	{
		Log.d("CameraResultActivity", "CameraResultActivity  start------");
		Intent intent = new Intent();
		intent.setClass(context, CameraResultActivity.class);
		intent.putExtra("Rotation", rotation);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_result);

		Log.d("CameraResultActivity", "onCreate");

		// The order matters. loadImages needs rotation, screenHeight and photoData, and writes
		// into views that bindViews looks up. setupTouchListeners needs hintText and actionButton
		// from bindViews.
		readRotation();
		readScreenSize();
		loadPhotoData();
		bindViews();
		loadImages();
		setupTouchListeners();
		registerResultReceiver();
	}

	private void loadPhotoData() 
	{
		// Reads whatever bytes BitmapData holds at this moment. photoData stays null if none were
		// stored.
		this.photoData = BitmapData.getInstance().getBitmapData();
	}
	
	private void readRotation()
	{
		rotation = getIntent().getIntExtra("Rotation", 0);
		Log.d("CameraResultActivity", "mRotation--->" + rotation);
	}
	
	private void readScreenSize() 
	{
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		
		// The smaller side becomes the width and the larger the height, so the result does not
		// depend on orientation. A 1920x1080 landscape display gives screenWidth 1080 and
		// screenHeight 1920.
		this.screenWidth = (metrics.widthPixels < metrics.heightPixels) ? metrics.widthPixels : metrics.heightPixels;
		this.screenHeight = (metrics.widthPixels > metrics.heightPixels) ? metrics.widthPixels : metrics.heightPixels;

		Log.d("CameraResultActivity", "mScreenWidth--->" +screenWidth +"  mScreenHeight-->" +screenHeight);
	}

	/**
	 *  初始view
	 */
	private void bindViews() 
	{
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		

		loadingView = findViewById(R.id.viewLoading);
		scrollView = ((ScrollView) findViewById(R.id.scrollView));
		topLayout = ((RelativeLayout) findViewById(R.id.relativeLayout));
		loadingImage = ((ImageView) findViewById(R.id.imageInsideLoading));
		headerImage = ((ImageView) findViewById(R.id.imageHeader));
		resultContainer = ((LinearLayout) findViewById(R.id.discernList));
		titleText = ((TextView) findViewById(R.id.discernText));

		// 第一张图，预览图
		previewImage = ((ImageView) findViewById(R.id.imageInsidePreview));
		// 第二张图，裁剪后的图
		croppedImage = ((ImageView) findViewById(R.id.imageInsideStatic));
		// 第三张图，动画图
		animatedImage = ((ImageView) findViewById(R.id.imageInsideAnimated));
		
		iconView = ((ImageView) findViewById(R.id.imageInsideIcon));
		hintText = ((TextView) findViewById(R.id.textInsideHint));
		actionButton = ((Button) findViewById(R.id.buttonInsideAction));

		// startLoadingAnimation, showDoneAnimation and hideLoadingView cast this drawable to
		// AnimationDrawable. If it is another type, the cast throws and the catch only logs it.
		loadingImage.setImageResource(R.drawable.loading_anim);
	}

	private void startLoadingAnimation() 
	{
		// Starts the frame animation, then posts message 1 to handler 720 ms later. If anything
		// throws first, the exception is logged and the message is not posted.
		try 
		{
			((AnimationDrawable) this.loadingImage.getDrawable()).start();
			this.handler.sendEmptyMessageDelayed(1, 720L);
		}
		catch (Exception e) 
		{
			LogManager.e("CameraResultActivity", "stopLoadingAnimation",
					e);
		}
	}
	
	private void showDoneAnimation()
	{
		// The second cast reads the drawable that setImageResource just installed, so it must come
		// after that call. It starts android_up_com_anim in place of the stopped loading frames.
		try
		{
			((AnimationDrawable) this.loadingImage.getDrawable()).stop();
			loadingImage.clearAnimation();
			loadingImage.setImageResource(R.drawable.android_up_com_anim);
			((AnimationDrawable) this.loadingImage.getDrawable()).start();
		}
		catch (Exception e) 
		{
			LogManager.e("CameraResultActivity", "stopLoadingAnimation", e);
		}
	}

	private void hideLoadingView() 
	{
		try 
		{
			// 8 is View.GONE, so the whole loading view is removed from layout. Its frame
			// animation is also stopped.
			this.loadingView.setVisibility(8);
			((AnimationDrawable) this.loadingImage.getDrawable()).stop();
			loadingImage.clearAnimation();
		}
		catch (Exception e) 
		{
			LogManager.e("CameraResultActivity", "stopLoadingAnimation", e);
		}
	}

	private void setupTouchListeners() 
	{
		this.hintText.setOnTouchListener(new ResultTouchListener(this));
		this.actionButton.setOnTouchListener(new ResultTouchListenerTwo(this));
	}

	private void waitForLayout() 
	{
		// Registers ResultLayoutListener on animatedImage's view tree, which notifies it after
		// layout passes. This happens only from loadImages' network branch. View positions such as
		// the getTop() that animateIn reads are only meaningful after layout.
		this.animatedImage.getViewTreeObserver().addOnGlobalLayoutListener(new ResultLayoutListener(this));
	}

	private void animateIn()
	{
		// TranslateAnimation offsets are relative to the view's own position. animatedImage
		// therefore starts displaced by croppedImage's top and slides back to where it was laid
		// out over 2500 ms. Message 0 is posted before the animation starts.
		this.fromY = this.croppedImage.getTop();
		this.toY = 0;
		this.handler.sendEmptyMessage(0);

		animateView(this.animatedImage, 2500L, this.fromY, this.toY);
	}
	
	private void exitToCamera() 
	{
		// Back presses and the static exitToCamera both end here. The method broadcasts the finish
		// action, opens CameraActivity and closes this activity.
		sendBroadcast(new Intent("com.garnevex.action.finish"));
		CameraActivity.start(this);

		finish();
	}
    
	/**
	 * 
	 * 第一张图 ： previewImage
	 * 第二张图 ： croppedImage
	 * 第三张图 ： animatedImage
	 */
	private void loadImages() 
	{
		// defaultBitmap is never shown directly. createResultView passes it to
		// DataProvider.getImage for each result row.
		this.defaultBitmap = BitmapTools.decodeResource(this, R.drawable.pp_bg);
		
		//返回图标，
		this.headerBitmap = com.camera.scan.tools.BitmapTools.decodeResource(this, R.drawable.camera_icon_back20x20);
		this.iconBitmap = com.camera.scan.tools.BitmapTools.decodeResource(this, R.drawable.logo_youji);
		
		this.animatedImage.setImageBitmap(this.iconBitmap);
		this.headerImage.setImageBitmap(this.headerBitmap);

		if (this.photoData != null) 
		{
			Bitmap sourceBitmap = com.camera.scan.tools.BitmapTools.decodeByteArray(this.photoData);
			
			//按照screenHeight 等比例缩放
			this.zoomedBitmap = com.camera.scan.tools.BitmapTools.zoomImgByHeight(sourceBitmap, this.screenHeight);
			Log.d("CameraResultActivity", "bmpW--->" + this.zoomedBitmap.getWidth() + "  bmpH---->" + this.zoomedBitmap.getHeight() +
							"  sourceW---> " + sourceBitmap.getWidth() + "  sourceH---->" + sourceBitmap.getHeight());
			
			
			
			//zoomBitmap 居中裁剪，边长为 screenHeight 的正方形
			int width = (this.zoomedBitmap.getWidth() / 2 - this.screenHeight / 2);
			int heigth = (this.zoomedBitmap.getHeight() / 2 - this.screenHeight / 2);
			this.croppedBitmap = Bitmap.createBitmap(this.zoomedBitmap, width, heigth, this.screenHeight, this.screenHeight);
			// 图片旋转操作
			this.croppedBitmap = rotateIfNeeded(this.rotation, this.croppedBitmap);

			//缩小到宽 400 
			Bitmap smallBitmap = com.camera.scan.tools.BitmapTools.zoomImgByWidth(this.croppedBitmap, 400);
			// The small copy lives in BitmapData rather than in a field here, so recycleBitmaps
			// never touches it. onDestroy clears it through BitmapData.recycle.
			BitmapData.getInstance().setBitmap(smallBitmap);

			this.croppedImage.setImageBitmap(this.croppedBitmap);
			this.previewImage.setImageBitmap(this.zoomedBitmap);
			
			//网络不可用
			if (!Network.isAvailable(this)) 
			{
				Toast.makeText(this, R.string.no_net_hint, Toast.LENGTH_SHORT).show();
			} 
			else 
			{
				// The service is bound through serviceConnection, which onDestroy unbinds. The
				// layout listener is registered only on this path.
				BitmapDiscernService.bindService(this, this.serviceConnection, 1);	
				waitForLayout();
			}
		}
	}

	/**
	 * 除 rotation 为 270 外，旋转 rotation + 90 度
	 */
	private Bitmap rotateIfNeeded(int rotation, Bitmap bitmap) 
	{
		// Worked examples: 0 gives a 90 degree turn, 90 gives 180 and 180 gives 270, while 270
		// leaves the bitmap as is. Any other value, negative ones included, still turns by
		// rotation + 90.
		if (rotation != 270) 
		{
			bitmap = com.camera.scan.tools.BitmapTools.rotateBitmap(bitmap, rotation + 90);
		}
		return bitmap;
	}


	public Bitmap rotate(int rotation, Bitmap bitmap) 
	{
		// Angles from 0 to 45, and 315 and above, turn 90 degrees. 135 to 225 turn -90 and 46 to
		// 134 turn 180. 226 to 314 come back unchanged, and so do negative angles, which match no
		// branch.
		if ((rotation >= 0 && rotation <= 45) || (rotation >= 315)) 
		{
			Log.i("CameraResultActivity", "竖屏  "+rotation);
			bitmap = com.camera.scan.tools.BitmapTools.rotateBitmap(bitmap, 90);
		} 
		else if (rotation >= 135 && rotation <= 225)
		{
			Log.i("CameraResultActivity", "竖屏  "+rotation);

			bitmap = com.camera.scan.tools.BitmapTools.rotateBitmap(bitmap, -90);
		} 
		else if (  rotation > 45 && rotation < 135 )
		{
			Log.i("CameraResultActivity", "横屏  "+rotation);
			bitmap = com.camera.scan.tools.BitmapTools.rotateBitmap(bitmap, 180);
		}		
		else if (  rotation > 225 && rotation < 315)
		{
			Log.i("CameraResultActivity", "横屏  "+rotation);
		}
		return bitmap;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) 
	{
		boolean isAction;

		// Only the back key's down event is taken. It goes to exitToCamera and returns true, so
		// the default handling does not see it. Every other event goes to super.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) 
		{
			exitToCamera();
			isAction = true;
		} 
		else 
		{
			isAction = super.dispatchKeyEvent(event);
		}
		return isAction;
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();

		Log.d("CameraResultActivity", "onResume");

		// Message 2 is delayed by 800 ms. The flag is cleared right away, so returning to the
		// activity later posts nothing.
		if (this.firstResume) 
		{
			handler.sendEmptyMessageDelayed(2, 800);
			this.firstResume = false;
		}
	}

	private void stopAnimation() 
	{
		// Clears animatedImage's animation and raises both flags for the helpers. It then removes
		// every queued message and callback from handler, because a null token matches all of
		// them.
		this.animatedImage.clearAnimation();
		cancelled = true;
		stopped = true;
		this.handler.removeCallbacksAndMessages(null);
	}
	
	@Override
	protected void onStop()
	{
		Log.d("CameraResultActivity", "onStop");
		super.onStop();
	}

	@Override
	protected void onDestroy() 
	{
		Log.d("CameraResultActivity", "onDestroy");

		// One try covers every step, so a throwing step skips the rest, but super.onDestroy still
		// runs. This happens, for example, with unbindService when loadImages never bound the
		// service. Emptying the handler queue before recycling keeps queued messages from reaching
		// ResultHandler after teardown.
		try 
		{
			stopped = true;
			stopAnimation();
			BitmapData.getInstance().recycle();
			recycleBitmaps();
			handler.removeCallbacksAndMessages(null);
			unregisterReceiver(resultReceiver);
			unbindService(serviceConnection);
		} 
		catch (Exception e) 
		{
			LogManager.e("CameraResultActivity", "onDestroy", e);
		}
		super.onDestroy();
	}

	private void recycleBitmaps() 
	{
		// The null checks cover bitmaps that were never created, such as the photo bitmaps when
		// photoData was null.
		if (iconBitmap != null)
			iconBitmap.recycle();
		if (tempBitmap != null)
			tempBitmap.recycle();
		if (croppedBitmap != null)
			croppedBitmap.recycle();
		if (zoomedBitmap != null)
			zoomedBitmap.recycle();
		if (defaultBitmap != null)
			defaultBitmap.recycle();
		if (headerBitmap != null)
			headerBitmap.recycle();
	}

	//动画进出
	private void animateView(View view, long timeSpan, int startY, int endY)
	{
		// 0 is View.VISIBLE. The set moves the view from startY to endY relative to its own
		// position while its height grows from 0 to full. Because ScaleAnimation's pivot defaults
		// to 0,0, the growth is anchored at the top edge.
		Log.d("CameraResultActivity", "fromY=" + startY + "  toY=" + endY);

		view.setVisibility(0);
		
		// false lets each child animation keep its own interpolator.
		AnimationSet set = new AnimationSet(false);
		
		TranslateAnimation transAnim = new TranslateAnimation(0.0f, 0.0f, startY, endY);
		ScaleAnimation scale = new ScaleAnimation(1.0f, 1.0f, 0, 1.0f);
		
		set.addAnimation(transAnim);
		set.addAnimation(scale);
		
		set.setFillAfter(true);//动画播放完毕后保持动画效果
		set.setDuration(timeSpan);
		
		// The listener gets the same view, duration and offsets as this run. It is attached before
		// startAnimation so it observes this run from the start.
		ViewAnimationEndListener listener = new ViewAnimationEndListener(this, view, timeSpan, startY, endY);
		
		set.setAnimationListener(listener);
		
		view.setAnimation(set);
		view.startAnimation(set);

	}
	
	
	/**
	 * When true, showResults shows only the first result under a discern_desc header. It is set
	 * through setSingleResult.
	 */
	private boolean singleResult = false;
	
	/**
	 * Static setters used by the helpers. Each returns the flag it stored.
	 */
	public static boolean setSingleResult(CameraResultActivity param,
			boolean flag) {
		param.singleResult = flag;
		return flag;
	}
	
	public static boolean setLoadingEnabled(CameraResultActivity param,
			boolean flag) {
		param.loadingEnabled = flag;
		return flag;
	}	

	/**
	 * These fields are filled only in single-result mode. getResultView exposes resultView to the
	 * helpers.
	 */
	private View headerView = null;
	private View resultView = null;
	
	// 自定义了一个 ResultItem ，一对一
	private List<ResultItem> resultItems = new ArrayList<ResultItem>();

	//显示识别的结果
	private void showResults(List<Result> discernList) 
	{
		// discernList must hold at least one element here, because get(0) is read without a check.
		if (singleResult)
		{
			//只显示一个结果
			titleText.setVisibility(View.GONE);
			
			headerView = createTitleView(getResources().getString(R.string.discern_desc));
			resultView = createResultView(discernList.get(0));
			
			// Both inserts use index 0, so the header added second ends up above the result, and
			// both sit ahead of any existing children. If either view failed to build, neither is
			// added.
			if ((resultView != null) && (headerView != null)) 
			{
				resultContainer.addView(resultView, 0);
				resultContainer.addView(headerView, 0);
			}
		} 
		else	//多个结果
		{
			//显示title
			View headerView = createTitleView(getResources().getString(R.string.is_container));
			resultContainer.addView(headerView);
			
			for (int i = 0; i < discernList.size(); i++) 
			{
				ResultItem resultItem = new ResultItem(null);
				resultItem.result = discernList.get(i);
				resultItem.view = createResultView(resultItem.result);
				
				// Results whose row failed to build are left out of both the container and
				// resultItems. resultItems therefore holds exactly the rows shown, in order, and
				// its positions can differ from discernList's.
				if (resultItem.view != null) 
				{
					resultContainer.addView(resultItem.view);
					resultItems.add(resultItem);
				}
			}
		}
	}
	
	private View createTitleView(String description) {
		// The view is inflated without a parent, so addView in the caller decides where it goes.
		View titleView = mInflater.inflate(R.layout.discern_header_layout, null);
		TextView textView = (TextView) titleView.findViewById(R.id.discern_header_public_title);
		
		textView.setText(description);
		
		return titleView;
	}

	private View createResultView(final Result result)
	{
		// Returns the filled row, or a row with empty fields when result is null. It returns null
		// when inflating or filling throws, for example when result.article is null, and callers
		// skip null rows.
		View view = null;
		try 
		{
			view = mInflater.inflate(R.layout.discern_result_layout, null);
			
			ImageView iconView = (ImageView)view.findViewById(R.id.discern_result_img_id);
			TextView shortTitleView = (TextView)view.findViewById(R.id.discern_result_smlecn_desc);
			TextView titleView = (TextView)view.findViewById(R.id.discern_result_cn_desc);
			
			if (result != null)
			{
				// defaultBitmap is passed to DataProvider along with the image reference. Only the
				// image gets a click listener, and that listener carries this result.
				DataProvider.getInstance().getImage(result.article.face, iconView, 
						2, true, defaultBitmap, 600, 0);
				
				titleView.setText(result.article.title);
				shortTitleView.setText(result.article.short_title);
				
				 iconView.setOnClickListener(new CameraResultClickListener(this, result));
			}
		} 
		catch (Exception e) 
		{
			view = null;
			LogManager.e("CameraResultActivity", "getDiscernImgView", e);
		}
		
		return view;
	}

	private void registerResultReceiver() 
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_ON_GET_RESULT);
		
		// Registered here in onCreate and unregistered in onDestroy, so the receiver gets the
		// action only while the activity exists.
		registerReceiver(this.resultReceiver, intentFilter);
	}
	
	private BroadcastReceiver resultReceiver = new ResultBroadcastReceiver(this);
	
	///////////////////////////////////////////////////////
	//////访问Activity中的成员的方法/////
	public static void exitToCamera(CameraResultActivity param) {
		param.exitToCamera();
	}
	
	public static void animateView(CameraResultActivity param, View view, long timeSpan, int startY, int endY) {
		param.animateView(view, timeSpan, startY, endY);
	}
	

	public static boolean isStopped(CameraResultActivity param)
	{
		return param.stopped;
	}

	public static boolean isCancelled(CameraResultActivity param) 
	{
		return param.cancelled;
	}
	
	public static boolean isLoadingEnabled(CameraResultActivity param) 
	{
		return param.loadingEnabled;
	}
	
	public static void showDoneAnimation(CameraResultActivity param)
	{
		param.showDoneAnimation();
	}
	
	public static void startLoadingAnimation(CameraResultActivity param) 
	{
		param.startLoadingAnimation();
	}
	
	public static void hideLoadingView(CameraResultActivity param) {
		param.hideLoadingView();
	}
	
	public static void animateIn(CameraResultActivity param)
	{
		param.animateIn();
	}
	
	/**
	 * The raw List is handed to the private showResults, which reads its elements as Result.
	 */
	public static void showResults(CameraResultActivity param, List discernList) 
	{
		param.showResults(discernList);
	}
	
	public static void stopAnimation(CameraResultActivity param) 
	{
		param.stopAnimation();
	}
	
	public static TextView getTitleText(CameraResultActivity param) {
		return param.titleText;
	}
	
	public static ScrollView getScrollView(CameraResultActivity param) {
		return param.scrollView;
	}
	
	public static RelativeLayout getTopLayout(CameraResultActivity param) {
		return param.topLayout;
	}
	
	public static View getResultView(CameraResultActivity param) {
		return param.resultView;
	}
	
	public static List getResultItems(CameraResultActivity param) {
		return param.resultItems;
	}

}
