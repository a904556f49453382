/*
 * Shows the user's locally stored albums in a list and drives sharing, uploading and picture
 * recognition for them. onActivityCreated binds views and listeners, loads albums from YJLocal and
 * registers a broadcast receiver. onResume refetches travel info when needRefresh is set or 30
 * seconds have passed. The album list, uploadProgressMap and errorAlbums are handed to
 * HomeAlbumAdapter and then changed in place. A share click either opens the share panel or starts
 * an upload whose UploadListener ends in contributeAlbum. Public static accessors let helper
 * listeners reach private state.
 */
package com.garnevex.youji.fragment;

import android.app.Activity;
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

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.file.FileManager;
import com.garnevex.common.local.bean.User;
import com.garnevex.common.tools.DialogTools;
import com.garnevex.common.tools.DisplayMetricsTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.widget.LoadingLayout;
import com.garnevex.widget.ObservableListView;
import com.garnevex.youji.AlbumActivity;
import com.garnevex.youji.EditAlbumActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.SelectPhotoActivity;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.adapter.HomeAlbumAdapter;
import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.bean.GroupJson;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.iface.IFace;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.share.ShareToQQ;
import com.garnevex.youji.share.ShareToWeiXin;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.tools.DiscernTools;
import com.garnevex.youji.tools.LoadSystemAlbum;
import com.garnevex.youji.tools.ReportTools;
import com.garnevex.youji.tools.UploadAlbum;
import com.garnevex.youji.tools.UploadAlbumTools;
import com.garnevex.youji.tools.UploadAlbumTools.UPLOAD_STATE;
import com.garnevex.youji.views.DragView;
import com.garnevex.youji.views.MLoadingLayout;

import config.MyConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.AlbumChangeReceiver;
import unnamed.AlbumDragListener2_6;
import unnamed.AlbumScrollListener2_6;
import unnamed.ContributeDataListener2;
import unnamed.ShareImageListener2;
import unnamed.GuideScrollRunnable;
import unnamed.AlbumListDataListener;
import unnamed.GuideDismissClickListener2_6;
import unnamed.YoujiItemClickListener;
import unnamed.AnimationTouchListener;
import unnamed.TouchPositionListener;
import unnamed.MyYoujiAlbumClickListener2_6;
import unnamed.YoujiScrollListener2_6;
import unnamed.DiscernDialogListener2_6;
import unnamed.DeleteAlbumDialogListener2_6;
import unnamed.UploadAlbumDialogListener;
import unnamed.TravelPostDataListener;
import unnamed.UploadPictureRequestListener;
import unnamed.StandAnimationHandler2_6;

public class MyYoujiFragment2_6 extends Fragment implements View.OnClickListener{
    //相册集合
    private List<AlbumInfo> albumInfoList = new ArrayList<AlbumInfo>();
    private ObservableListView listview;
    private LinearLayout sharePanel;
    private View shareMask;
    private HomeAlbumAdapter adapter;
    private TextView shareWeixinSessionText;
    private TextView shareWeixinTimelineText;
    private TextView shareToQqText;
    private TextView shareToQzoneText;
    private TextView cancelShareText;
    private View emptyHintView;
    private Activity activity;
    /**
     * Cached listener for the album being uploaded. obtainUploadListener reuses it while the album
     * id matches and swaps it otherwise.
     */
    private MyYoujiFragment2_6$UploadListener uploadListener = null;
    private DragView dragView;
    private ImageView addButton;
    private ImageView clickHintView;
    private DiscernTools discernTools = null;
    /**
     * Maps album id to upload percent and is shared with the adapter. It is set to 0 when a
     * listener is obtained and updated by UploadListener.onProgress. finishUpload sets it to 99.
     * The entry is removed on upload error, or when a shared album already has a travel URL.
     */
    private HashMap<Integer,Integer> uploadProgressMap = new HashMap<Integer,Integer>();
    //第一个可见位置
    private int firstVisiblePosition;
    //可见子项数量
    private int visibleItemCount;
    //选中的position
    private int selectedPosition = -1;
    //需要拖动到的位置
    private int dragPosition;

    /**
     * Pixel distance a drag must exceed to drop on the last visible row. This 50 is replaced in
     * onActivityCreated by 35 dp converted to pixels.
     */
    private int dragThreshold = 50;

    /**
     * Set by the share buttons in onClick, so the next onResume refetches travel info regardless
     * of the 30 second interval.
     */
    private boolean needRefresh;

    private View guideView;

    //用来监听应用内相册操作的广播
    private BroadcastReceiver albumActionReceiver = new AlbumChangeReceiver(this);

    //当前操作的相册
    private AlbumInfo currentAlbum = null;
    /**
     * Handed to the adapter together with the progress map. UploadListener.onError removes the
     * album that failed.
     */
    private HashSet<AlbumInfo> errorAlbums = new HashSet<AlbumInfo>();
    /**
     * SystemClock.uptimeMillis at the last fetchTravelInfo call. onResume refetches once more than
     * 30000 ms have passed since then.
     */
    private long lastRefreshTime;

    /**
     * Pixel size of the same dimension resource that onActivityCreated reads as the global
     * navigation height.
     */
    private int actionBarHeight;

    //点击进入详情等ItemView触发的动作，在fragment中处理
    private IFace.IOnListItemClick itemClickListener = new YoujiItemClickListener(this);
    public float lastTouchY = 0.0f;
    private View.OnTouchListener listTouchListener = new TouchPositionListener(this);
    /**
     * Receives delayed messages from sendDelayedMessage: what 1 from cancelDiscern and what 4 from
     * onDiscernOver. onDestroyView drops all of them.
     */
    private StandAnimationHandler2_6 handler = new StandAnimationHandler2_6(this);
    /**
     * Cleared by cancelDiscern and recoverStandAnimation. stopStandAnimation resets the drag image
     * only while this is false.
     */
    private boolean standPaused = false;
    private CheckBox contributeCheckBox;
    private LoadingLayout loadingLayout;
    private int footerHeight;
    private View footerView;
    /**
     * When true, handleShareClick on an uploaded, unmodified album calls requestContribute instead
     * of opening the share panel.
     */
    private boolean contributing;

    /**
     * These public static methods give outside helpers, such as UploadListener, access to private
     * fields and methods. Each setter returns the value it just stored.
     */
    public static int callFindDropPosition(MyYoujiFragment2_6 fragment, int top, int bottom, int dx, int dy) {
        return fragment.findDropPosition(top, bottom, dx, dy);
    }

    public static ObservableListView getListView(MyYoujiFragment2_6 fragment) {
        return fragment.listview;
    }

    public static MyYoujiFragment2_6$UploadListener callObtainUploadListener(MyYoujiFragment2_6 fragment,
            AlbumInfo albumInfo, int position, UploadAlbumTools tool) {
        return fragment.obtainUploadListener(albumInfo, position, tool);
    }

    public static AlbumInfo setCurrentAlbum(MyYoujiFragment2_6 fragment, AlbumInfo albumInfo) {
        fragment.currentAlbum = albumInfo;
        return albumInfo;
    }

    public static void callShowDeleteDialog(MyYoujiFragment2_6 fragment, int position) {
        fragment.showDeleteDialog(position);
    }

    public static void callSendDelayedMessage(MyYoujiFragment2_6 fragment, int what, long delay) {
        fragment.sendDelayedMessage(what, delay);
    }

    public static void callHandleShareClick(MyYoujiFragment2_6 fragment, AlbumInfo info, int position) {
        fragment.handleShareClick(info, position);
    }

    public static void callStartDiscern(MyYoujiFragment2_6 fragment, AlbumInfo info, List<PictureInfo> pictures) {
        fragment.startDiscern(info, pictures);
    }

    public static boolean setContributing(MyYoujiFragment2_6 fragment, boolean contributing) {
        fragment.contributing = contributing;
        return contributing;
    }

    public static View getGuideView(MyYoujiFragment2_6 fragment) {
        return fragment.guideView;
    }

    public static void callOpenEditAlbum(MyYoujiFragment2_6 fragment, int position) {
        fragment.openEditAlbum(position);
    }

    public static void callRequestContribute(MyYoujiFragment2_6 fragment, AlbumInfo albumInfo) {
        fragment.requestContribute(albumInfo);
    }

    public static boolean setStandPaused(MyYoujiFragment2_6 fragment, boolean standPaused) {
        fragment.standPaused = standPaused;
        return standPaused;
    }

    public static int setFirstVisiblePosition(MyYoujiFragment2_6 fragment, int firstVisiblePosition) {
        fragment.firstVisiblePosition = firstVisiblePosition;
        return firstVisiblePosition;
    }

    public static List<AlbumInfo> getAlbumInfoList(MyYoujiFragment2_6 fragment) {
        return fragment.albumInfoList;
    }

    public static void callUploadAlbumFace(MyYoujiFragment2_6 fragment, AlbumInfo info) {
        fragment.uploadAlbumFace(info);
    }

    public static int setVisibleItemCount(MyYoujiFragment2_6 fragment, int visibleItemCount) {
        fragment.visibleItemCount = visibleItemCount;
        return visibleItemCount;
    }

    public static void callFinishUpload(MyYoujiFragment2_6 fragment, AlbumInfo album) {
        fragment.finishUpload(album);
    }

    public static boolean isContributing(MyYoujiFragment2_6 fragment) {
        return fragment.contributing;
    }

    public static int setSelectedPosition(MyYoujiFragment2_6 fragment, int selectedPosition) {
        fragment.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static String callBuildShareDescription(MyYoujiFragment2_6 fragment, AlbumInfo albumInfo) {
        return fragment.buildShareDescription(albumInfo);
    }

    public static HashSet<AlbumInfo> getErrorAlbums(MyYoujiFragment2_6 fragment) {
        return fragment.errorAlbums;
    }

    public static int setDragPosition(MyYoujiFragment2_6 fragment, int dragPosition) {
        fragment.dragPosition = dragPosition;
        return dragPosition;
    }

    public static Activity getAttachedActivity(MyYoujiFragment2_6 fragment) {
        return fragment.activity;
    }

    public static LinearLayout getSharePanel(MyYoujiFragment2_6 fragment) {
        return fragment.sharePanel;
    }

    public static View getShareMask(MyYoujiFragment2_6 fragment) {
        return fragment.shareMask;
    }

    public static AlbumInfo getCurrentAlbum(MyYoujiFragment2_6 fragment) {
        return fragment.currentAlbum;
    }

    public static HomeAlbumAdapter getAdapter(MyYoujiFragment2_6 fragment) {
        return fragment.adapter;
    }

    public static int getSelectedPosition(MyYoujiFragment2_6 fragment) {
        return fragment.selectedPosition;
    }

    public static DragView getDragView(MyYoujiFragment2_6 fragment) {
        return fragment.dragView;
    }

    public static ImageView getClickHintView(MyYoujiFragment2_6 fragment) {
        return fragment.clickHintView;
    }

    public static int getDragPosition(MyYoujiFragment2_6 fragment) {
        return fragment.dragPosition;
    }

    public static int getActionBarHeight(MyYoujiFragment2_6 fragment) {
        return fragment.actionBarHeight;
    }

    public static void callCheckAlbumCount(MyYoujiFragment2_6 fragment) {
        fragment.checkAlbumCount();
    }

    public static void callUpdateEmptyState(MyYoujiFragment2_6 fragment) {
        fragment.updateEmptyState();
    }

    public static HashMap<Integer,Integer> getUploadProgressMap(MyYoujiFragment2_6 fragment) {
        return fragment.uploadProgressMap;
    }

    public static void callRefreshFooterState(MyYoujiFragment2_6 fragment) {
        fragment.refreshFooterState();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the later toasts, dialogs and activity starts that need a context.
        this.activity = activity;
        LogManager.d("aa", " onAttach ");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout. Views are looked up later in initViews, once getView returns
        // them.
        View view = inflater.inflate(2130903135, container, false);
        LogManager.d("aa", " onCreateView ");
        return view;
    }

    public boolean onBackPress(){
        // Returns true only when the guide overlay was visible, after fading it out over 300 ms
        // and storing 0 under FIRST_FRAGMENT_GUIDE. false means nothing was handled here.
        boolean isShowing = false;
        if(guideView.getVisibility()== View.VISIBLE){
            MyConfig.setNormalValue("FIRST_FRAGMENT_GUIDE",0);
            AnimationTools.showAlphaAnimation(guideView,300,1.0f,0.0f);
            isShowing = true;
        }
        return isShowing;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try{
            LogManager.d("aa", " onActivityCreated ");
            final float actionBarSize = getActivity().getResources().getDimension(2131230720);
            final float globalNavigationHeight = getActivity().getResources().getDimension(2131230749);
            // Footer height is the screen height minus the action bar and global navigation
            // heights, e.g. 1920 - 144 - 150 = 1626 px. refreshFooterState uses it for the
            // single-album footer.
            footerHeight =  (int)(YoujiApplication.mScreenHeight - actionBarSize - globalNavigationHeight);
            // initViews must run first, because initListeners, loadAlbumsFromLocal and
            // refreshFooterState dereference the views it looks up. An exception at any step skips
            // the remaining ones, including receiver registration.
            initViews();
            initListeners();
            loadAlbumsFromLocal();
            dragThreshold = DisplayMetricsTools.dip2px(activity,35);
            registerActionReceiver();
        }catch(Exception e){
            LogManager.e("YoujiFragment", "onCreate", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.d("aa", " onResume ");
        // Example: last fetch at uptime 100000 and now 131000 gives 31000 > 30000, so travel info
        // is refetched. needRefresh is cleared only after the fetch has been started.
        if(needRefresh || SystemClock.uptimeMillis()  - lastRefreshTime > 30 * 1000){
            fetchTravelInfo();
            needRefresh = false;
        }
        try {
            // Page tracking is wrapped so an analytics failure never stops onResume.
            MobclickAgent.onPageStart("YoujiFragment");
        }catch (Exception e){LogManager.e("YoujiFragment", "refreshData", e);}
        LogManager.d("YoujiFragment", "onResume-------------");
    }

    @Override
    public void onPause() {
        try{
            LogManager.d("YoujiFragment", "onPause");
            // Paired with onPageStart in onResume. super.onPause still runs if this throws.
            MobclickAgent.onPageEnd("YoujiFragment");
        }catch (Exception e){LogManager.e("YoujiFragment", "refreshData", e);}
        super.onPause();
    }

    private void registerActionReceiver() {
        // Registered on the activity, which is why onDestroyView unregisters it from getActivity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.album.changed");
        filter.addAction("action.discern.cancel");
        filter.addAction("action_discern_over");
        filter.addAction("action.album.load.end");
        getActivity().registerReceiver(albumActionReceiver, filter);
    }

    public View getAddView() {
        return addButton;
    }


    public void refreshData(List<AlbumInfo> albumInfos) {
        try {
            // catSize is captured before the list is cleared, so the new count can be compared
            // with the old one below.
            int catSize = albumInfoList.size();
            LogManager.d("YoujiFragment", "  refreshData " + catSize);
            // A null argument means reload from YJLocal. If that still gives null, the current
            // list and adapter are left untouched.
            if(albumInfos==null){
                YJLocal yjLocal = YJLocal.getInstance();
                albumInfos = yjLocal.getAlbumByRes(-1);
            }
            //当加载数据库有错误的时候，不要重新加载
            if(albumInfos==null){
                return;
            }
            // The adapter is created here only if loadAlbumsFromLocal did not already create one.
            if(adapter==null){
                adapter = new HomeAlbumAdapter(YoujiApplication.mApplication, albumInfoList,itemClickListener,uploadProgressMap,errorAlbums);
                listview.setAdapter(adapter);
            }
            if(albumInfos.size()==0){
                albumInfoList.clear();
                adapter.refresh();
                dragView.setVisibility(View.GONE);
                listview.smoothScrollToPositionFromTop(0, YoujiApplication.mTitleHeight, 300);
            }else{
                albumInfoList.clear();
                albumInfoList.addAll(albumInfos);
                adapter.refresh();
                // With exactly one album, a GuideScrollRunnable is posted after 300 ms. Otherwise
                // the list scrolls to the top only when the count changed: 3 before and 4 now
                // scrolls, while 4 and 4 keeps the scroll position.
                if(albumInfoList.size() == 1){
                    listview.postDelayed(new GuideScrollRunnable(this), 300);
                }else if(catSize != albumInfoList.size()){
                    listview.smoothScrollToPositionFromTop(0, YoujiApplication.mTitleHeight, 300);
                }
            }
            // Footer and empty-state views depend on the new count, so they are refreshed last.
            refreshFooterState();
        } catch (Exception e) {
            LogManager.e("YoujiFragment", "refreshData", e);
        }
    }

    private void hideEmptyHint() {
        if(albumInfoList==null || albumInfoList.size()>1){
            emptyHintView.setVisibility(View.GONE);
        }else{
            emptyHintView.setVisibility(View.GONE);
        }
        dragView.setVisibility(View.GONE);
    }

    private void loadAlbumsFromLocal() {
        long start = System.currentTimeMillis();
        try {
            YJLocal yjLocal = YJLocal.getInstance();
            List<AlbumInfo> albumList = yjLocal.getAlbumByRes(-1);
            // Unlike refreshData, this always builds a new adapter and sets it on the list,
            // replacing any earlier one.
            albumInfoList.clear();
            // A null result shows the empty hint and stops there, without refreshFooterState or
            // fetchTravelInfo.
            if(albumList==null){
                adapter = new HomeAlbumAdapter(YoujiApplication.mApplication, albumInfoList,itemClickListener,uploadProgressMap,errorAlbums);
                listview.setAdapter(adapter);
                emptyHintView.setVisibility(View.VISIBLE);
                dragView.setVisibility(View.GONE);
            }else{
                albumInfoList.addAll(albumList);
                adapter = new HomeAlbumAdapter(YoujiApplication.mApplication, albumInfoList,itemClickListener,uploadProgressMap,errorAlbums);
                listview.setAdapter(adapter);
                // Zero or one album keeps the empty hint visible and the drag view hidden. More
                // than one album hides the hint.
                if(albumInfoList.size()>1){
                    emptyHintView.setVisibility(View.GONE);
                }else{
                    emptyHintView.setVisibility(View.VISIBLE);
                    dragView.setVisibility(View.GONE);
                }
                refreshFooterState();
                // Travel info is fetched only after the list holds the loaded albums, because
                // fetchTravelInfo reads albumInfoList.
                fetchTravelInfo();
                LogManager.e("YoujiFragment", "loadData " + (System.currentTimeMillis() - start) + " ms ");
            }
        } catch (Exception e) {
            LogManager.e("YoujiFragment", "setFooter", e);
        }
    }

    //获取已上传相册的游记信息
    private void fetchTravelInfo(){
        // Stamped before the scan, so onResume waits another 30 seconds even when no request is
        // sent.
        lastRefreshTime = SystemClock.uptimeMillis();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < albumInfoList.size(); i++) {
            final AlbumInfo info = albumInfoList.get(i);
            LogManager.d("YoujiFragment", " info.state " + info.state + " info.travel_id  " + info.travel_id);
            // Only albums with state 2 take part. A travel_id of 0 in memory is refreshed from
            // YJLocal and written back onto the list entry. If the lookup fails, the id stays 0
            // and the album is skipped.
            if (info.state == 2) {
                if (info.travel_id == 0) {
                    try {
                        AlbumInfo newInfo = YJLocal.getInstance().getAlbumByAlbumId(info.id);
                        LogManager.d("YoujiFragment", " newInfo.travel_id " + newInfo.travel_id);
                        info.travel_id = newInfo.travel_id;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (info.travel_id != 0) {
                    sb.append(info.travel_id + "|");
                }
            }
        }

        // Ids are joined with a trailing bar that is then cut off: 12 and 40 give "12|40|" and
        // then "12|40". With no ids, no request is made. The reply goes to AlbumListDataListener.
        if(!TextUtils.isEmpty(sb.toString())){
            String url = URLFactory.getTravelBaseInfo(sb.toString().substring(0, sb.toString().length() - 1));
            LogManager.d("YoujiFragment", "url" + url);
            DataProvider.getInstance().getData(url, false, new AlbumListDataListener(this));
        }
    }

    /**
     * 初始化引导
     *
     * @param view
     */
    private void initGuideView(View view) {
        try {
            // If the lookup or the listener setup throws, the error is printed and guideView may
            // stay null.
            guideView = view.findViewById(R.id.fra_guide_root_view);
            guideView.setOnClickListener(new GuideDismissClickListener2_6(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //相册的个数发生变化后，更新Footer
    private void refreshFooterState() {
        try{
            // Two modes. With isNoDemoYoji, the loading layout shows either nothing or an empty
            // message, and the hints are hidden. Otherwise a blank footer is kept only while the
            // list holds exactly one album.
            if(YoujiApplication.isNoDemoYoji){
                if(albumInfoList != null && albumInfoList.size()>0){
                    loadingLayout.hide();
                }else{
                    loadingLayout.showEmpty("您还没有创建游记哦");
                }
                hideEmptyHint();
            }else{
                if(albumInfoList!= null && albumInfoList.size() <= 1){
                    updateEmptyState();
                }
                if(albumInfoList.size() == 1){
                    LogManager.d("foot", " mAlbumInfoList.size()==1 ");
                    if(footerView!=null){
                        try {
                            // Any old footer is removed before a new one is added, so the list
                            // does not carry two. A failed removal is ignored and the new footer
                            // is still added.
                            listview.removeFooterView(footerView);
                            footerView = null;
                        } catch (Exception e) {

                        }
                    }
                    footerView = createFooterView();
                    if(footerView!=null){
                        LogManager.d("foot", " addFooterView ");
                        listview.addFooterView(footerView);
                    }
                    emptyHintView.setVisibility(View.VISIBLE);
                }else{
                    // With zero or more than one album, the footer is removed and forgotten.
                    if(footerView!=null){
                        listview.removeFooterView(footerView);
                        footerView = null;
                    }
                }
            }
        }catch (Exception e){
            LogManager.e("YoujiFragment", "setFooter", e);
        }
    }




    private View createFooterView() {
        View view = new View(getActivity());
        // ListView footers take AbsListView.LayoutParams. The height is footerHeight + 1, e.g.
        // 1627 px when footerHeight is 1626.
        AbsListView.LayoutParams params  = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight + 1);
        view.setLayoutParams(params);
        return view;
    }


    //编辑相册界面
    private void openEditAlbum(int position){
        if(albumInfoList==null ||albumInfoList.size() < position){
            return;
        }
        AlbumInfo info = albumInfoList.get(position);
        if(info!=null){
            EditAlbumActivity.start(activity,info.getId(),1);
        }
    }

    private void initViews() {
        // getView is non-null only after onCreateView, which is why this runs from
        // onActivityCreated.
        View parent = getView();
        //初始化引导
        initGuideView(parent);
        dragView = (DragView) parent.findViewById(R.id.aia_drag_view);
        clickHintView = (ImageView) parent.findViewById(R.id.aia_text_view);
        addButton = (ImageView) parent.findViewById(R.id.aha_add_iv);
        listview = (ObservableListView) parent.findViewById(R.id.aia_listview);
        listview.setSmoothScrollbarEnabled(true);
        sharePanel = (LinearLayout) parent.findViewById(R.id.aia_share_panel);
        shareMask = parent.findViewById(R.id.aia_share_mask);
        shareToQqText = (TextView) parent.findViewById(R.id.lsp_share_to_qq);
        shareToQzoneText = (TextView) parent.findViewById(R.id.lsp_share_to_qzone);
        shareWeixinTimelineText = (TextView) parent.findViewById(R.id.lsp_share_to_weixin_timeline);
        shareWeixinSessionText = (TextView) parent.findViewById(R.id.lsp_share_to_weixin_session);
        cancelShareText = (TextView) parent.findViewById(R.id.lsp_cancel_share);
        dragView.setVisibility(View.GONE);
        contributeCheckBox = (CheckBox) parent.findViewById(R.id.lsp_contribute_checkbox);
        contributeCheckBox.setVisibility(View.VISIBLE);
        // MLoadingLayout wraps the list. Its background is made fully transparent and it starts
        // hidden until refreshFooterState shows an empty message.
        loadingLayout =  new MLoadingLayout(getActivity(),listview);
        loadingLayout.getBackGround().setBackgroundColor(Color.parseColor("#00000000"));
        loadingLayout.hide();
        shareMask.setVisibility(View.GONE);
        emptyHintView =  parent.findViewById(R.id.aia_empty_hint);
        // This fragment is the click listener for every share option, the cancel button and the
        // add button. onClick tells them apart by view id.
        shareWeixinSessionText.setOnClickListener(this);
        shareToQqText.setOnClickListener(this);
        shareWeixinTimelineText.setOnClickListener(this);
        shareToQzoneText.setOnClickListener(this);
        cancelShareText.setOnClickListener(this);
        addButton.setOnClickListener(this);
        shareMask.setOnTouchListener(new AnimationTouchListener(this));
        listview.setOnTouchListener(listTouchListener);
        actionBarHeight = getResources().getDimensionPixelSize(2131230749);
    }


    @Override
    public void onDestroyView() {
        try{
            // Pending handler messages are removed first, so none runs against destroyed views. If
            // onActivityCreated failed before registering the receiver, unregisterReceiver throws,
            // and the catch absorbs it.
            handler.removeCallbacksAndMessages(null);
            UploadAlbum.getInstance().clear();
            LoadSystemAlbum.getInstance().clear();
            getActivity().unregisterReceiver(albumActionReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    private void initListeners() {
        listview.setOnItemClickListener(new MyYoujiAlbumClickListener2_6(this));
        initScrollCallbacks();
        listview.setOnScrollListener(new YoujiScrollListener2_6(this));
        dragView.setOnDragView(new AlbumDragListener2_6(this));
    }

    private void initScrollCallbacks() {
        listview.setScrollViewCallbacks(new AlbumScrollListener2_6(this));
    }



    private void updateEmptyState() {
    }

    private void checkAlbumCount() {
        if(albumInfoList==null || albumInfoList.size()>1){

        }
    }


    private void requestContribute(AlbumInfo albumInfo) {
        // A contribute request is sent only if the album's contribute_state is 1 or the contribute
        // checkbox is checked. The URL is built from travel_id and the reply goes to
        // ContributeDataListener2.
        if(albumInfo.contribute_state==1 ||
                contributeCheckBox.isChecked()){
            //请求投稿
            String url = URLFactory.getContribute(albumInfo.travel_id);
            DataProvider.getInstance().getData(url,false,new ContributeDataListener2(this,albumInfo));
        }
    }


    //点击判断和上传
    private void handleShareClick(AlbumInfo info, int pos) {
        try{
            LogManager.d("YoujiFragment","share----position---->"+pos);
            if(info!=null) {
                // The album is re-read from YJLocal by id, so the decisions below use the stored
                // record rather than the list entry.
                currentAlbum = YJLocal.getInstance().getAlbumByAlbumId(info.id);
                // A travel_url that is non-null, not empty and not the text "null" marks the album
                // as already on the server. Its progress entry is dropped, and state 2 is saved if
                // it was not already set.
                if(currentAlbum.travel_url!=null && !currentAlbum.travel_url.equals("null") && !currentAlbum.travel_url.equals("")){
                    uploadProgressMap.remove(Integer.valueOf(currentAlbum.id));
                    if(currentAlbum.state != 2){
                        currentAlbum.state = 2;
                        // The list entry gets the same state and travel_id, so the adapter sees
                        // the change without a reload.
                        if(info!=null){
                            info.state = 2;
                            info.travel_id = currentAlbum.travel_id;
                        }
                        LogManager.d("YoujiFragment","mAlbumInfo.travel_id "+ currentAlbum.travel_id);
                        YJLocal.getInstance().saveAlbum(currentAlbum);
                    }
                    //未修改过的游记直接分享，修改过的需要重新上传
                    if(currentAlbum.modify == 0) {
                        // For an unmodified album, this either contributes or slides the share
                        // panel up from its bottom while fading in the mask over 300 ms, then
                        // returns. A modified album falls through to a fresh upload.
                        if(contributing){
                            requestContribute(info);
                        }else{
                            shareMask.setVisibility(View.VISIBLE);
                            AnimationTools.showAnimation(sharePanel, 300,sharePanel.getBottom(), 0);
                            AnimationTools.showAlphaAnimation(shareMask, 300, 0.0f, 1.0f);
                        }
                        return;
                    }
                }

                // An existing UploadAlbumTools for this album id decides the path. With none, a
                // new tool uploads at once over Wi-Fi. On other networks the user is first asked
                // through showUploadConfirmDialog, which receives a null tool.
                UploadAlbumTools tool = UploadAlbum.getInstance().getUploadAlbumTools(currentAlbum.id);
                if(tool == null){
                    //开始上传图片
                    if(NetTools.isWifi()) {
                        Toast.makeText(activity, 2131165325,Toast.LENGTH_SHORT).show();
                        tool = new UploadAlbumTools(currentAlbum);
                        tool.setListener(obtainUploadListener(currentAlbum, pos, tool));
                        tool.uploadBitmap(currentAlbum,true);
                        LogManager.d("YoujiFragment", "正在上传");
                    }else{
                        showUploadConfirmDialog(tool,currentAlbum,pos);
                    }
                }else{
                    // NO_UPLOAD restarts the same tool like a new upload. IS_UPLOADING only
                    // reattaches this fragment's listener, which also resets the shown progress to
                    // 0. Any other state skips the picture upload and posts the album data through
                    // contributeAlbum.
                    if(tool.getUploadState()== UploadAlbumTools.UPLOAD_STATE.NO_UPLOAD){
                        if(NetTools.isWifi()) {
                            tool.setListener(obtainUploadListener(currentAlbum, pos, tool));
                            tool.uploadBitmap(currentAlbum,true);
                            LogManager.d("YoujiFragment", "onShareClick NO_UPLOAD  正在上传");
                        }else{
                            showUploadConfirmDialog(tool,currentAlbum,pos);
                        }
                    }else if(tool.getUploadState()== UploadAlbumTools.UPLOAD_STATE.IS_UPLOADING){
                        tool.setListener(obtainUploadListener(currentAlbum, pos, tool));
                        Toast.makeText(activity,2131165326,Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(activity,2131165326,Toast.LENGTH_SHORT).show();
                        contributeAlbum(currentAlbum);
                    }
                    LogManager.d("YoujiFragment", "如果在其它地方已经触发了上传");
                }
            }
        }catch(Exception e){
            LogManager.e("YoujiFragment", "onClick", e);
        }
    }

    private void contributeAlbum(AlbumInfo infoUpload){
        try{
            List<GroupJson> groupjsonlist =  new ArrayList<GroupJson>();
            //2、通过相册Id获取到所有的群组
            YJLocal youjiLocal = YJLocal.getInstance();
            // Each group of the album becomes one GroupJson carrying its place fields, the
            // URL-encoded address as tag, and the JSON of every picture in it.
            List<GroupInfo> groupInfoList = youjiLocal.getGroupInfoByAlbum(infoUpload.id);
            for(int i=0;i<groupInfoList.size();i++){
                GroupInfo gi = groupInfoList.get(i);
                GroupJson gj = new GroupJson();
                gj.name = gi.name;
                gj.longitude=gi.longitude;
                gj.latitude=gi.latitude;
                gj.district=gi.district;
                gj.zipcode=gi.zipcode;
                gj.tag = URLEncoder.encode(gi.addr, "UTF-8");
                gj.images =  new ArrayList<>();
                //3、通过groupId获取到每个组里的图片
                List<PictureInfo> pictureInfolist = youjiLocal.getPictureByGroupId(gi.id);
                for (int j=0;j<pictureInfolist.size();j++){
                    PictureInfo pictureInfo = pictureInfolist.get(j);
                    gj.images.add(UploadAlbumTools.getPhotosJson(pictureInfo));
                    //如果在上传图片里面没有从服务器获取封面的Md值,就通过本地封面取出相匹配的图片
                    if(infoUpload.faceMd == null || infoUpload.faceMd.equals("") || infoUpload.faceMd.equals("null")){
                        if(pictureInfo.path.equals(infoUpload.face) ){
                            infoUpload.faceMd = pictureInfo.key;
                            infoUpload.faceUrl = pictureInfo.url;
                        }
                    }
                }
                groupjsonlist.add(gj);
            }
            // 获取用户Id
            String userId = "";
            // An empty user_id is sent when UserManager has no user.
            User user = UserManager.getUser();
            if(user!=null){
                userId = user.id;
            }
            String data = new Gson().toJson(groupjsonlist);
            StringBuilder sb = new StringBuilder();
            String pathurl = URLFactory.URL_CREATE_TRAVEL_NOTES_V2;
            // The title is URL-encoded as UTF-8. The other fields are appended as they are, and
            // info carries the Gson JSON of all groups.
            sb.append("title=" + URLEncoder.encode(infoUpload.name, "UTF-8"));
            sb.append("&"+"title_id="+infoUpload.titleId);
            sb.append("&" + "face=" + infoUpload.faceMd);
            sb.append("&" + "music=" + infoUpload.music);
            sb.append("&" + "user_id=" + userId);
            sb.append("&"+"tag_id="+infoUpload.typeSid);
            sb.append("&"+"template_id="+infoUpload.templeteSid);
            sb.append("&" + "info=" + data);
            //修改游记
            if(infoUpload.modify == 1){
                // An edit goes to the update URL with travel_id only if the album already has
                // travel_id > 0 and a real travel_url. Otherwise even a modified album is posted
                // to the create URL.
                if(infoUpload.travel_id>0&&infoUpload.travel_url!=null&&!infoUpload.travel_url.equals("")&&!infoUpload.travel_url.equals("null")){
                    pathurl = URLFactory.URL_UPDATE_TRAVEL_NOTES;
                    sb.append("&" + "travel_id=" + infoUpload.travel_id);
                }
            }
            LogManager.d("YoujiFragment", "上传文字 PostJson  url-->"+pathurl);
            // The server reply goes to TravelPostDataListener with the album. An exception while
            // building the body, such as a null name in URLEncoder.encode, is logged and nothing
            // is posted.
            DataProvider.getInstance().postString(pathurl, new TravelPostDataListener(this, infoUpload), sb.toString());
        }catch(Exception e){
            LogManager.e("YoujiFragment", "onClick", e);
        }
    }

    private MyYoujiFragment2_6$UploadListener obtainUploadListener(AlbumInfo albumInfo, int position, UploadAlbumTools tool){
        // If a listener for album 5 exists and album 5 is asked for again, it is reused. For album
        // 8, the old listener is removed from the given tool and a new one is made with the new
        // position.
        if(uploadListener==null){
            uploadListener = new MyYoujiFragment2_6$UploadListener(this,albumInfo,position);
        }else{
            AlbumInfo info = uploadListener.getAlbumInfo();
            //如果不是当前正在上传的id
            if(info==null || info.getId() != albumInfo.getId()){
                tool.removeListener(uploadListener);
                uploadListener = new MyYoujiFragment2_6$UploadListener(this,albumInfo,position);
            }
        }
        // Every call resets the album's progress to 0 and calls the adapter's setCurrentUpload.
        uploadProgressMap.put(albumInfo.id, 0);
        LogManager.d("YoujiFragment", "222222222222");
        adapter.setCurrentUpload();
        return uploadListener;
    }

    private void showDeleteDialog(int position){
        //在界面未初始化的时候也不能删除
        if(albumInfoList==null || albumInfoList.size() < position || albumInfoList.size()==0){
            return;
        }
        final AlbumInfo toBeDeletedAlbumInfo = albumInfoList.get(position);
        if(toBeDeletedAlbumInfo==null)
            return;
        String content = getResources().getString(2131165253);
        String title = getResources().getString(2131165205);
        String okText = getResources().getString(2131165238);
        String noText = getResources().getString(2131165218);
        // The delete listener gets both the album id and its list position. The dialog is shown
        // only while the activity is not finishing, because showing a dialog on a finishing
        // activity can fail.
        Dialog dialog = DialogTools.getMessageDialog(activity, title, content,
                okText, noText, null, new DeleteAlbumDialogListener2_6(this,toBeDeletedAlbumInfo.id,position));
        if(!activity.isFinishing())
            dialog.show();
    }

    public void beginDiscern() {
        // The album to recognize is the one selected in the adapter. With none selected, the
        // recognition state is reset.
        final AlbumInfo oldInfo = adapter.getSelectAlbumInfo();
        if(oldInfo==null){
            LogManager.d("YoujiFragment", "beginDiscern  cancelDiscern----");
            cancelDiscern();
            return;
        }
        // Only pictures of content type 1 are recognized. With none, types 2 and then 3 are
        // checked only to pick which toast to show, and recognition is cancelled either way.
        List<PictureInfo> lsStandPic = YJLocal.getInstance().getPictureByContentType(
                oldInfo.id, 1);
        //没有可识别的图片时，按其它类型的图片给出提示并取消识别
        if(lsStandPic==null || lsStandPic.size()==0){
            List<PictureInfo> lsCatPic = YJLocal.getInstance().getPictureByContentType(
                    oldInfo.id,2);
            if(lsCatPic!=null && lsCatPic.size()!=0){
                Toast.makeText(YoujiApplication.mApplication, 2131165262,Toast.LENGTH_SHORT).show();
            }else{
                List<PictureInfo> lsSimplePic = YJLocal.getInstance().getPictureByContentType(
                        oldInfo.id, 3);
                if(lsSimplePic!=null && lsSimplePic.size()!=0){
                    Toast.makeText(YoujiApplication.mApplication, 2131165203,Toast.LENGTH_SHORT).show();
                }
            }
            cancelDiscern();
            return;
        }
        // Wi-Fi starts recognition at once. Other networks ask first through
        // DiscernDialogListener2_6.
        if(NetTools.isWifi()){
            startDiscern(oldInfo,lsStandPic);
        }else{
            showMobileDiscernDialog(oldInfo,lsStandPic);
        }
    }

    //当识别成功或者识别错误的方法
    public void onDiscernOver() {
        discernEndTime = System.currentTimeMillis();
        // The outcome is held back until 8000 ms after the start. Start at 0 and end at 3000
        // leaves 5000, so message 4 is sent after 5000 ms. End at 9000 gives -1000, so the toast
        // and cancelDiscern happen now. A cancelled run sends no message and shows no toast.
        long time = 8000 - (discernEndTime - discernStartTime);
        if(time > 0){
            LogManager.d("YoujiFragment", "onDiscernOver  isDiscernCanceled-->"+ discernCancelled +"  time="+time);
            if(!discernCancelled)
                sendDelayedMessage(4, time);
        }else{
            LogManager.d("YoujiFragment", "onDiscernOver  isDiscernCanceled-->" +discernCancelled);
            //提示识别完成
            if(!discernCancelled)
                Toast.makeText(YoujiApplication.mApplication, 2131165263,Toast.LENGTH_SHORT).show();
            cancelDiscern();
        }
    }
    public void discernOver() {
        // Same ending as the late branch of onDiscernOver: a toast unless cancelled, then a reset.
        LogManager.d("YoujiFragment", "discernOver  isDiscernCanceled-->" +discernCancelled);
            //提示识别完成
            if(!discernCancelled)
                Toast.makeText(YoujiApplication.mApplication, 2131165263,Toast.LENGTH_SHORT).show();
            cancelDiscern();
    }
    public void cancelDiscern() {
        LogManager.d("YoujiFragment", "cancelDiscern  111111111  isDiscernCanceled-->" + discernCancelled);
        // The flag is set first so that a later onDiscernOver or discernOver stays silent.
        discernCancelled = true;
            LogManager.d("YoujiFragment", "cancelDiscern----541");
            // Clears the adapter selection with -1, restores the drag image, queues message 1
            // after 5000 ms, and stops the DiscernTools if one was created.
            adapter.setSelectAlbum(-1);
        dragView.setImageResource(2130837991);
        sendDelayedMessage(1, 5 * 1000);
        standPaused = false;
        //取消识别任务
        if(discernTools!=null){
            discernTools.cancel();
        }
    }

    /**
     * Wall-clock start and end of the current recognition, compared in onDiscernOver.
     */
    private long discernStartTime = 0,discernEndTime = 0;
    boolean discernCancelled = false;
    private void startDiscern(final AlbumInfo oldInfo,
                          final List<PictureInfo> finalLsStandPic) {
        // Each run clears the cancel flag, puts the adapter in drag stage, and creates a new
        // DiscernTools, replacing the reference that cancelDiscern would stop.
        discernCancelled = false;
        adapter.setDragStage(true);
        discernStartTime = System.currentTimeMillis();
        discernTools = new DiscernTools();
        discernTools.beginDiscern(oldInfo,finalLsStandPic);
    }

    /**
     * tool is null here when no upload tool existed yet. It is passed on to
     * UploadAlbumDialogListener with the album and position.
     */
    private void showUploadConfirmDialog(final UploadAlbumTools tool,final AlbumInfo albumInfo, final int pos) {
        String content = getResources().getString(2131165517);
        String title = getResources().getString(2131165205);
        String okText = getResources().getString(2131165238);
        String noText = getResources().getString(2131165218);
        Dialog dialog = DialogTools.getMessageDialog(activity, title, content,
                okText, noText, null, new UploadAlbumDialogListener(this,tool,albumInfo,pos));
        if(!activity.isFinishing())
            dialog.show();
    }

    private void showMobileDiscernDialog(final AlbumInfo oldInfo,
                                                  final List<PictureInfo> finalLsStandPic) {
        String content = getResources().getString(2131165518);
        String title = getResources().getString(2131165205);
        String okText = getResources().getString(2131165238);
        String noText = getResources().getString(2131165218);
        Dialog dialog = DialogTools.getMessageDialog(activity, title, content,
                okText, noText, null, new DiscernDialogListener2_6(this,oldInfo,finalLsStandPic));
        if(!activity.isFinishing())
            dialog.show();
    }

    private void finishUpload(AlbumInfo album) {
        // Progress stands at 99 while contributeAlbum posts the album data, after the picture
        // upload has ended.
        uploadProgressMap.put(album.id,99);
        LogManager.d("YoujiFragment", "333333333333");
        contributeAlbum(album);
        LogManager.d("YoujiFragment", "onUploadEnd 上传JSON  album.id-->" + album.id);
    }

    private void uploadAlbumFace(final AlbumInfo info) {
        // The cover is uploaded only when the album has a face path with a matching PhotoInfo.
        // Otherwise finishUpload goes straight to posting the album data.
        if (info != null && info.face != null) {
            PhotoInfo picinfo = YJLocal.getInstance().getPhotoByPath(info.getFace());
            if(picinfo==null){
                finishUpload(info);
                return;
            }
            String url = URLFactory.getUploadBitmapUrl();
            // One code from UploadAlbumTools.getCode goes both into the face JSON added to the URL
            // and into postBitmapDate.
            String code = UploadAlbumTools.getCode();
            StringBuilder params = new StringBuilder();
            params.append("&" + "from=" + 3);
            params.append("&" + "extra="
                    + new Gson().toJson(UploadAlbumTools.getFaceJson(picinfo, 0, code)));
            url +=  params.toString();
            LogManager.d("YoujiFragment", "url-->" + url);
            // The image is sent with the photo's width and height and a rotation derived from its
            // orientation. UploadPictureRequestListener gets the reply together with the photo and
            // the album.
            DataProvider.getInstance().postBitmapDate(url, info.face,null, picinfo.getWidth(),
                    picinfo.getHeight(),AlbumTools.getDegree(picinfo.orientation),100,
                    code,new UploadPictureRequestListener(this,picinfo,info));
        } else {
            finishUpload(info);
        }
    }

    //根据拖动位置查询拖去到哪个Id
    private int findDropPosition(int top, int bottom, int dx, int dy) {
        // Stays -1 when no row matches or anything throws.
        int firstIndex = -1;
        try{
            // Only children currently on screen are scanned. Child i sits at list position
            // firstVisiblePosition + i.
            for (int i = 0; i < visibleItemCount; i++) {
                View view = listview.getChildAt(i);
                if (view != null) {
                    int dropTop = view.getTop();
                    int dropBottom = view.getBottom();
                    LogManager.d("drag", " dx " + dx + " dy " + dy);
                    // The dragged item's top and bottom must lie strictly inside the row. The last
                    // visible row counts only when the drag moved more than dragThreshold on
                    // either axis. With firstVisiblePosition 4, visibleItemCount 3 and threshold
                    // 50, a match in child 2 gives 6 if dy is 80, but -1 if dx is 10 and dy is 20.
                    if(top > dropTop && bottom < dropBottom){
                        firstIndex = firstVisiblePosition + i;
                        if (i == visibleItemCount - 1){
                            if (Math.abs(dx) > dragThreshold
                                    || Math.abs(dy) > dragThreshold) {
                                firstIndex = firstVisiblePosition + i;
                            } else {
                                firstIndex = -1;
                            }
                        }
                        break;

                    }
                }
            }
        }catch(Exception e){}
        return firstIndex;
    }

    private void openAlbumActivity() {
        try {
            if(latestAlbumList!=null && latestAlbumList.size()>0){
                AlbumInfo albumInfo = latestAlbumList.get(0);
                if(albumInfo!=null){
                    AlbumActivity.start(activity,albumInfo.id,true);
                }
            }
        } catch (Exception e) {
            LogManager.e("YoujiFragment", "setOnItemClickListener", e);
        }
    }

    private void showShareView() {
        try {
            if(latestAlbumList!=null && latestAlbumList.size()>0){
                AlbumInfo albumInfo = latestAlbumList.get(0);
                if(albumInfo!=null){
                    currentAlbum = albumInfo;
                    AnimationTools.showAnimation(sharePanel, 300,sharePanel.getBottom(), 0);
                    AnimationTools.showAlphaAnimation(shareMask, 300, 0.0f, 1.0f);
                }
            }
        } catch (Exception e) {
            LogManager.e("YoujiFragment", "setOnItemClickListener", e);
        }
    }


    private List<AlbumInfo> latestAlbumList = null;

    public boolean isShowingShare(){
        // The share panel counts as open whenever its mask is visible.
        boolean isShowing = false;
        try {
            if(shareMask!=null && shareMask.getVisibility()==View.VISIBLE){
                isShowing = true;
            }
        } catch (Exception e) {
            LogManager.e("YoujiFragment", "hideShareView", e);
        }
        return isShowing;
    }

    public void hideShareView(){
        try {
            if(shareMask!=null && shareMask.getVisibility()==View.VISIBLE){
                // Reverses the opening animation: the panel slides from 0 to its bottom and the
                // mask fades out over 300 ms.
                AnimationTools.showAnimation(sharePanel, 300,0, sharePanel.getBottom());
                AnimationTools.showAlphaAnimation(shareMask, 300, 1.0f, 0.0f);
            }
        } catch (Exception e) {
            LogManager.e("YoujiFragment", "hideShareView", e);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lsp_share_to_weixin_session:{
                // Each share option flags a refresh for onResume, requests a contribution first,
                // shares, then slides the panel away. Type 0 here and 1 for the timeline are
                // passed on to shareToWeixin.
                needRefresh = true;
                //先触发修改游记
                requestContribute(currentAlbum);
                //再分享
                shareToWeixin(0,currentAlbum);
                AnimationTools.showAnimation(sharePanel, 300,0, sharePanel.getBottom());
                AnimationTools.showAlphaAnimation(shareMask, 300, 1.0f, 0.0f);

                break;
            }case R.id.lsp_share_to_qq:{
                needRefresh = true;
                //先触发修改游记
                requestContribute(currentAlbum);
                //再分享
                shareToQq(currentAlbum,false);
                AnimationTools.showAnimation(sharePanel, 300,0, sharePanel.getBottom());
                AnimationTools.showAlphaAnimation(shareMask, 300, 1.0f, 0.0f);
                break;
            }case R.id.lsp_share_to_weixin_timeline:{
                needRefresh = true;
                //先触发修改游记
                requestContribute(currentAlbum);
                //再分享
                shareToWeixin(1,currentAlbum);
                AnimationTools.showAnimation(sharePanel, 300,0, sharePanel.getBottom());
                AnimationTools.showAlphaAnimation(shareMask, 300, 1.0f, 0.0f);
                break;
            }case R.id.lsp_share_to_qzone:{
                // The qzone option calls shareToQq with true, the plain QQ option with false.
                needRefresh = true;
                //先触发修改游记
                requestContribute(currentAlbum);
                //再分享
                shareToQq(currentAlbum,true);
                AnimationTools.showAnimation(sharePanel, 300,0, sharePanel.getBottom());
                AnimationTools.showAlphaAnimation(shareMask, 300, 1.0f, 0.0f);
                break;
            }case R.id.lsp_cancel_share:{
                AnimationTools.showAnimation(sharePanel, 300,0, sharePanel.getBottom());
                AnimationTools.showAlphaAnimation(shareMask, 300, 1.0f, 0.0f);
                break;
            }case R.id.aha_add_iv:{
                SelectPhotoActivity.start(activity, 1);
                break;
            }case R.id.vpt_share_tv:
             case R.id.vpt_share_iv:{
                showShareView();
                // These taps are also counted in the ReportTools.Event share and look counters.
                ReportTools.Event.getInstance().share_count ++;
                break;
            }case R.id.vpt_look_iv:{
                openAlbumActivity();
                ReportTools.Event.getInstance().look_count ++;
                break;
            }
        }
    }



    private void shareToWeixin(int shareType,AlbumInfo albumInfo) {
        if(albumInfo==null){
            Toast.makeText(activity, "albumInfo==null", Toast.LENGTH_SHORT).show();
            return;
        }
        if(!ShareToWeiXin.isInstalled(activity)){
            Toast.makeText(activity, 2131165386,Toast.LENGTH_SHORT).show();
            return;
        }
        // The local face image is loaded at 150 by 150, rotated by the album orientation.
        // ShareImageListener2 receives it together with the share type.
        loadShareImage(albumInfo.face,shareType,albumInfo);
    }

    private void loadShareImage(String faceUrl,final int shareType,final AlbumInfo albumInfo) {
        FileManager.loadImgFormLocal(faceUrl,150,150,AlbumTools.getDegree(albumInfo.orientation),
                new ShareImageListener2(this,albumInfo,shareType));
    }

    private String buildShareDescription(AlbumInfo albumInfo) {
        String description = "";
        try{
            //获取分享描述
            String descriptionFormat = getResources().getString(2131165411);
            // Count falls back to 0 for a null album. The date prefix is added only when
            // getFormatYMD returns something other than null, empty or the text "null". For
            // example, date D and count 12 give D, two spaces, then the format filled with 12. Any
            // exception returns the empty string.
            int count = albumInfo!=null?albumInfo.count:0;
            String date = AlbumTools.getFormatYMD(albumInfo.date);
            if(date!=null && !date.equals("") && !date.equals("null")){
                description = date+"  "+String.format(descriptionFormat,count);
            }else{
                description = String.format(descriptionFormat,count);
            }
        }catch (Exception e){
            LogManager.e("YoujiFragment", "shareToQQ", e);
        }
        return description;
    }

    private void shareToQq(AlbumInfo albumInfo,boolean isShareQzone) {
        try {
            // Returns silently when there is no mTencent, no album or no real travel_url. A
            // missing QQ app gets a toast instead.
            if(ShareToQQ.mTencent ==null || albumInfo == null || albumInfo.travel_url==null || albumInfo.travel_url.equals("null") || albumInfo.travel_url.equals("")){
                return;
            }
            if (!ShareToQQ.isInstalled(activity)) {
                Toast.makeText(activity, 2131165384,Toast.LENGTH_SHORT).show();
                return;
            }
            LogManager.d("YoujiFragment", "albumInfo.travel_url--->" + albumInfo.travel_url);
            String sendTo = getResources().getString(2131165205);
            String imgUrl = albumInfo.faceUrl;
            //没有服务器封面时使用本地封面
            if(imgUrl == null || imgUrl.trim().equals("") || imgUrl.equals("null"))
                imgUrl = albumInfo.face;
            String description = buildShareDescription(albumInfo);
            // The last argument is true for plain QQ and false for qzone.
            ShareToQQ.shareToQQ(activity,ShareToQQ.mTencent,albumInfo.name,imgUrl,albumInfo.travel_url,description,sendTo,!isShareQzone);
        }catch (Exception e){
            LogManager.e("YoujiFragment", "shareToQQ", e);
        }
    }

    private void sendDelayedMessage(int what, long delay) {
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = what;
        handler.sendMessageDelayed(message, delay);
    }


    public void stopStandAnimation() {
        // Resets the drag image only while the stand animation is not paused.
        // recoverStandAnimation resets it unconditionally and clears the pause.
        if(!standPaused){
            dragView.setImageResource(2130837991);
        }
    }

    public void startStandAnimation() {
        if(standPaused){

        }
    }

    public void recoverStandAnimation() {
        standPaused = false;
        dragView.setImageResource(2130837991);
    }

    public void hideClickTextView() {
        clickHintView.setVisibility(View.GONE);
    }

}
