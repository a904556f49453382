/*
 * Hosts the app's four main pages in a ViewPager, with a row of bottom tabs whose style, pager
 * position and top-bar title are kept in step. onCreate sets up, in order: the view bindings,
 * broadcast receiver, fragments, views, network observer, update check, SDKs, location lookup,
 * delayed handler message, guide loading and event-bus registration. onDestroy undoes them. Many
 * static helpers take the activity as an argument and forward to private fields and methods, so
 * listener and handler classes declared elsewhere can reach them. The back key goes to the visible
 * page first; otherwise two presses within two seconds finish the activity.
 */
package com.garnevex.youji;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.garnevex.common.DataProvider;
import com.garnevex.common.cache.memory.MemoryBitmapCache;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.net.monitor.NetMonitor;
import com.garnevex.common.observable.NetObserver;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.adapter.FragmentAdapter2;
import com.garnevex.youji.bean.event.NoviceGuideEvent;
import com.garnevex.youji.fragment.ActFragment;
import com.garnevex.youji.fragment.FeedbackFragment;
import com.garnevex.youji.fragment.MyFragment;
import com.garnevex.youji.fragment.WebFragment;
import com.garnevex.youji.fragment.WorldFragment;
import com.garnevex.youji.fragment.YoujiFragment;
import com.garnevex.youji.login.LocationManager;
import com.garnevex.youji.share.ShareToQQ;
import com.garnevex.youji.tools.GuideTools;
import com.garnevex.youji.tools.ReportTools;
import com.garnevex.youji.tools.ReportTools.Event;
import com.garnevex.youji.tools.UpdateApp;
import com.garnevex.youji.tools.UpdateApp.APP;

import config.MyConfig;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import unnamed.GuideDataListener;
import unnamed.GuideDialogClickListener;
import unnamed.HideNoviceGuideRunnable;
import unnamed.HomeHandler;
import unnamed.HomeLocationListener;
import unnamed.HomePageChangeListener;
import unnamed.HomeRunnable;
import unnamed.NetStateObserver;
import unnamed.PushStartReceiver;
import unnamed.SelectPhotoClickListener;

/**
 * 主界面
 */
@SuppressWarnings("deprecation")
public class HomeActivity extends RootFragmentActivity implements View.OnClickListener {

    // 底部四个fragment对应位置
    public static final int FRAGMENT_ONE = 0;
    /**
     * These indices follow the order in which initFragments adds pages. Within this class only
     * FRAGMENT_THREE is read, by isOnThirdFragment.
     */
    public static final int FRAGMENT_TWO = 1;
    public static final int FRAGMENT_THREE = 2;
    public static final int FRAGMENT_FOUR = 3;

    public static final String ACTION_ALBUM = "action.album.changed";

    public static final String ACTION_DISCERN_OVER = "action_discern_over";

    public static final String ACTION_ONLOAD_ALBUM_END = "action.album.load.end";

    // 街拍模式的action
    public static final String ACTION_CANCEL_DISCERN = "action.discern.cancel";

    // 微信op sdk的Api
    public static IWXAPI api;

    /**
     * Page list handed to the pager adapter. Its order fixes the indices that onClick,
     * selectFragmentFromIntent and dispatchKeyEvent rely on.
     */
    private ArrayList<Fragment> fragments;

    private YoujiFragment youjiFragment = null;

    private FeedbackFragment feedbackFragment = null;

    private WebFragment webFragment = null;

    private WorldFragment worldFragment = null;

    /**
     * Set in onCreate and passed to ReportTools.report in both onStop and onDestroy.
     */
    private long startTime = 0;

    // 添加时间
    private long lastBackTime = 0;

    private String[] titles;

    private boolean initialized = false;

    /**
     * Static, so other classes can read it without an instance. It is true from onCreate until
     * onDestroy.
     */
    public static boolean isLanuch = false;

    /**
     * Registered in onCreate for one action and unregistered in onDestroy's finally block.
     */
    private BroadcastReceiver actionReceiver = new PushStartReceiver(this);

    // 当前选中Fragment索引
    private int currentFragmentIndex = 0;

    private ViewPager viewPager;

    private View topBar;

    /**
     * Filled by HomeActivity$$ViewInjector when ButterKnife.inject runs in onCreate.
     * updateRightImage shows it only while activity guides are loaded and page 3 is not current.
     */
    @InjectView(R.id.right_img2)
    public ImageView right_img2;

    @InjectView(R.id.novice_guide_alert_iv)
    public ImageView novice_guide_alert_iv; // 游迹指引图层

    @InjectView(R.id.youji_light_iv)
    public ImageView youji_light_iv;       // 发游迹运动提示

    /**
     * Added to the NetMonitor singleton in initNetMonitor and removed again in onDestroy.
     */
    private NetObserver netObserver = new NetStateObserver(this);

    /**
     * A single instance, so removeCallbacks can cancel a pending run before it is posted again.
     */
    private Runnable noviceGuideRunnable = new HideNoviceGuideRunnable(this);

    /**
     * Kept so a running endless pulse can be cancelled before a new one starts and when the
     * activity is destroyed.
     */
    private ObjectAnimator lightAnimator;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.home_activity);
        try {
            // Injection must come before updateNoviceGuide, which uses the bound image views.
            ButterKnife.inject(this);
            isLanuch = true;
            registerActionReceiver();
            startTime = System.currentTimeMillis();
            LogManager.e("HomeActivity", "home onCreate start");
            // Titles are read before initViews because initViewPager passes them to the pager
            // adapter.
            titles = getResources().getStringArray(R.array.home_tab_title);
            // Fragments must exist before initViews, since the adapter is built from the list.
            initFragments();
            initViews();
            initNetMonitor();
            UpdateApp.getInstance().updateAppOnLaunch(this, YoujiApplication.PACKAGE_NAME, APP.YOU_JI);
            initThirdPartySdk();
            checkInitialized();
            // Automatic location runs only when no manual city choice is stored. The key defaults
            // to false, so an unset key means locate now.
            if (!MyConfig.getNormalValue("key_manual_location", false)) {
                startLocation();
            }
            // Message 1 goes to HomeHandler after UpdateApp.randomTime milliseconds. onDestroy
            // removes it if it is still pending.
            handler.sendEmptyMessageDelayed(1, UpdateApp.randomTime);
            loadGuides();
            // Registers for NoviceGuideEvent, which is delivered to onEvent.
            EventBus.getDefault().register(this);
            updateNoviceGuide();
            LogManager.e("HomeActivity", " home onCreate end ");
        } catch (Exception e) {
            LogManager.e("HomeActivity", "onCreate", e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the running instance receives a new intent, the page named by its which_fragment
        // extra is selected.
        super.onNewIntent(intent);
        selectFragmentFromIntent(intent);
    }

    /**
     * The static methods from here down take the activity explicitly and expose private fields and
     * methods to the listener, runnable and handler classes created in this class.
     */
    public static AMapLocation getLocation(HomeActivity activity) {
        return activity.location;
    }

    public static AMapLocation setLocation(HomeActivity activity, AMapLocation location) {
        activity.location = location;
        return location;
    }

    public static void refreshRightImage(HomeActivity activity) {
        activity.updateRightImage();
    }

    public static void selectTab(HomeActivity activity, TextView clickedTab, int selectId, int unSelectId) {
        activity.updateTabStyle(clickedTab, selectId, unSelectId);
    }

    public static void refreshLocation(HomeActivity activity) {
        activity.refreshLocationState();
    }

    public static TextView getTabOneTv(HomeActivity activity) {
        return activity.tabOneTv;
    }

    public static TextView getTabTwoTv(HomeActivity activity) {
        return activity.tabTwoTv;
    }

    public static TextView getTabThreeTv(HomeActivity activity) {
        return activity.tabThreeTv;
    }

    public static ImageView getCameraBtn(HomeActivity activity) {
        return activity.cameraBtn;
    }

    public static ImageView getRecogniseTipIv(HomeActivity activity) {
        return activity.recogniseTipIv;
    }

    public static ImageView getSetBtn(HomeActivity activity) {
        return activity.setBtn;
    }

    public static TextView getTabFourTv(HomeActivity activity) {
        return activity.tabFourTv;
    }

    public static void replayGuide(HomeActivity activity) {
        activity.replayNoviceGuide();
    }

    public static void stopLocating(HomeActivity activity) {
        activity.stopLocation();
    }

    public static void refreshCity(HomeActivity activity) {
        activity.refreshCityView();
    }

    private void refreshCityView() {
        // Shows the city name and, where recognition is supported, the street-shot camera button.
        // The recognise tip appears at most once, because the first showing clears its setting:
        // the key starts at 1, so it is shown and set to 0, and every later call finds 0 and hides
        // it.
        if (LocationManager.getLocation() != null) {
            cityTv.setText(LocationManager.getLocation().getCname());
            if (LocationManager.hasRecognise(LocationManager.getLocation())
                && viewPager.getCurrentItem() != 3) {
                cameraBtn.setVisibility(View.VISIBLE);
                if (MyConfig.getNormalValue("key_recognise_tip", 1) == 1) {
                    recogniseTipIv.setVisibility(View.VISIBLE);
                    MyConfig.setNormalValue("key_recognise_tip", 0);
                } else {
                    recogniseTipIv.setVisibility(View.INVISIBLE);
                }
            } else {
                cameraBtn.setVisibility(View.GONE);
                recogniseTipIv.setVisibility(View.INVISIBLE);
            }
        } else {
            // Without a location the city view becomes a prompt to switch city.
            cityTv.setText("切换城市");
            cameraBtn.setVisibility(View.GONE);
            recogniseTipIv.setVisibility(View.INVISIBLE);
        }
        cityTv.setOnClickListener(this);
    }

    private void selectFragmentFromIntent(Intent intent) {
        // A missing extra gives 0. Values 1 to 3 style their own tab; any other value styles tab
        // one.
        int whichFragment = intent.getIntExtra("which_fragment", 0);
        if (whichFragment == 1) {
            updateTabStyle(tabTwoTv, R.drawable.selected_world, R.drawable.unselected_world);
        } else if (whichFragment == 2) {

            updateTabStyle(tabThreeTv, R.drawable.selected_act, R.drawable.unselected_act);

        } else if (whichFragment == 3) {
            updateTabStyle(tabFourTv, R.drawable.selected_my, R.drawable.unselected_my);

        } else {
            updateTabStyle(tabOneTv, R.drawable.selected_my_youji, R.drawable.unselected_my_youji);

        }

        // Values of 4 and above become 0, so the page matches the first tab styled above. For
        // example, 7 shows page 0.
        whichFragment = whichFragment >= 4 ? 0 : whichFragment;
        viewPager.setCurrentItem(whichFragment);
    }

    /**
     * Launches HomeActivity with the page to show in the which_fragment extra, which
     * selectFragmentFromIntent reads.
     */
    public static void start(Context context, int wich) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("which_fragment", wich);
        context.startActivity(intent);
    }

    private void checkInitialized() {
        if (!initialized) {
        }
    }

    /**
     * Only dispatchKeyEvent reads this reference. The pager's fragment list is not changed.
     */
    public void setYoujiFragment(YoujiFragment fragment) {
        this.youjiFragment = fragment;
    }

    private void initViews() {
        // Top views are found first because selecting the start page in initViewPager calls
        // updateTabStyle. That call writes titleTv and styles the tab views found in initTabViews.
        initTopViews();
        initTabViews();
        initViewPager();
    }

    /**
     * 注册监听事件
     */
    private void registerActionReceiver() {
        IntentFilter actionFilter = new IntentFilter();
        // The receiver gets only broadcasts carrying this one action.
        actionFilter.addAction("com.garnevex.action.start.activity");
        registerReceiver(actionReceiver, actionFilter);
    }

    /**
     * 注销监听事件
     */
    private void unregisterActionReceiver() {
        unregisterReceiver(actionReceiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 初始化第三方SDK
     */
    private void initThirdPartySdk() {
        // A failure while setting up the first SDK skips the second, and is only logged.
        try {
            // 初始化微信SDK
            initWeChat();

            // QQ登录和分享
            ShareToQQ.mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", YoujiApplication.mApplication);
        } catch (Exception e) {
            LogManager.e("HomeActivity", "initOtherSdk", e);
        }
    }

    private void initWeChat() {
        // Kept in a static field so other classes can use the registered API object. registerApp's
        // result is only printed.
        HomeActivity.api = WXAPIFactory.createWXAPI(this, null);
        boolean b = HomeActivity.api.registerApp("YOUR_WECHAT_APP_ID");
        System.out.println("b--->" + b);
    }

    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so the location held by LocationManager is shown again after
            // screens such as SwitchCityActivity close.
            refreshCityView();

            MobclickAgent.onResume(this);
        } catch (Exception e) {
            LogManager.e("HomeActivity", "onCreate", e);
        }
    }

    protected void onPause() {
        super.onPause();
        try {
            // A tip still visible on leaving is hidden and marked seen, so it will not appear
            // again.
            if (recogniseTipIv.getVisibility() == View.VISIBLE) {
                recogniseTipIv.setVisibility(View.GONE);
                MyConfig.setNormalValue("key_recognise_tip", 0);
            }
            MobclickAgent.onPause(this);
            // Location updates stop on every pause, and only onCreate starts them.
            stopLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载存储的引导页
     */
    private void loadGuides() {
        DataProvider.getInstance().getData(URLFactory.getGuides(), false,
                                           new GuideDataListener(this));
    }

    private TextView cityTv;

    private TextView tabOneTv;

    private TextView tabTwoTv;

    private TextView tabThreeTv;

    private TextView tabFourTv;

    private View publishBtn;

    private ImageView recogniseTipIv;

    private ImageView setBtn;

    private ImageView cameraBtn;

    private TextView titleTv;

    /**
     * 顶部选中的TextView
     */
    private TextView selectedTab = tabOneTv;

    /**
     * iconRes
     */
    private int selectedIconRes = R.drawable.unselected_my_youji;

    private void initTopViews() {
        topBar = findViewById(R.id.top_rl);

        recogniseTipIv = (ImageView) findViewById(R.id.recognise_iv);
        cityTv = (TextView) findViewById(R.id.city_tv);
        titleTv = (TextView) findViewById(R.id.center_title_tv);
        setBtn = (ImageView) findViewById(R.id.set_btn);
        cameraBtn = (ImageView) findViewById(R.id.camera_btn);

        // All four top views send their clicks to onClick.
        cityTv.setOnClickListener(this);
        setBtn.setOnClickListener(this);
        cameraBtn.setOnClickListener(this);
        recogniseTipIv.setOnClickListener(this);
    }

    private void initTabViews() {
        tabOneTv = (TextView) findViewById(R.id.tab_one_tv);
        tabTwoTv = (TextView) findViewById(R.id.tab_two_tv);
        publishBtn = findViewById(R.id.publish_btn);
        tabFourTv = (TextView) findViewById(R.id.tab_four_tv);
        tabThreeTv = (TextView) findViewById(R.id.tab_three_tv);

        tabOneTv.setOnClickListener(this);
        tabTwoTv.setOnClickListener(this);
        publishBtn.setOnClickListener(this);
        tabFourTv.setOnClickListener(this);
        tabThreeTv.setOnClickListener(this);

        // 默认选中tab1
        selectedTab = tabOneTv;
        // selectedIconRes is the unselected icon to restore on selectedTab when another tab is
        // chosen. The pair must start as tab one and its icon before updateTabStyle is first
        // called.
        selectedIconRes = R.drawable.unselected_my_youji;
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // Pages are added in the order 0 youji, 1 world, 2 activity, 3 mine. FRAGMENT_ONE to
        // FRAGMENT_FOUR and the onClick cases assume this order.
        fragments = new ArrayList<>();

        // 我的足迹
        youjiFragment = new YoujiFragment();
        // 世界游迹
        worldFragment = new WorldFragment();

        // 添加进ViewPager
        fragments.add(youjiFragment);
        fragments.add(worldFragment);

        // 活动
        webFragment = new WebFragment();
        fragments.add(new ActFragment());

        // 我的
        fragments.add(new MyFragment());

        LogManager.d("HomeActivity", "initFragments size-->" + fragments.size());
    }

    /**
     * 加载ViewPager
     */
    private void initViewPager() {
        // 主界面容器
        viewPager = (ViewPager) findViewById(R.id.main_pager_view);

        // 添加适配器
        viewPager.setAdapter(new FragmentAdapter2(getSupportFragmentManager(), fragments, titles));
        // With four pages, a limit of 3 keeps every page alive, so switching tabs doesn't recreate
        // fragment views.
        viewPager.setOffscreenPageLimit(3);
        // Fragment切换
        selectFragmentFromIntent(getIntent());

        // The listener is set after the start page is selected, so that first selection does not
        // trigger it.
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
    }

    private void refreshLocationState() {
        // Shows the camera button when the location supports recognition, but never hides it here.
        // The settings button is hidden every time.
        if (LocationManager.hasRecognise(LocationManager.getLocation())) {
            cameraBtn.setVisibility(View.VISIBLE);
        }
        setBtn.setVisibility(View.GONE);

        updateRightImage();
    }

    private void initNetMonitor() {
        try {
            // Exceptions from registration are swallowed without logging.
            NetMonitor.getInstance().addObserver(netObserver);
        } catch (Exception e) {
        }
    }

    /**
     * EventBus calls this method, by its name and parameter type, for each posted NoviceGuideEvent
     * once onCreate has registered the activity.
     */
    public void onEvent(NoviceGuideEvent event) {
        updateNoviceGuide();
    }

    /**
     * 更新新手指引
     */
    private void updateNoviceGuide() {
        // 是否还没有发过游迹
        boolean isClickAddYouJi = MyConfig.getNormalValue("key_no_create_youji", true);

        // 指引图未关闭且用户没点击发游迹按钮
        if (!MyConfig.getNormalValue("sp_key_novice_guide", true) && isClickAddYouJi) {
            // Shown only when sp_key_novice_guide is false and key_no_create_youji is true. With
            // neither key stored the defaults give !true, so the guide stays hidden.
            novice_guide_alert_iv.setVisibility(View.VISIBLE);
            youji_light_iv.setVisibility(View.VISIBLE);

            // The old pulse is cancelled first; otherwise repeated events would stack endless
            // animators on the same view.
            if (lightAnimator != null) {
                lightAnimator.cancel();
            }
            // One cycle fades alpha from 0.3 to 1 and back to 0.3 over 1000 ms.
            ObjectAnimator oa = ObjectAnimator.ofFloat(youji_light_iv, "alpha", 0.3f, 1f, 0.3f)
                    .setDuration(1000);

            oa.setRepeatCount(ObjectAnimator.INFINITE); // 设置一直重复
            oa.start();
            lightAnimator = oa;

            // 指引图层关闭和点击发游迹事件
            novice_guide_alert_iv.setOnClickListener(new SelectPhotoClickListener(this));
            // Removing first keeps only one hide pending. A second call within ten seconds
            // restarts the 10000 ms countdown instead of adding another run.
            handler.removeCallbacks(noviceGuideRunnable);
            handler.postDelayed(noviceGuideRunnable, 10000);
        } else {
            novice_guide_alert_iv.setVisibility(View.GONE);
            youji_light_iv.setVisibility(View.GONE);
        }
    }

    /**
     * 指引显示中时，立即执行指引任务
     */
    private void replayNoviceGuide() {
        // Only while the guide is showing, the delayed hide is dropped and posted to run on the
        // next loop pass, so it runs once and without the wait.
        if (novice_guide_alert_iv.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(noviceGuideRunnable);
            handler.post(noviceGuideRunnable);
        }
    }

    /**
     * 更新右上角显示图片
     */
    private void updateRightImage() {
        // Both a null list and an empty list hide the image.
        if (GuideTools.activityGuides != null && GuideTools.activityGuides.size() > 0) {
            right_img2.setVisibility(View.VISIBLE);
            right_img2.setOnClickListener(new GuideDialogClickListener(this));
        } else {
            right_img2.setVisibility(View.GONE);
        }

        // Page 3 overrides the result above and always hides the image.
        if (viewPager.getCurrentItem() == 3) {
            right_img2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {

        // 86400000 ms is 24 hours. A report is sent when none was sent before (lastReportTime 0)
        // or the last one is more than a day old. For example, now minus last = 90000000 exceeds
        // 86400000, so it reports.
        long currentTime = System.currentTimeMillis();
        // 最近24小时建没有上报过数据
        boolean needReport = currentTime - Event.lastReportTime > 86400000L;

        if (Event.lastReportTime == 0 || needReport) {
            ReportTools.report(YoujiApplication.mApplication, startTime);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Steps in the try run only if none before them threw; the steps in finally always run,
        // and super.onDestroy is the last step.
        try {
            isLanuch = false;
            // Drops the update message still pending from onCreate, so HomeHandler does not
            // receive it after destruction.
            handler.removeMessages(1);
            NetMonitor.getInstance().delObserver(netObserver);
            MemoryBitmapCache.getInstance().clear();
            // Reports on every destroy, whatever the 24-hour check in onStop found.
            ReportTools.report(YoujiApplication.mApplication, startTime);

            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                unregisterActionReceiver();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (lightAnimator != null) {
                lightAnimator.cancel();
            }
            // Clears the 12-second location timeout posted by startLocation, along with anything
            // else on delayHandler.
            delayHandler.removeCallbacksAndMessages(null);
            stopLocation();
            super.onDestroy();
        }
    }

    public void showExitDialogForDoubleClick() {
        // No dialog appears. A first press shows a toast and records the time; a press within 2000
        // ms of that finishes the activity. Presses at 0 and 1500 ms finish; presses at 0 and 2500
        // ms show the toast again.
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            Toast.makeText(getApplicationContext(), R.string.double_click_to_show_exit_dialog,
                    Toast.LENGTH_SHORT).show();
            lastBackTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            // Only a back key-down is consumed (returns true). The key-up and all other keys go to
            // the default dispatch.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // The index is refreshed from the pager before isOnThirdFragment reads it.
                    currentFragmentIndex = viewPager.getCurrentItem();
                    // Page 2 goes straight to the exit check. Pages 0 and 1 first close an open
                    // share view. Page 0 also lets its fragment handle back and falls to the exit
                    // check only when onBackPress returns false.
                    if (isOnThirdFragment()) {
                        showExitDialogForDoubleClick();
                    } else if (youjiFragment != null && currentFragmentIndex == 0) {
                        if (youjiFragment.isShowingShare()) {
                            youjiFragment.hideShareView();
                        } else if (!youjiFragment.onBackPress()) {
                            showExitDialogForDoubleClick();
                        }
                    } else if (worldFragment != null && currentFragmentIndex == 1) {
                        if (worldFragment.isShowingShare()) {
                            worldFragment.hideShareView();
                        } else {
                            showExitDialogForDoubleClick();
                        }
                    } else {
                        showExitDialogForDoubleClick();
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            // An exception while handling back falls through to the default dispatch.
            e.printStackTrace();
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isOnThirdFragment() {
        boolean isThirdFragment = false;
        switch (currentFragmentIndex) {
        case FRAGMENT_THREE:
            isThirdFragment = true;
            break;
        }
        return isThirdFragment;
    }

    @Override
    public void onClick(View v) {
        // Each tab case moves the pager and restyles the tab together, keeping the bar and the
        // page in sync. The publish button instead opens photo selection and runs the novice
        // guide's hide task at once.
        switch (v.getId()) {
        case R.id.tab_one_tv: // 游迹
            viewPager.setCurrentItem(0);
            updateTabStyle(tabOneTv, R.drawable.selected_my_youji, R.drawable.unselected_my_youji);
            break;
        case R.id.tab_two_tv: // 世界
            viewPager.setCurrentItem(1);
            updateTabStyle(tabTwoTv, R.drawable.selected_world, R.drawable.unselected_world);
            break;

        case R.id.tab_three_tv:
            viewPager.setCurrentItem(2);
            updateTabStyle(tabThreeTv, R.drawable.selected_act, R.drawable.unselected_act);
            break;
        case R.id.publish_btn:
            SelectPhotoActivity.start(this, 1);
            replayNoviceGuide();
            break;

        case R.id.tab_four_tv: // 我的
            viewPager.setCurrentItem(3);
            updateTabStyle(tabFourTv, R.drawable.selected_my, R.drawable.unselected_my);
            break;

        case R.id.recognise_iv:
            // Tapping the tip hides it for good by clearing key_recognise_tip.
            recogniseTipIv.setVisibility(View.GONE);
            MyConfig.setNormalValue("key_recognise_tip", 0);
            break;

        case R.id.city_tv: // 切换城市
            SwitchCityActivity.start(this);
            break;

        case R.id.camera_btn: // 发起街拍
            CameraActivity.start(this);
            break;

        case R.id.set_btn: // 更多
            SetActivity.start(this);
            break;
        }
    }

    /**
     * 更新Tab显示样式
     * 
     * @param clickedTab
     * @param selectId
     *            被选中的逐渐资源id
     * @param unSelectId
     *            取消选中的资源
     */
    private void updateTabStyle(TextView clickedTab, int selectId, int unSelectId) {
        // 未选中
        selectedTab.setCompoundDrawablesWithIntrinsicBounds(0, selectedIconRes, 0, 0);
        // Restores the previously selected tab using the unselected icon saved with it. Going from
        // tab one to tab two resets tab one to unselected_my_youji.
        selectedTab.setTextColor(getResources().getColor(R.color.c6));
        selectedTab.setBackgroundColor(getResources().getColor(R.color.white));

        // 更改样式
        selectedTab = clickedTab;
        // Remembers clickedTab with its own unselected icon for the next switch. Clicking the
        // current tab resets it and then selects it again, so it stays selected.
        selectedIconRes = unSelectId;

        // 选中
        selectedTab.setCompoundDrawablesWithIntrinsicBounds(0, selectId, 0, 0);
        selectedTab.setTextColor(getResources().getColor(R.color.c2));
        selectedTab.setBackgroundColor(getResources().getColor(R.color.selected_tag_bg));

        // The top title always shows the selected tab's text.
        titleTv.setText(selectedTab.getText());
    }

    // 定位服务类。
    private LocationManagerProxy locationProxy = null;

    /**
     * Written and read by the listener and runnable classes through setLocation and getLocation.
     */
    private AMapLocation location;// 用于判断定位超时

    /**
     * Only the location timeout is posted here, and onDestroy clears the whole queue.
     */
    private Handler delayHandler = new Handler();

    /**
     * Handles message 1 from onCreate and runs the novice guide hide task.
     */
    private Handler handler = new HomeHandler(this);

    private AMapLocationListener locationListener = new HomeLocationListener(this);

    private void startLocation() { // 初始化定位
        // Requests location updates through the proxy with locationListener, then posts
        // HomeRunnable to run after 12000 ms.
        locationProxy = LocationManagerProxy.getInstance(this);

        locationProxy.setGpsEnable(true);
        locationProxy.requestLocationData("lbs", -1, 10, locationListener);
        delayHandler.postDelayed(new HomeRunnable(this), 12000);
    }

    private void stopLocation() {
        // Called from onPause, onDestroy and stopLocating. With no proxy it only resets the field
        // to null.
        if (locationProxy != null) {
            locationProxy.removeUpdates(locationListener);
            locationProxy.destroy();
            locationListener = null;
        }
        locationProxy = null;
    }
}
