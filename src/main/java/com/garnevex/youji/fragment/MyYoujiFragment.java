/*
 * Drives the home screen's list of locally stored travel albums and the actions on each album:
 * sync, upload, share, delete, edit and picture recognition by dragging onto an album. onAttach
 * keeps the host activity. onActivityCreated binds views, attaches listeners, loads albums from
 * YJLocal into albumList, registers a broadcast receiver and EventBus, and the sync request reads
 * the cloud state of albums that have a travel_id. Share and upload go through UploadAlbumTools2
 * instances kept by UploadAlbum2, and DataProvider requests whose callbacks come back to this
 * fragment. Recognition timing runs on StandAnimationHandler messages. The public static accessors
 * give the external listener classes read and write access to the private state.
 */
package com.garnevex.youji.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.file.FileManager;
import com.garnevex.common.tools.DialogTools;
import com.garnevex.common.tools.DisplayMetricsTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.common.tools.Network;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.widget.LoadingLayout;
import com.garnevex.widget.ObservableListView;
import com.garnevex.youji.AlbumActivity;
import com.garnevex.youji.EditAlbumActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.SelectPhotoActivity;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.adapter.HomeAlbumAdapter;
import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.bean.event.DelCloudYoujiEvent;
import com.garnevex.youji.iface.IFace;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.share.ShareToQQ;
import com.garnevex.youji.share.ShareToWeiXin;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.tools.DiscernTools;
import com.garnevex.youji.tools.LoadSystemAlbum;
import com.garnevex.youji.tools.ReportTools;
import com.garnevex.youji.tools.UploadAlbum;
import com.garnevex.youji.tools.UploadAlbum2;
import com.garnevex.youji.tools.UploadAlbumTools2;
import com.garnevex.youji.views.DragView;
import com.garnevex.youji.views.MLoadingLayout;

import config.MyConfig;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.YoujiBroadcastReceiver;
import unnamed.YoujiTouchAnimationListener;
import unnamed.YoujiTouchPositionListener;
import unnamed.MyYoujiAlbumClickListener;
import unnamed.YoujiScrollListener;
import unnamed.AlbumDragListener;
import unnamed.YoujiScrollCallbacks;
import unnamed.AlbumContributeListener;
import unnamed.AlbumUploadListener;
import unnamed.AlbumShareListener;
import unnamed.FirstGuideRunnable;
import unnamed.AlbumNetSyncListener;
import unnamed.GuideDismissClickListener2;
import unnamed.ItemClickListener;
import unnamed.EmptyDialogClickListener;
import unnamed.DeleteUploadDialogListener;
import unnamed.EmptyDialogOkListener;
import unnamed.ConfirmUploadDialogListener;
import unnamed.DiscernDialogListener;
import unnamed.UploadProgressListener;
import unnamed.DeleteAlbumDialogListener;
import unnamed.UploadRetryDialogListener;
import unnamed.StandAnimationHandler;

/**
 * 主页
 */
public class MyYoujiFragment extends Fragment implements View.OnClickListener {

	/**
	 * Host captured in onAttach and used for dialogs, toasts and starting activities; it is null
	 * until the fragment is attached.
	 */
	private Activity activity;
	private ObservableListView listView;
	private TextView shareQQText;
	private TextView shareQZoneText;
	private TextView shareTimelineText;
	private TextView shareWeChatText;
	private TextView shareCancelText;

	private ImageView clickTextView;
	private HomeAlbumAdapter albumAdapter;

	/**
	 * Written through setFirstItemPosition by the scroll listener; findDragTargetPosition adds it
	 * to a child index to get an adapter position.
	 */
	private int firstVisiblePosition;
	/**
	 * Number of list children findDragTargetPosition scans; written through setVisibleCount.
	 */
	private int visibleItemCount;

	/**
	 * Set by each share button in onClick, so the next onResume runs syncAlbums even inside the
	 * 30-second window.
	 */
	private boolean needSync;
	private LoadingLayout loadingLayout;
	private CheckBox testCheckBox;

	/**
	 * Registered in registerAlbumReceiver for four actions and unregistered in onDestroyView.
	 */
	private BroadcastReceiver albumReceiver = new YoujiBroadcastReceiver(this);

	/**
	 * Only element 0 is read, by openCloudAlbum and openShare; both do nothing while it is null or
	 * empty.
	 */
	private List<AlbumInfo> cloudAlbumList = null;
	/**
	 * SystemClock.uptimeMillis() value stamped at the start of each syncAlbums call; onResume
	 * compares against it.
	 */
	private long lastSyncTime;

	private View guideView;
	/**
	 * Height of the list area between the action bar and the tab host, computed in
	 * onActivityCreated and used for the one-album footer.
	 */
	private int footerHeight;
	private View footerView;

	public float touchPosition = 0;
	private ImageView addImageView;
	private LinearLayout shareLayout;
	private View shareMaskView;
	private boolean isDragging;
	/**
	 * Replaced by a new DiscernTools on every startDiscern; cancelDiscern cancels only the most
	 * recent one.
	 */
	private DiscernTools discernTools = null;
	/**
	 * Album the share panel acts on; set by shareAlbum (reloaded from the local store), openShare
	 * and setSelectedAlbum, then passed by the share buttons to contribute and the share methods.
	 */
	private AlbumInfo currentAlbum = null;
	private int editPosition = -1;

	/**
	 * Pixel distance a drag must exceed before the last visible item counts as a drop target; the
	 * 50 is replaced by 35 dp in onActivityCreated.
	 */
	private int dragThreshold = 50;
	private List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();

	private IFace.IOnListItemClick itemClickListener = new ItemClickListener(this);

	private View cloudsView;
	private DragView dragView;

	/**
	 * Same set instance handed to every HomeAlbumAdapter built here, so adapter and accessors
	 * share it.
	 */
	private HashSet<AlbumInfo> selectedAlbums = new HashSet<>();

	/**
	 * tabHostHeight is the tab host dimension in pixels, read in initViews and exposed through
	 * getDragOffset.
	 */
	private int dragPosition, tabHostHeight;

	/**
	 * Start and end wall-clock times of a recognition run; onDiscernOver subtracts them from
	 * DISCERN_LEAVE_TIME.
	 */
	private long discernStartTime = 0;
	private long discernEndTime = 0;
	/**
	 * Set true by cancelDiscern and false by startDiscern; while true the finish toast and the
	 * delayed finish message are skipped.
	 */
	boolean isDiscernCanceled = false;

	/**
	 * Receives the MSG_DISCERN_DELAY and MSG_CHANGE_IMAGE messages posted by scheduleDiscernCheck;
	 * pending ones are dropped in onDestroyView.
	 */
	private StandAnimationHandler standHandler = new StandAnimationHandler(this);
	/**
	 * While true, stopStandAnimation leaves the drag view image alone; cancelDiscern and
	 * recoverStandAnimation clear it.
	 */
	private boolean keepStandAnimation = false;

	/**
	 * Static accessors for the listener classes in the unnamed package, which reach this
	 * fragment's private fields and methods through them.
	 */
	public static HomeAlbumAdapter getAlbumAdapter(MyYoujiFragment fragment) {
		return fragment.albumAdapter;
	}

	public static List<AlbumInfo> getAlbumList(MyYoujiFragment fragment) {
		return fragment.albumList;
	}

	public static Activity getHostActivity(MyYoujiFragment fragment) {
		return fragment.activity;
	}

	public static ObservableListView getListView(MyYoujiFragment fragment) {
		return fragment.listView;
	}

	public static View getGuideView(MyYoujiFragment fragment) {
		return fragment.guideView;
	}

	public static ImageView getClickHintView(MyYoujiFragment fragment) {
		return fragment.clickTextView;
	}

	public static DragView getDragView(MyYoujiFragment fragment) {
		return fragment.dragView;
	}

	public static LinearLayout getShareLayout(MyYoujiFragment fragment) {
		return fragment.shareLayout;
	}

	public static View getShareMaskView(MyYoujiFragment fragment) {
		return fragment.shareMaskView;
	}

	public static AlbumInfo getSelectedAlbum(MyYoujiFragment fragment) {
		return fragment.currentAlbum;
	}

	public static AlbumInfo setSelectedAlbum(MyYoujiFragment fragment, AlbumInfo currentAlbum) {
		fragment.currentAlbum = currentAlbum;
		return currentAlbum;
	}

	public static HashSet<AlbumInfo> getUploadingAlbums(MyYoujiFragment fragment) {
		return fragment.selectedAlbums;
	}

	/**
	 * Reports the isDragging flag.
	 */
	public static boolean isUploading(MyYoujiFragment fragment) {
		return fragment.isDragging;
	}

	public static int getSelectedPosition(MyYoujiFragment fragment) {
		return fragment.editPosition;
	}

	public static void setSelectedPosition(MyYoujiFragment fragment, int editPosition) {
		fragment.editPosition = editPosition;
	}

	public static int getDragFromPosition(MyYoujiFragment fragment) {
		return fragment.dragPosition;
	}

	public static void setDragFromPosition(MyYoujiFragment fragment, int dragPosition) {
		fragment.dragPosition = dragPosition;
	}

	/**
	 * Returns the tab host height in pixels.
	 */
	public static int getDragOffset(MyYoujiFragment fragment) {
		return fragment.tabHostHeight;
	}

	public static void setFirstItemPosition(MyYoujiFragment fragment, int firstVisiblePosition) {
		fragment.firstVisiblePosition = firstVisiblePosition;
	}

	public static void setVisibleCount(MyYoujiFragment fragment, int visibleItemCount) {
		fragment.visibleItemCount = visibleItemCount;
	}

	public static void setStandAnimating(MyYoujiFragment fragment, boolean keepStandAnimation) {
		fragment.keepStandAnimation = keepStandAnimation;
	}

	/**
	 * Returns a 1-based album position or -1; see findDragTargetPosition.
	 */
	public static int getDragTargetPosition(MyYoujiFragment fragment, int top, int bottom, int dx, int dy) {
		return fragment.findDragTargetPosition(top, bottom, dx, dy);
	}

	public static void checkAlbumCount(MyYoujiFragment fragment) {
		fragment.onMultipleAlbums();
	}

	public static void resetHints(MyYoujiFragment fragment) {
		fragment.onFewAlbums();
	}

	public static void scheduleDiscernCheck(MyYoujiFragment fragment, int what, long delayMillis) {
		fragment.scheduleDiscernCheck(what, delayMillis);
	}

	public static void handleDiscernResult(MyYoujiFragment fragment, AlbumInfo albumInfo, List<PictureInfo> infoList) {
		fragment.startDiscern(albumInfo, infoList);
	}

	public static void editAlbum(MyYoujiFragment fragment, int position) {
		fragment.editAlbum(position);
	}

	public static void deleteAlbum(MyYoujiFragment fragment, int position) {
		fragment.confirmDeleteAlbum(position);
	}

	public static void onAlbumDeleted(MyYoujiFragment fragment) {
		fragment.setFooter();
	}

	/**
	 * Opens the dialog asking whether to cancel a running sync for this album.
	 */
	public static void viewAlbum(MyYoujiFragment fragment, AlbumInfo albumInfo) {
		fragment.showCancelSyncDialog(albumInfo);
	}

	public static void shareAlbum(MyYoujiFragment fragment, AlbumInfo albumInfo, int position) {
		fragment.shareAlbum(albumInfo, position);
	}

	/**
	 * Delegates to uploadAlbum, which always registers the upload listener with position 0.
	 */
	public static void uploadAlbum(MyYoujiFragment fragment, AlbumInfo albumInfo, int position) {
		fragment.uploadAlbum(albumInfo);
	}

	public static void onUploadFinished(MyYoujiFragment fragment, AlbumInfo albumInfo) {
		fragment.addToCloud(albumInfo);
	}

	public static void updateUploadState(MyYoujiFragment fragment, AlbumInfo albumInfo, int uploadState) {
		fragment.updateUploadState(albumInfo, uploadState);
	}

	public static String getShareDescription(MyYoujiFragment fragment, AlbumInfo albumInfo) {
		return fragment.getShareDescription(albumInfo);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept before onActivityCreated runs, since initialization there reads activity (dip2px,
		// dialogs).
		this.activity = activity;
		LogManager.d("aa", " onAttach ");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only inflates; views are bound later in initViews through getView(), which is non-null
		// only after this returns.
		View rootView = inflater.inflate(R.layout.fragment_home, container,
				false);
		LogManager.d("aa", " onCreateView ");
		return rootView;
	}

	// back键引导界面
	public boolean onBackPress() {
		// Returns true when the guide overlay was visible, after storing 0 under
		// FIRST_FRAGMENT_GUIDE and fading it out over 300 ms, so the caller can consume the back
		// press.
		boolean dealed = false;
		if (guideView.getVisibility() == View.VISIBLE) {
			MyConfig.setNormalValue("FIRST_FRAGMENT_GUIDE", 0);
			AnimationTools.showAlphaAnimation(guideView, 300, 1.0f, 0f);
			dealed = true;
		}
		return dealed;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			LogManager.d("aa", " onActivityCreated ");
			// Example: screen height 1920 px, action bar 144 px and tab host 150 px give a
			// footerHeight of 1626 px.
			footerHeight = (int) (YoujiApplication.mScreenHeight
					- getActivity().getResources().getDimension(
							R.dimen.action_bar_height) - getActivity()
					.getResources()
					.getDimension(R.dimen.main_tabhost_height));
			// initViews must run first because initListeners and loadData use listView, dragView
			// and cloudsView; a failure in any step skips the rest of the block, including
			// receiver and EventBus registration.
			initViews();

			initListeners();

			loadData();
			// dip2px scales by density, e.g. 35 dp at density 3.0 becomes 105 px.
			dragThreshold = DisplayMetricsTools.dip2px(activity, 35);
			registerAlbumReceiver();

			// Needed for onEvent(DelCloudYoujiEvent) to be delivered; paired with unregister in
			// onDestroyView.
			EventBus.getDefault().register(this);
		} catch (Exception e) {
			LogManager.e("YoujiFragment", "onCreate", e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		LogManager.d("aa", " onResume ");
		// Example: last sync at uptime 100000 ms and resume at 131000 ms gives 31000 > 30000, so a
		// sync runs; uptimeMillis does not advance during deep sleep, so that time does not count.
		if (needSync || (SystemClock.uptimeMillis() - lastSyncTime > 30 * 1000)) {
			syncAlbums();
			needSync = false;
		}

		try {
			// 统计
			MobclickAgent.onPageStart("YoujiFragment");
		} catch (Exception e) {
			// Page-end tracking in onPause pairs with this page-start call.
			LogManager.e("YoujiFragment", "refreshData", e);
		}

		LogManager.d("YoujiFragment", "onResume-------------");
	}

	@Override
	public void onPause() {
		try {

			LogManager.d("YoujiFragment", "onPause");
			// 统计
			MobclickAgent.onPageEnd("YoujiFragment");
		} catch (Exception e) {
			LogManager.e("YoujiFragment", "refreshData", e);
		}
		super.onPause();
	}

	/**
	 * 注册广播，刷新视图
	 */
	private void registerAlbumReceiver() {
		// Any of these four actions reaches YoujiBroadcastReceiver while the view exists.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.album.changed");
		intentFilter.addAction("action.discern.cancel");
		intentFilter.addAction("action_discern_over");
		intentFilter.addAction("action.album.load.end");
		getActivity().registerReceiver(albumReceiver, intentFilter);

	}

	public View getAddView() {
		return addImageView;
	}

	/**
	 * 刷新游记显示
	 * 
	 * @param allInfo
	 *            游记相册列表
	 */
	public void refreshData(List<AlbumInfo> allInfo) {
		try {
			// Count before replacement, used below to decide whether the list should scroll back
			// to the top.
			int size = albumList.size();
			LogManager.d("YoujiFragment", "  refreshData " + size);
			if (allInfo == null) {
				// A null argument means reload every album from the local store using the -1
				// filter.
				allInfo = YJLocal.getInstance().getAlbumByRes(-1);
			}

			if (allInfo != null) {
				// Builds and attaches the adapter only when loadData has not already done so;
				// later calls refill the same albumList the adapter holds.
				if (albumAdapter == null) {
					albumAdapter = new HomeAlbumAdapter(YoujiApplication.mApplication, albumList,
							itemClickListener, UploadAlbum2.getInstance().getMap(), selectedAlbums);
					listView.setAdapter(albumAdapter);
				}
				if (allInfo.size() == 0) {
					// Empty result: clear the list, hide the drag view and scroll to position 0
					// offset by the title height over 300 ms.
					albumList.clear();
					albumAdapter.refresh();
					dragView.setVisibility(View.GONE);
					listView.smoothScrollToPositionFromTop(0,
							YoujiApplication.mTitleHeight, 300);
				} else {
					albumList.clear();
					albumList.addAll(allInfo);
					albumAdapter.refresh();
					// With exactly one album, FirstGuideRunnable runs after 300 ms; otherwise the
					// list scrolls to the top only when the count changed, e.g. from 3 to 4
					// albums.
					if (albumList.size() == 1) {
						listView.postDelayed(new FirstGuideRunnable(this), 300);
					} else {
						if (size != albumList.size()) {
							listView.smoothScrollToPositionFromTop(0,
									YoujiApplication.mTitleHeight, 300);
						}
					}
				}
				// Called after albumList changes because the footer and empty views depend on its
				// size.
				setFooter();
			}

		} catch (Exception e) {
			LogManager.e("YoujiFragment", "refreshData", e);
		}
	}

	private void hideGuideViews() {

		if (albumList != null && albumList.size() > 1) {
			cloudsView.setVisibility(View.GONE);
		} else {
			cloudsView.setVisibility(View.GONE);
		}

		dragView.setVisibility(View.GONE);

	}

	/**
	 * this method is used to load data from database
	 */
	private void loadData() {
		// Both branches build a fresh adapter over albumList; only the non-null branch calls
		// setFooter and starts a sync.
		long time1 = System.currentTimeMillis();
		List<AlbumInfo> allInfo;
		try {
			allInfo = YJLocal.getInstance().getAlbumByRes(-1);
			albumList.clear();
			if (allInfo == null) {
				albumAdapter = new HomeAlbumAdapter(YoujiApplication.mApplication, albumList, itemClickListener,
						UploadAlbum2.getInstance().getMap(), selectedAlbums);
				listView.setAdapter(albumAdapter);
				// No result from the store shows the clouds view and hides the drag view.
				cloudsView.setVisibility(View.VISIBLE);
				dragView.setVisibility(View.GONE);
			} else {
				albumList.addAll(allInfo);
				albumAdapter = new HomeAlbumAdapter(YoujiApplication.mApplication, albumList, itemClickListener,
						UploadAlbum2.getInstance().getMap(), selectedAlbums);
				listView.setAdapter(albumAdapter);
				// More than one album hides the clouds view; zero or one shows it and hides the
				// drag view.
				if (albumList.size() > 1) {
					cloudsView.setVisibility(View.GONE);
				} else {
					cloudsView.setVisibility(View.VISIBLE);
					dragView.setVisibility(View.GONE);
				}
				setFooter();
				// 加载相册后同步
				syncAlbums();
				long time2 = System.currentTimeMillis();
				LogManager.e("YoujiFragment", "loadData " + (time2 - time1)
						+ " ms ");
			}

		} catch (Exception e) {
			LogManager.e("YoujiFragment", "setFooter", e);
		}

	}

	/**
	 * this method is used to sync album
	 */
	private void syncAlbums() {
		// Stamped before any work, so even a run that sends no request restarts onResume's
		// 30-second window.
		lastSyncTime = SystemClock.uptimeMillis();
		StringBuilder stringBuilder = new StringBuilder();
		// 获取相册中travel_id的字符串
		AlbumInfo mAlbumInfo;
		// Collects travel ids of albums in state 2 as "id|"; an album with travel_id 0 first has
		// it refreshed from its stored row.
		for (int i = 0; i < albumList.size(); i++) {
			mAlbumInfo = albumList.get(i);
			LogManager.d("YoujiFragment", " info.state " + mAlbumInfo.state
					+ " info.travel_id  " + mAlbumInfo.travel_id);
			if (mAlbumInfo.state == 2) {

				if (mAlbumInfo.travel_id == 0) {
					try {
						AlbumInfo newInfo = YJLocal.getInstance()
								.getAlbumByAlbumId(mAlbumInfo.id);
						LogManager.d("YoujiFragment", " newInfo.travel_id "
								+ newInfo.travel_id);
						mAlbumInfo.travel_id = newInfo.travel_id;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (mAlbumInfo.travel_id != 0) {
					stringBuilder.append(mAlbumInfo.travel_id + "|");
				}
			}
		}

		// Example: ids 12 and 34 build "12|34|", trimmed to "12|34" for the URL; with no ids no
		// request is made.
		if (!TextUtils.isEmpty(stringBuilder.toString())) {
			String url = URLFactory.getTravelBaseInfo(stringBuilder.toString()
					.substring(0, stringBuilder.toString().length() - 1));
			LogManager.d("YoujiFragment", "url" + url);
			// The response goes to AlbumNetSyncListener.
			DataProvider.getInstance().getData(url, false,
					new AlbumNetSyncListener(this));
		}
	}

	private void initGuideView(View view) {
		try {
			guideView = view.findViewById(R.id.layout_segment_guide);
			// A tap on the overlay goes to GuideDismissClickListener2.
			guideView.setOnClickListener(new GuideDismissClickListener2(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置底部显示视图
	 */
	private void setFooter() {
		// With isNoDemoYoji the loading layout shows either nothing or the empty text; otherwise
		// the list gets a spacer footer only when it holds exactly one album.
		try {

			if (YoujiApplication.isNoDemoYoji) {
				if (albumList != null && albumList.size() > 0) {
					loadingLayout.hide();
				} else {
					loadingLayout.showEmpty("您还没有创建游记哦");
				}
				hideGuideViews();
			} else {
				if (albumList != null && albumList.size() <= 1) {
					onFewAlbums();
				}

				if (albumList.size() == 1) {
					LogManager.d("foot", " mAlbumInfoList.size()==1 ");
					// The previous footer is removed before a new one is added, so repeated calls
					// keep a single footer.
					if (footerView != null) {
						try {
							listView.removeFooterView(footerView);
							footerView = null;
						} catch (Exception e) {
						}
					}
					// The spacer is footerHeight + 1 px tall, so one item plus footer is taller
					// than the area between action bar and tab host.
					footerView = createFooterView();
					if (footerView != null) {
						LogManager.d("foot", " addFooterView ");
						listView.addFooterView(footerView);
					}
					cloudsView.setVisibility(View.VISIBLE);
				} else {
					// With zero or several albums any spacer footer is removed.
					if (footerView != null) {
						listView.removeFooterView(footerView);
						footerView = null;
					}
				}
			}

		} catch (Exception e) {
			LogManager.e("YoujiFragment", "setFooter", e);
		}
	}

	/**
	 * added view as footer when list has only one item
	 */
	private View createFooterView() {
		// A blank view used only for its height; see setFooter.
		View view = new View(getActivity());
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				footerHeight + 1);
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * confirm to cancel the running sync of the album
	 * 
	 * @param albumInfo
	 */
	private void showCancelSyncDialog(AlbumInfo albumInfo) {
		// "Yes" runs DeleteUploadDialogListener with this album; "No" goes to
		// EmptyDialogClickListener.
		new AlertDialog.Builder(getActivity())
				.setMessage("游记正在同步中，您是否要取消？")
				.setPositiveButton("是", new DeleteUploadDialogListener(this, albumInfo))
				.setNegativeButton("否", new EmptyDialogClickListener(this)).show();

	}

	/**
	 * show dialog to confirm upload again
	 * 
	 * @param albumInfo
	 */
	private void showReuploadDialog(final AlbumInfo albumInfo, final int position) {
		// "Yes" passes the album and its position to ConfirmUploadDialogListener.
		new AlertDialog.Builder(getActivity())
				.setMessage("是否需要重新上传")
				.setPositiveButton("是", new ConfirmUploadDialogListener(this, albumInfo, position))
				.setNegativeButton("否", new EmptyDialogOkListener(this)).show();
	}

	/**
	 * 编辑游记
	 * 
	 * @param position
	 */
	private void editAlbum(int position) {
		// Does nothing when position is at or past the list end or the entry is null; otherwise
		// opens EditAlbumActivity with the album id and mode 1.
		if (albumList != null && albumList.size() > position) {
			AlbumInfo info = albumList.get(position);
			if (info != null) {
				EditAlbumActivity.start(activity, info.getId(), 1);
			}
		}
	}

	/**
	 * 绑定控件
	 */
	private void initViews() {
		// getView() is the view returned by onCreateView.
		View view = getView();

		initGuideView(view);

		dragView = (DragView) view.findViewById(R.id.fragment_home_drag);
		clickTextView = (ImageView) view.findViewById(R.id.fragment_home_clicktextview);
		addImageView = (ImageView) view.findViewById(R.id.addsinglealbum);

		listView = (ObservableListView) view.findViewById(R.id.fragment_home_album_list);
		listView.setSmoothScrollbarEnabled(true);
		shareLayout = (LinearLayout) view.findViewById(R.id.fragment_home_bottom_layout);
		shareMaskView = view.findViewById(R.id.fragment_home_tran);
		shareQQText = (TextView) view.findViewById(R.id.fragment_home_share_qq_img);
		shareQZoneText = (TextView) view.findViewById(R.id.fragment_home_share_qq_album);
		shareTimelineText = (TextView) view.findViewById(R.id.fragment_home_share_wechat_img);
		shareWeChatText = (TextView) view.findViewById(R.id.fragment_home_share_wechat_album);
		shareCancelText = (TextView) view.findViewById(R.id.fragment_home_share_cancel);

		dragView.setVisibility(View.GONE);

		testCheckBox = (CheckBox) view.findViewById(R.id.testCheckBox);

		// The checked state of this box makes contribute send its request even when
		// contribute_state is not 1.
		testCheckBox.setVisibility(View.VISIBLE);

		// Wraps listView with a transparent background and starts hidden; setFooter later shows
		// its empty text or hides it.
		loadingLayout = new MLoadingLayout(getActivity(), listView);
		loadingLayout.getBackGround().setBackgroundColor(Color.parseColor("#00000000"));
		loadingLayout.hide();
		shareMaskView.setVisibility(View.GONE);
		cloudsView = view.findViewById(R.id.fragment_home_click_clouds);

		shareQZoneText.setOnClickListener(this);
		shareQQText.setOnClickListener(this);
		shareTimelineText.setOnClickListener(this);
		shareWeChatText.setOnClickListener(this);
		shareCancelText.setOnClickListener(this);
		addImageView.setOnClickListener(this);
		shareMaskView.setOnTouchListener(new YoujiTouchAnimationListener(this));
		// touchListener is a field initialized when the fragment is constructed, so it exists
		// before this call.
		listView.setOnTouchListener(touchListener);

		tabHostHeight = this.getResources().getDimensionPixelSize(R.dimen.main_tabhost_height);

	}

	@Override
	public void onDestroyView() {
		try {
			// Pending handler messages are dropped first so none arrive after the view is gone.
			standHandler.removeCallbacksAndMessages(null);

			UploadAlbum.getInstance().clear();
			LoadSystemAlbum.getInstance().clear();
			// These calls share one try block, so if unregistering the receiver throws, EventBus
			// unregister is skipped.
			getActivity().unregisterReceiver(albumReceiver);

			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroyView();

	}

	/**
	 * Matches by travel_id and resets upload_state to 0 on the first matching album only, then
	 * redraws the list.
	 */
	public void onEvent(DelCloudYoujiEvent event) {
		if (albumList != null) {
			int size = albumList.size();
			for (int i = 0; i < size; i++) {
				AlbumInfo info = albumList.get(i);
				if (info.travel_id == event.albumInfo.travel_id) {
					// 如果删除了就显示为未同步
					info.upload_state = 0;
					if (albumAdapter != null) {
						albumAdapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}
	}

	/**
	 * this method is used set some listeners
	 */
	private void initListeners() {
		// Item clicks, scroll callbacks, scroll events and drag events each go to their own
		// listener class.
		listView.setOnItemClickListener(new MyYoujiAlbumClickListener(this));

		initScrollCallbacks();

		listView.setOnScrollListener(new YoujiScrollListener(this));

		dragView.setOnDragView(new AlbumDragListener(this));

	}

	private void initScrollCallbacks() {
		listView.setScrollViewCallbacks(new YoujiScrollCallbacks(this));
	}

	private void onFewAlbums() {
	}

	/**
	 * Shows the recognition drag view only when more than one album is listed.
	 */
	private void onMultipleAlbums() {
		if (albumList != null && albumList.size() > 1) {
			// 列表往下拖过之后露出识图机器人, 可以把它拖到某个游记上
			dragView.setVisibility(View.VISIBLE);
		}

	}

	private void contribute(AlbumInfo albumInfo) {
		// Sends the contribute request only when contribute_state is 1 or the test checkbox is
		// checked; AlbumContributeListener gets the response.
		if (albumInfo.contribute_state == 1
				|| testCheckBox.isChecked()) {
			String url = URLFactory.getContribute(albumInfo.travel_id);
			DataProvider.getInstance().getData(url, false, new AlbumContributeListener(this, albumInfo));
		}
	}

	/**
	 * 分享游记
	 * 
	 * @param albumInfo  需要分享的游记相册
	 * @param position   相册所在列表的位置
	 */
	@SuppressWarnings("deprecation")
	private void shareAlbum(AlbumInfo albumInfo, int position) {
		// Reloads the album from the local store into currentAlbum; an album with a usable
		// travel_url is marked state 2 and saved, and if unmodified (modify 0) it goes straight to
		// addToCloud; otherwise an upload is started, offered by dialog, or reattached.
		try {
			LogManager.d("YoujiFragment", "share----position---->" + position);
			if (albumInfo != null) {
				currentAlbum = YJLocal.getInstance().getAlbumByAlbumId(albumInfo.id);
				// 如果相册同步过
				if (currentAlbum.travel_url != null
						&& !currentAlbum.travel_url.equals("null")
						&& !currentAlbum.travel_url.equals("")) {
					currentAlbum.state = 2;

					// Mirrors state and travel_id onto the caller's list object so the list
					// matches the saved row.
					if (albumInfo != null) {
						albumInfo.state = 2;
						albumInfo.travel_id = currentAlbum.travel_id;
					}

					LogManager.d("YoujiFragment", "mAlbumInfo.travel_id "
							+ currentAlbum.travel_id);
					YJLocal.getInstance().updateAlbum(currentAlbum);

					// 未修改过则直接加入云端,否则重新上传
					if (currentAlbum.modify == 0) {
						addToCloud(albumInfo);
						return;
					}
				}

				UploadAlbumTools2 uploadTools = UploadAlbum2.getInstance()
						.getUploadAlbumTools(currentAlbum.id);
				// 相册没上传过
				if (uploadTools == null) {
					if (NetTools.isWifi()) {
						// WIFI环境上传图片
						Toast.makeText(activity, R.string.uploading, Toast.LENGTH_SHORT).show();

						uploadTools = new UploadAlbumTools2(currentAlbum);
						uploadTools.uploadBitmap(currentAlbum, true);
						uploadTools.setListener(createUploadListener(
								albumInfo, position, uploadTools));

						LogManager.d("YoujiFragment", "正在上传");
					} else {
						// 非WIFI环境下提示上传
						if (Network.isAvailable(getActivity())) {
							showNetworkUploadDialog(uploadTools, albumInfo,
									position);
						} else {
							ToastUtil.showToast(getActivity(), R.string.network_error); 
						}

					}
				} else {
					// An existing tool in NO_UPLOAD follows the same Wi-Fi rule; one in
					// IS_UPLOADING only gets a fresh listener and a toast; any other state does
					// nothing here.
					if (uploadTools.getUploadState() == UploadAlbumTools2.UPLOAD_STATE.NO_UPLOAD) {
						if (NetTools.isWifi()) {
							// WIFI环境上传图片
							uploadTools
									.setListener(createUploadListener(
											albumInfo, position, uploadTools));
							uploadTools.uploadBitmap(currentAlbum, true);

							LogManager.d("YoujiFragment",
									"onShareClick NO_UPLOAD  正在上传");
						} else {
							// 非WIFI环境下提示上传
							if (Network.isAvailable(getActivity())) {
								showNetworkUploadDialog(uploadTools,
										albumInfo, position);
							} else {
								ToastUtil.showToast(getActivity(), R.string.network_error); 
							}
						}

					} else if (uploadTools.getUploadState() == UploadAlbumTools2.UPLOAD_STATE.IS_UPLOADING) {
						uploadTools.setListener(createUploadListener(
								albumInfo, position, uploadTools));
						Toast.makeText(activity, R.string.uploading, Toast.LENGTH_SHORT).show();
					}
					LogManager.d("YoujiFragment", "如果在其它地方已经触发了上传");
				}
			}
		} catch (Exception e) {
			LogManager.e("YoujiFragment", "onClick", e);
		}
	}

	private void uploadAlbum(AlbumInfo mAlbumInfo) {
		// 如果已经在上传
		UploadAlbumTools2 uploadTools = UploadAlbum2.getInstance()
				.getUploadAlbumTools(mAlbumInfo.id);
		if (uploadTools == null) {
			Toast.makeText(activity, R.string.uploading, Toast.LENGTH_SHORT).show();

			uploadTools = new UploadAlbumTools2(mAlbumInfo);
			uploadTools.uploadBitmap(mAlbumInfo, false);
			uploadTools.setListener(createUploadListener(mAlbumInfo, 0,
					uploadTools));

			LogManager.d("YoujiFragment", "正在上传");
		} else {
			if (uploadTools.getUploadState() == UploadAlbumTools2.UPLOAD_STATE.NO_UPLOAD) {
				uploadTools.uploadBitmap(mAlbumInfo, false);
				uploadTools.setListener(createUploadListener(mAlbumInfo, 0,
						uploadTools));
			} else {
				uploadTools.setListener(createUploadListener(mAlbumInfo, 0,
						uploadTools));
			}
		}
	}

	private void addToCloud(AlbumInfo mAlbumInfo) {
		// 验证数据
		if (mAlbumInfo.travel_id > 0) {
			String url = URLFactory.getAddToCloud(mAlbumInfo.travel_id + "");
			DataProvider.getInstance().getData(url, false,
					new AlbumUploadListener(this, mAlbumInfo));
		}
	}

	/**
	 * create upload listener with type IUploadListener
	 */
	private UploadAlbumTools2.IUploadListener createUploadListener(
			AlbumInfo albumInfo, int position, UploadAlbumTools2 uploadTools) {
		// Marks the album uploading (1) in memory and in the store and notifies the adapter before
		// handing back the listener.
		albumInfo.upload_state = 1;
		updateUploadState(albumInfo, 1);
		albumAdapter.setCurrentUpload();
		return new UploadProgressListener(this, albumInfo);
	}

	/**
	 * update album upload state
	 * 
	 * @param albumInfo
	 * @param uploadState
	 */
	private void updateUploadState(AlbumInfo albumInfo, int uploadState) {
		try {
			// Reads the stored row again and changes only upload_state on it, so other fields are
			// saved as stored; a missing row or an exception leaves the store unchanged.
			AlbumInfo newInfo = YJLocal.getInstance().getAlbumByAlbumId(
					albumInfo.id);
			if (newInfo != null) {
				newInfo.upload_state = uploadState;
				YJLocal.getInstance().updateAlbum(newInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除游记
	 * 
	 * @param position  要删除的相册在列表中的位置
	 */
	private void confirmDeleteAlbum(int position) {
		// Requires a position inside the list; an album with upload_state 1 gets the warning text
		// instead of the normal delete prompt.
		if (this.albumList != null && this.albumList.size() > position && this.albumList.size() != 0) {
			AlbumInfo albumInfo = this.albumList.get(position);
			if (albumInfo != null) {
				String message = this.getResources().getString(
						R.string.main_home_whether_to_delete_album);

				if (albumInfo.upload_state == 1) {
					message = "此游记正在同步中，您确认要删除？";
				}

				String title = this.getResources().getString(R.string.dialog_title);
				String confirm = this.getResources().getString(R.string.dialog_confirm);
				String cancel = this.getResources().getString(R.string.dialog_cancel);
				// DeleteAlbumDialogListener receives the album id and list position; the dialog is
				// shown only while the activity is not finishing.
				Dialog chooseDialog = DialogTools.getMessageDialog(activity, title,
						message, confirm, cancel, null,
						new DeleteAlbumDialogListener(this, albumInfo.id,
								position));
				if (!activity.isFinishing()) {
					chooseDialog.show();
				}
			}
		}
	}

	/**
	 * 开始识图
	 */
	public void beginDiscern() {
		// Uses the album the adapter marks as selected; with none, recognition is cancelled.
		AlbumInfo albumInfo = albumAdapter.getSelectAlbumInfo();

		if (albumInfo == null) {
			LogManager.d("YoujiFragment", "beginDiscern  cancelDiscern----");
			// 若没有相册选中,则取消识图
			cancelDiscern();
			return;
		}
		List<PictureInfo> infoList = YJLocal.getInstance()
				.getPictureByContentType(albumInfo.id, 1);

		// Only content type 1 pictures are sent; types 2 and 3 are looked up just to choose an
		// explanatory toast before cancelling.
		if (infoList == null || infoList.size() == 0) {
			infoList = YJLocal.getInstance().getPictureByContentType(
					albumInfo.id, 2);
			if (infoList != null && infoList.size() != 0) {
				Toast.makeText(YoujiApplication.mApplication,
						R.string.discern_not_support_food, Toast.LENGTH_SHORT)
						.show();
			} else {
				infoList = YJLocal.getInstance().getPictureByContentType(
						albumInfo.id, 3);
				if (infoList != null && infoList.size() != 0) {
					Toast.makeText(YoujiApplication.mApplication,
							R.string.discern_not_support_people,
							Toast.LENGTH_SHORT).show();
				}
			}

			// 若没有可识图的照片 ,则取消识图
			cancelDiscern();

		} else {
			// On Wi-Fi recognition starts at once; otherwise the user confirms through
			// showMobileDiscernDialog.
			if (NetTools.isWifi()) {
				startDiscern(albumInfo, infoList);
			} else {
				showMobileDiscernDialog(albumInfo, infoList);
			}
		}
	}

	/**
	 * 识图结束,弹出识图成功的界面或取消识图
	 */
	public void onDiscernOver() {
		discernEndTime = System.currentTimeMillis();
		// Keeps the recognition state shown for at least DISCERN_LEAVE_TIME: started at 0 and
		// finished at 3000 ms gives 5000 ms left, so MSG_DISCERN_DELAY is posted for 5000 ms;
		// finishing at 9000 ms gives -1000, so the result shows now.
		long time = DISCERN_LEAVE_TIME - (discernEndTime - discernStartTime);
		if (time > 0) {
			LogManager.d("YoujiFragment",
					"onDiscernOver  isDiscernCanceled-->" + isDiscernCanceled + "  time="
							+ time);
			// A cancelled run with time left posts nothing and does not call cancelDiscern again.
			if (!isDiscernCanceled) {
				scheduleDiscernCheck(MSG_DISCERN_DELAY, time);
			}
		} else {
			LogManager.d("YoujiFragment",
					"onDiscernOver  isDiscernCanceled-->" + isDiscernCanceled);
			if (!isDiscernCanceled) {
				Toast.makeText(YoujiApplication.mApplication,
						R.string.discern_over, Toast.LENGTH_SHORT).show();
			}
			cancelDiscern();
		}
	}

	public void discernOver() {
		LogManager.d("YoujiFragment", "discernOver  isDiscernCanceled-->" + isDiscernCanceled);
		// Shows the finish toast unless the run was cancelled, then resets through cancelDiscern
		// in both cases.
		if (!isDiscernCanceled) {
			Toast.makeText(YoujiApplication.mApplication, R.string.discern_over,
					Toast.LENGTH_SHORT).show();
		}
		cancelDiscern();
	}

	/**
	 * 取消识图
	 */
	public void cancelDiscern() {
		LogManager.d("YoujiFragment", "cancelDiscern  111111111  isDiscernCanceled-->"
				+ isDiscernCanceled);
		// Set first so any later onDiscernOver or discernOver call skips its toast.
		isDiscernCanceled = true;
		LogManager.d("YoujiFragment", "cancelDiscern----541");
		// -1 clears the adapter's selected album; the drag view image resets and MSG_CHANGE_IMAGE
		// is posted for 5 s later.
		albumAdapter.setSelectAlbum(-1);
		dragView.setImageResource(R.drawable.enterprise_discern);
		scheduleDiscernCheck(MSG_CHANGE_IMAGE, 5000L);
		keepStandAnimation = false;
		if (discernTools != null) {
			discernTools.cancel();
		}
	}

	/**
	 * 开始识图(wifi状态下)
	 * 
	 * @param albumInfo  需要识图的相册信息
	 * @param infoList   相册内的图片信息
	 */
	private void startDiscern(AlbumInfo albumInfo, List<PictureInfo> infoList) {
		// Clears the cancel flag before starting so this run's finish can report; the start time
		// feeds onDiscernOver.
		isDiscernCanceled = false;
		albumAdapter.setDragStage(true);
		discernStartTime = System.currentTimeMillis();
		discernTools = new DiscernTools();

		discernTools.beginDiscern(albumInfo, infoList);
	}

	/**
	 * 非Wifi下是否上传图片并显示弹窗
	 * 
	 * @param uploadTools  上传管理器
	 * @param albumInfo    相册信息
	 * @param position     相册在列表中的位置
	 */
	private void showNetworkUploadDialog(UploadAlbumTools2 uploadTools,
			AlbumInfo albumInfo, int position) {
		// Confirming goes to UploadRetryDialogListener with the tool (which may be null), album
		// and position; shown only while the activity is not finishing.
		String message = this.getResources().getString(R.string.cacel_wifi_upload_dialog);

		String title = this.getResources().getString(R.string.dialog_title);
		String confirm = this.getResources().getString(R.string.dialog_confirm);
		String cancel = this.getResources().getString(R.string.dialog_cancel);
		Dialog chooseDialog = DialogTools.getMessageDialog(activity, title, message,
				confirm, cancel, null, new UploadRetryDialogListener(this,
						uploadTools, albumInfo, position));
		if (!activity.isFinishing()) {
			chooseDialog.show();
		}
	}

	/**
	 * 非WiFi情况下是否识图并显示弹窗提示
	 * 
	 * @param albumInfo  需要识图的相册信息
	 * @param infoList   该相册中包含的图片信息
	 */
	private void showMobileDiscernDialog(final AlbumInfo albumInfo,
			final List<PictureInfo> infoList) {
		// Confirming goes to DiscernDialogListener with the album and its type 1 pictures.
		String message = this.getResources().getString(R.string.not_wifi_discern_dialog);

		String title = this.getResources().getString(R.string.dialog_title);
		String confirm = this.getResources().getString(R.string.dialog_confirm);
		String cancel = this.getResources().getString(R.string.dialog_cancel);
		Dialog chooseDialog = DialogTools.getMessageDialog(activity, title, message,
				confirm, cancel, null, new DiscernDialogListener(this,
						albumInfo, infoList));
		if (!activity.isFinishing()) {
			chooseDialog.show();
		}
	}

	/**
	 * 遍历所有item,获得拖放的时候应该插入的item
	 * 
	 * @return 目标item在列表中的位置,没有则为-1
	 */
	private int findDragTargetPosition(int top, int bottom, int dx, int dy) {
		// Scans the visible children for the one whose vertical span strictly contains the dragged
		// box's top and bottom; any exception returns -1.
		int result = -1;
		try {
			for (int i = 0; i < visibleItemCount; i++) {
				// 获取每个item的top和bottom值
				View v1 = listView.getChildAt(i);
				if (v1 == null) {
					continue;
				}

				int top1 = v1.getTop();
				int bottom1 = v1.getBottom();
				LogManager.d("drag", " dx " + dx + " dy " + dy);
				if (top > top1 && bottom < bottom1) {
					// The last visible child is accepted only when the drag moved more than
					// dragThreshold on either axis.
					if (i == visibleItemCount - 1) {
						// 如果是最后一个,移动距离太小则不算
						if (Math.abs(dx) <= dragThreshold && Math.abs(dy) <= dragThreshold) {
						} else {
							result = firstVisiblePosition + i + 1;
						}
					} else {
						// AlbumDragListener 从 1 数起(1 是第一个游记), 列表没有表头
						result = firstVisiblePosition + i + 1;
						break;
					}
				}
			}
		} catch (Exception e1) {
		}
		return result;
	}

	/**
	 * 列表触摸监听
	 */
	private View.OnTouchListener touchListener = new YoujiTouchPositionListener(this);

	/**
	 * 打开第一个云端游记
	 */
	private void openCloudAlbum() {
		try {
			// Opens cloud album 0 through AlbumActivity with flag true.
			if (cloudAlbumList != null && cloudAlbumList.size() > 0) {
				AlbumInfo albumInfo = cloudAlbumList.get(0);
				if (albumInfo != null) {
					AlbumActivity.start(activity, albumInfo.id,
							true);
				}
			}
		} catch (Exception e) {
			LogManager.e("YoujiFragment", "setOnItemClickListener", e);
		}
	}

	/**
	 * 打开分享
	 */
	private void openShare() {
		try {
			if (cloudAlbumList != null && cloudAlbumList.size() > 0) {
				AlbumInfo albumInfo = cloudAlbumList.get(0);
				if (albumInfo != null) {
					// Sets the share target before sliding the share layout up from its bottom and
					// fading the mask in over 300 ms.
					currentAlbum = albumInfo;
					AnimationTools.showAnimation(shareLayout, 300, shareLayout.getBottom(), 0);
					AnimationTools.showAlphaAnimation(shareMaskView, 300, 0.0f, 1f);
				}
			}
		} catch (Exception e) {
			LogManager.e("YoujiFragment", "setOnItemClickListener", e);
		}
	}

	public boolean isShowingShare() {
		boolean showed = false;
		try {
			// The mask's visibility is what marks the share panel as open.
			if (shareMaskView != null && shareMaskView.getVisibility() == View.VISIBLE) {
				showed = true;
			}
		} catch (Exception e) {
			LogManager.e("YoujiFragment", "hideShareView", e);
		}
		return showed;
	}

	/**
	 * 隐藏分享
	 */
	public void hideShareView() {
		try {
			// Reverses openShare's animations only while the mask is visible.
			if (shareMaskView != null && shareMaskView.getVisibility() == View.VISIBLE) {
				AnimationTools.showAnimation(shareLayout, 300, 0, shareLayout.getBottom());
				AnimationTools.showAlphaAnimation(shareMaskView, 300, 1f, 0.0f);
			}
		} catch (Exception e) {
			LogManager.e("YoujiFragment", "hideShareView", e);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.addsinglealbum:
			// Starts photo selection with request value 1.
			SelectPhotoActivity.start(activity, 1);
			break;
		case R.id.cloud_share_image:
		case R.id.cloud_share_text:
			openShare();
			// Counters live in the ReportTools.Event singleton.
			ReportTools.Event.getInstance().share_count += 1;
			break;

		case R.id.cloud_look:
			openCloudAlbum();

			ReportTools.Event.getInstance().look_count += 1;

			break;
		case R.id.fragment_home_share_wechat_img: // 分享微信朋友圈
			// Each share target sets needSync, sends contribute for currentAlbum, shares, then
			// slides the panel down and fades the mask out.
			needSync = true;
			contribute(currentAlbum);
			// Scene 1 is the WeChat timeline and scene 0 a chat, as documented on shareToWeChat.
			shareToWeChat(1, currentAlbum);
			AnimationTools.showAnimation(shareLayout, 300, 0, shareLayout.getBottom());
			AnimationTools.showAlphaAnimation(shareMaskView, 300, 1f, 0.0f);
			break;
		case R.id.fragment_home_share_wechat_album: // 分享微信好友
			needSync = true;
			contribute(currentAlbum);
			shareToWeChat(0, currentAlbum);
			AnimationTools.showAnimation(shareLayout, 300, 0, shareLayout.getBottom());
			AnimationTools.showAlphaAnimation(shareMaskView, 300, 1f, 0.0f);
			break;
		case R.id.fragment_home_share_qq_album: // 分享QQ空间
			needSync = true;
			contribute(currentAlbum);
			// true sends to QZone; false sends to a QQ friend.
			shareToQQ(currentAlbum, true);
			AnimationTools.showAnimation(shareLayout, 300, 0, shareLayout.getBottom());
			AnimationTools.showAlphaAnimation(shareMaskView, 300, 1f, 0.0f);
			break;
		case R.id.fragment_home_share_qq_img: // 分享QQ好友
			needSync = true;
			contribute(currentAlbum);
			shareToQQ(currentAlbum, false);
			AnimationTools.showAnimation(shareLayout, 300, 0, shareLayout.getBottom());
			AnimationTools.showAlphaAnimation(shareMaskView, 300, 1f, 0.0f);
			break;
		case R.id.fragment_home_share_cancel:
			AnimationTools.showAnimation(shareLayout, 300, 0, shareLayout.getBottom());
			AnimationTools.showAlphaAnimation(shareMaskView, 300, 1f, 0.0f);
			break;
		default:
			break;
		}
	}

	/**
	 * 分享到微信朋友圈或微信会话
	 * 
	 * @param shareScene  分享场景（0为微信会话，1为朋友圈）
	 * @param albumInfo   分享的相册信息
	 */
	private void shareToWeChat(int shareScene, AlbumInfo albumInfo) {
		// A null album or no WeChat install ends with a toast; otherwise the local cover path in
		// face is shared.
		if (albumInfo == null) {
			Toast.makeText(activity, "albumInfo==null", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// 如果未安装微信,返回
		if (!ShareToWeiXin.isInstalled(activity)) {
			Toast.makeText(activity, R.string.share_no_install_wx,
					Toast.LENGTH_SHORT).show();
			return;
		}

		String url = albumInfo.face;
		shareWithFace(url, shareScene, albumInfo);

	}

	/**
	 * 分享相册封面到微信
	 * 
	 * @param facePath     相册封面本地路径
	 * @param shareScene   分享的场景
	 * @param albumInfo    分享的相册的信息
	 */
	private void shareWithFace(String facePath, int shareScene, AlbumInfo albumInfo) {
		// Loads the cover at 150x150 px rotated by the album's orientation; AlbumShareListener
		// receives the result together with the scene.
		FileManager.loadImgFormLocal(facePath, 150, 150,
				AlbumTools.getDegree(albumInfo.orientation),
				new AlbumShareListener(this, albumInfo, shareScene));
	}

	/**
	 * 分享时游记的描述，包含游记的日期与照片总数
	 */
	private String getShareDescription(AlbumInfo albumInfo) {
		// Formats share_description with the picture count, prefixed by the formatted date and two
		// spaces when one exists; any exception returns "".
		String detail = "";
		try {
			String description = this.getResources().getString(R.string.share_description);
			int count = 0;
			// count stays 0 when the album is null.
			if (albumInfo != null) {
				count = albumInfo.count;
			}

			String date = AlbumTools.getFormatYMD(albumInfo.date);
			if (date == null || date.equals("") || date.equals("null")) {
				detail = String.format(description, count);
			} else {
				detail = date + "  " + String.format(description, count);
			}
		} catch (Exception e) {
			LogManager.e("YoujiFragment", "shareToQQ", e);
		}
		return detail;
	}

	/**
	 * 分享到QQ好友或QQ空间
	 * 
	 * @param albumInfo    分享的相册信息
	 * @param isShareToQQZone    是否分享到QQ空间(true，分享到QQ空间，否则分享到QQ好友)
	 */
	private void shareToQQ(AlbumInfo albumInfo, boolean isShareToQQZone) {
		try {

			// Returns without message when the QQ client object or the album is null, or when the
			// album has no usable travel_url.
			if (ShareToQQ.mTencent == null) {
				return;
			}
			if (albumInfo == null) {
				return;
			}
			if (albumInfo.travel_url != null
					&& !albumInfo.travel_url.equals("null")
					&& !albumInfo.travel_url.equals("")) {
				// 如果未安装QQ,返回
				if (!ShareToQQ.isInstalled(activity)) {
					Toast.makeText(activity, R.string.share_no_install_qq,
							Toast.LENGTH_SHORT).show();
					return;
				}
				
				LogManager.d("YoujiFragment", "albumInfo.travel_url--->"
						+ albumInfo.travel_url);
				String title = getResources().getString(R.string.dialog_title);

				// Falls back to the local cover path when faceUrl is null, blank or the literal
				// "null".
				String iconUrl = albumInfo.faceUrl;
				if (iconUrl == null || iconUrl.trim().equals("")
						|| iconUrl.equals("null")) {
					iconUrl = albumInfo.face;
				}
				String targetUrl = albumInfo.travel_url;

				// 得到分享的描述信息
				String summary = getShareDescription(albumInfo);
				// The last argument is the negation of isShareToQQZone.
				ShareToQQ.shareToQQ(activity, ShareToQQ.mTencent,
						albumInfo.name, iconUrl, targetUrl, summary, title,
						!isShareToQQZone);
			}
		} catch (Exception e) {
			LogManager.e("YoujiFragment", "shareToQQ", e);
		}

	}

	// 识图handler消息类型
	private final int MSG_DISCERN_DELAY = 4;
	/**
	 * Handled by StandAnimationHandler; cancelDiscern posts it with a 5000 ms delay.
	 */
	private final int MSG_CHANGE_IMAGE = 1;

	/**
	 * Minimum time in milliseconds between startDiscern and showing the result; see onDiscernOver.
	 */
	private final static int DISCERN_LEAVE_TIME = 8000;

	/**
	 * 发送延期Handler识图检查任务
	 * 
	 * @param what 触发的Handler类型，用来区分
	 * @param delayMillis 延期时间(ms)
	 */
	private void scheduleDiscernCheck(int what, long delayMillis) {
		// Message.obtain reuses a pooled Message; only the what code is set.
		Message message = Message.obtain();
		message.what = what;
		standHandler.sendMessageDelayed(message, delayMillis);
	}
	
	
	/**
	 * 停止识图动画(如果被置为顽固不可停则不会被停止)
	 */
	public void stopStandAnimation() {
		// Resets the drag view image only while keepStandAnimation is false.
		if (!keepStandAnimation) {
			dragView.setImageResource(R.drawable.enterprise_discern);
			return;
		}

	}

	public void startStandAnimation() {
		if (!keepStandAnimation) {
			return;
		}
	}


	
	/**
	 * 解除识图不可停顽固功能
	 */
	public void recoverStandAnimation() {
		// Clears the keep flag and resets the drag view image, so stopStandAnimation works again
		// afterward.
		keepStandAnimation = false;
		dragView.setImageResource(R.drawable.enterprise_discern);
	}

	
	/**
	 * 隐藏相册详情进入提示
	 */
	public void hideClickTextView() {
		// Hides the hint image that clickTextView refers to.
		clickTextView.setVisibility(View.GONE);
	}
	
}
