/*
 * Shows an album as a stack of full-screen pages (a header page, one page per picture, then a
 * footer) that the user drags up or down one page at a time. onCreate loads the album and its
 * pictures from YJLocal, builds one PictureItemHolder per page into elements, and adds their views
 * to pageContainer so that the first page is drawn on top. dispatchTouchEvent passes finger
 * offsets to onDraging while the finger moves and to onDragEnd on release; these translate either
 * the current or the next page, animate it into place, update currentPosition and load the
 * neighbouring picture. Music playback, the hint view animation, text editing through
 * EditTextActivity results, and the static accessors used by the listener classes all share this
 * activity's fields.
 */
package com.garnevex.youji;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewConfigurationCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.file.FileManager;
import com.garnevex.common.tools.DisplayMetricsTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.widget.RoundProgressBar;
import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.music.MusicPlayerTools;
import com.garnevex.youji.share.ShareControl;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.tools.UploadAlbum;
import com.garnevex.youji.tools.UploadAlbumTools;
import com.garnevex.youji.views.HeaderImageView;
import com.garnevex.youji.views.PhotosImgView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BrowseLayoutListener;
import unnamed.BrowseQqZoneShareClickListener;
import unnamed.BrowseHomeClickListener;
import unnamed.BrowseTextClickListener;
import unnamed.BrowseTextClickListenerAlt;
import unnamed.ViewToggleClickListener;
import unnamed.BitmapLoadListener;
import unnamed.UploadHandler;
import unnamed.ShareRefreshUi;
import unnamed.SlideAnimationListener;
import unnamed.DragAnimatorListener;
import unnamed.ImageLoadCallback;
import unnamed.TextClickListenerOne;
import unnamed.TextClickListenerTwo;
import unnamed.TextClickListenerThree;
import unnamed.BrowseBigImgWeixinShareClickListener;
import unnamed.FriendsShareClickListener;
import unnamed.QqShareClickListener;
import unnamed.PictureLayoutType;
import unnamed.PictureItemHolder;

/**
 * 旅记详情
 */

public class BrowseBigImgActivity extends RootActivity implements View.OnClickListener {

    private static final String TAG = "BrowseBigImgActivity";

    /**
     * Passed by openEditText to startActivityForResult; onActivityResult routes results with this
     * code to onEditTextResult.
     */
    public static final int REQUEST_CODE_EDIT_TEXT = 1;
    public static final int REQUEST_CODE_SELECT_MUSIC = 2;
    /**
     * No case in onActivityResult handles this code, so a result carrying it is ignored here.
     */
    public static final int REQUEST_CODE_COMMENT = 3;//评论

    /**
     * Read from the "ALBUM_ID" extra and left at 0 when the extra is absent; it selects the album,
     * its groups and the album passed to EditAlbumActivity.
     */
    private int albumId = 0;
    private LinearLayout playerLayout;
    private LinearLayout editLayout;
    private ImageView backButton;
    private ImageView editButton;
    private ImageView musicIcon;

    private LinearLayout musicLayout;
    /**
     * FrameLayout children overlap, so which page is visible depends on child drawing order and
     * each page's translationY, not on layout position.
     */
    private FrameLayout pageContainer;//现在所有的页面（都存放在 View containerLayout）

    /**
     * Shared by two footer buttons, and also invoked directly with a null view by showDragEndAnim
     * when the footer page is reached.
     */
    private View.OnClickListener shareClickListener = new ViewToggleClickListener(this);
    private AlbumInfo album = null;
    /**
     * The index is the page position: 0 is the header, 1..n are the pictures in the order of
     * pictures, and the last index is the footer; currentPosition indexes this list.
     */
    private List<PictureItemHolder> elements = new ArrayList<PictureItemHolder>();//存放所有的界面
    private List<PictureInfo> pictures = new ArrayList<PictureInfo>();//存放所有图片  PictureInfo 这个类就是图片的信息
    /**
     * Element index of the last landscape picture page, or -1 if there is none. Because the header
     * takes index 0, picture i sits at i + 1; for pictures [portrait, landscape, landscape] the
     * value ends as 3.
     */
    private int lastLandscapeIndex = -1;

    /**
     * Set to true only when the album is not wider than tall; setNameText then lays the name out
     * vertically.
     */
    private boolean isPortrait;
    private String headerFormatLandscape;
    private String headerFormatPortrait;

    /**
     * Keyed by local file path; the SoftReference lets the collector reclaim bitmaps under memory
     * pressure, so a hit needs both a non-null entry and a non-null referent.
     */
    private Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

    private int dragThreshold = 100;
    /**
     * Compared against the target offset in showAlphaTranslation and exposed through
     * getPagePosition.
     */
    private int restingY = 0;

    private TextView hintView;
    /**
     * Paging touch slop in pixels, set in onCreate. Vertical offsets below it are forwarded to
     * super, and larger offsets are reduced by it so a page starts moving from zero.
     */
    private long touchSlop = 0l;
    private int currentPosition = 0;
    /**
     * Touch-down coordinates; every drag offset in dispatchTouchEvent is measured from these.
     */
    int touchDownY;
    int touchDownX;
    /**
     * currentPosition captured at touch-down; showDragEndAnim compares against it to tell whether
     * the gesture changed page.
     */
    private int dragStartPosition;
    /**
     * Set when touches arrive while dragEnabled is false, so the rest of that gesture is not
     * treated as a drag; it is cleared only on an ACTION_UP seen while dragEnabled is true.
     */
    private boolean ignoreTouch;

    /**
     * When true, every landscape page plays its image entry animation; when false, only the page
     * at lastLandscapeIndex does.
     */
    private boolean animateAll = true;
    private boolean canSlide = true;
    /**
     * True at the start of each gesture; onDraging picks draggedView and movingUp on the first
     * move past the slop and then clears it, and onDragEnd sets it again.
     */
    private boolean needsDirection = true;
    /**
     * The page moved by the current gesture: the next page when dragging up, the current page when
     * dragging down.
     */
    private View draggedView = null;
    private boolean movingUp = true;
    /**
     * Decides whether dispatchTouchEvent hands the event to super. ACTION_DOWN sets it so taps
     * still reach child views; a real page drag clears it so the activity consumes the moves.
     */
    private boolean dispatchToSuper = false;
    /**
     * Cleared by showAnimation while a page animates; it is set again only through the
     * setDragEnabled accessor.
     */
    private boolean dragEnabled = true;
    /**
     * Set in onRestart so that onResume restores the hint animation and music only when coming
     * back to this screen, not on first start.
     */
    private boolean restarted = false;

    /**
     * Once the user has toggled the player button, playMusic no longer starts music automatically.
     */
    private boolean musicClicked = false;
    /**
     * Remembers that onPause paused music that was playing, so onResume can start it again.
     */
    private boolean resumeMusic = false;
    /**
     * Tracks whether the music icon is rotating, so startMusicIcon does not start a second
     * rotation.
     */
    private boolean iconSpinning = false;
    /**
     * Cleared when the footer page is reached; read and written by other classes through
     * isLayoutPending and setLayoutPending.
     */
    private boolean hintVisible = true;

    /**
     * Kept so releaseBlurBackground can recycle the bitmap in onDestroy.
     */
    private Bitmap blurredBackground = null;
    private UploadAlbumTools albumUploader = null;
    private ShareControl shareControl = new ShareControl();

    /**
     * Receives message 3 posted by loadAlbumData and any message queued by sendDelayedMessage.
     */
    private Handler delayHandler = new UploadHandler(this);
    private ShareControl.IRefreshUi refreshCallback = new ShareRefreshUi(this);

    /**
     * Editing state set by onTextClicked before EditTextActivity opens and read by
     * onEditTextResult when its result comes back.
     */
    private TextView editingTextView = null;
    private boolean editingAlbum = false;
    private PictureInfo editingPicture = null;

    /**
     * True from onPause until onResume runs after a restart; exposed as isStopSlideAnimation.
     */
    private boolean paused = false;

    /**
     * Starts as null and is not assigned in this class; it is only read through getMyHandler2.
     */
    private PhotosImgView.SHARE_TYPE shareType = null;//分享类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903046);
        // Order matters: loadAlbumData fills album and pictures, and initViews sets pageContainer
        // and the header formats, before buildPages uses them. Any exception skips the remaining
        // steps and is only logged, which can leave touchSlop at 0.
        try {
            loadAlbumData();//设置album数据,第一步
            initViews();//布局view，第二步
            buildPages();//创建所有页面  第三步

            loadBlurBackground();
            touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(this));
            LogManager.d(TAG, " onCreate end" + " mTouchSlop = " + touchSlop);
        } catch (Exception e) {
            LogManager.e(TAG, "onCreate", e);
        }
    }

    private void buildPages() {
        // With no album or no pictures nothing is built, elements stays empty, and drags are
        // forwarded to super because onDraging finds no page to move.
        if (album == null || pictures == null || pictures.size() == 0) {
            return;
        }
        // A square album gets the portrait header, while a square picture gets a landscape page,
        // because pictures are compared with >= and the album with >.
        if (album.width > album.height) { //横向
            createHeaderLandscapeView(pictures.get(0));
        } else {  //竖向
            isPortrait = true;
            createHeaderPortraitView(pictures.get(0));
        }

        for (int i = 0; i < pictures.size(); i++) {
            PictureInfo picture = pictures.get(i);
            if (picture.width >= picture.height) { //横向
                createLandscapeView(picture);
                // Offset by one because element 0 is the header page.
                lastLandscapeIndex = i + 1;
            } else { //竖照片
                createPortraitView(picture);
            }
        }
        // Added last, so the footer is always the final element when the header was created.
        createFooterView();//最底部的View
        // Added from last to first, so element 0 becomes the last child and is drawn on top in the
        // FrameLayout, with later pages lying beneath it.
        for (int i = elements.size() - 1; i >= 0; i--) {
            PictureItemHolder viewElement = elements.get(i);
            if (viewElement != null) {
                pageContainer.addView(viewElement.view);
            }
        }
        // Index 1 is the first picture page; the header loads its own image while being created,
        // and later pictures load only when a neighbouring page is reached.
        loadImage(1);
    }

    /**
     * Set from the "IS_DEMO" extra; in demo mode texts are shown without the inline image span and
     * the edit icon next to the landscape title is hidden.
     */
    private boolean demo = false;

    /**
     * 设置名字
     */
    private void setNameText(TextView textView, ImageView imageView, String name) {
        // A null name becomes "" so the following code never has to handle null.
        if (name == null || name.equals(""))
            name = "";
        if (isPortrait) {
            // Portrait names are stacked one character per line: "ab" becomes "a\nb\n".
            StringBuilder builder = new StringBuilder();
            char[] text = name.toCharArray();
            for (int i = 0; i < text.length; i++)
                builder.append(text[i]).append("\n");
            if (demo) {
                textView.setText(builder.toString());
            } else {
                // A placeholder "0" is appended and replaced by an ImageSpan at the last index, so
                // "ab" becomes "a\nb\n0" with index 4 drawn as an image.
                String tag = builder.append("0").toString();
                Spannable span = new SpannableString(tag);
                span.setSpan(new ImageSpan(this, 2130837854), tag.length() - 1, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(span);
            }
        } else {
            // Callers outside the landscape header pass null here, so only the text is updated.
            if (imageView != null) {
                if (demo) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
            textView.setText(name);
        }

    }

    private void loadAlbumData() {
        albumId = getIntent().getIntExtra("ALBUM_ID", 0);//设置相册ID
        demo = getIntent().getBooleanExtra("IS_DEMO", false);
        // A null album leaves pictures empty, and buildPages then builds nothing.
        album = YJLocal.getInstance().getAlbumByAlbumId(albumId);//设置album
        if(album == null){
            return;
        }
        // Pictures are concatenated group by group in the order the groups are returned; groups
        // whose picture list is null or empty add nothing.
        List<GroupInfo> groups = YJLocal.getInstance().getGroupInfoByAlbum(albumId);//根据AlbumId获取所有图片的图片组
        if(groups != null && groups.size() != 0){
            for (int i = 0; i < groups.size(); i++) {
                GroupInfo groupInfo = groups.get(i);
                List<PictureInfo> list = YJLocal.getInstance().getPictureByGroupId(groupInfo.id);
                if (list != null && list.size() != 0) {
                    pictures.addAll(list);
                }
            }
            // Message 3 is posted two seconds later only when the album has at least one group and
            // its travel_url is null, empty or the literal text "null".
            if(album.travel_url == null || album.travel_url.equals("") || album.travel_url.equals("null")){
                delayHandler.sendEmptyMessageDelayed(3, 2000);
            }
        }
    }

    /**
     * Sets no "IS_DEMO" extra, so loadAlbumData reads demo as false.
     */
    public static void start(Context cxt, int albumId) {
        Intent intent = new Intent(cxt, BrowseBigImgActivity.class);
        intent.putExtra("ALBUM_ID", albumId);
        cxt.startActivity(intent);
    }

    public static void start(Context cxt, int albumId, boolean demo) {
        Intent intent = new Intent(cxt, BrowseBigImgActivity.class);
        intent.putExtra("ALBUM_ID", albumId);
        intent.putExtra("IS_DEMO", demo);
        cxt.startActivity(intent);
    }

    /**
     * Static accessors for the listener classes in the unnamed package, which reach this
     * activity's private fields and methods through them.
     */
    public static AlbumInfo getAlbum(BrowseBigImgActivity activity) {
        return activity.album;
    }

    /**
     * Returns the demo flag taken from the launching intent.
     */
    public static boolean isBusy(BrowseBigImgActivity activity) {
        return activity.demo;
    }

    public static ShareControl getShareControl(BrowseBigImgActivity activity) {
        return activity.shareControl;
    }

    public static ShareControl.IRefreshUi getRefreshUi(BrowseBigImgActivity activity) {
        return activity.refreshCallback;
    }

    public static UploadAlbumTools getUploadAlbumTools(BrowseBigImgActivity activity) {
        return activity.albumUploader;
    }

    public static UploadAlbumTools setUploadAlbumTools(BrowseBigImgActivity activity, UploadAlbumTools albumUploader) {
        activity.albumUploader = albumUploader;
        return albumUploader;
    }

    /**
     * Returns shareType, which this class leaves null.
     */
    public static PhotosImgView.SHARE_TYPE getMyHandler2(BrowseBigImgActivity activity) {
        return activity.shareType;
    }

    public static Map<String, SoftReference<Bitmap>> getImgCache(BrowseBigImgActivity activity) {
        return activity.bitmapCache;
    }

    public static void initBitmap(BrowseBigImgActivity activity, Bitmap blurBitmap) {
        activity.applyBlurBackground(blurBitmap);
    }

    public static void openTextEdit(BrowseBigImgActivity activity, TextView tv, PictureInfo picture, boolean editTitle) {
        activity.onTextClicked(tv, picture, editTitle);
    }

    public static void showProgress(BrowseBigImgActivity activity, boolean isShow) {
        activity.showLoading(isShow);
    }

    public static RoundProgressBar getDownloadProgressBar(BrowseBigImgActivity activity) {
        return activity.loadingProgress;
    }

    public static void setDragEnabled(BrowseBigImgActivity activity, boolean dragEnabled) {
        activity.dragEnabled = dragEnabled;
    }

    /**
     * Both of these read or write hintVisible.
     */
    public static boolean isLayoutPending(BrowseBigImgActivity activity) {
        return activity.hintVisible;
    }

    public static void setLayoutPending(BrowseBigImgActivity activity, boolean hintVisible) {
        activity.hintVisible = hintVisible;
    }

    public static int getFromY(BrowseBigImgActivity activity) {
        return activity.touchDownY;
    }

    public static void onLayoutReady(BrowseBigImgActivity activity) {
        activity.showHintAnimation();
    }

    /**
     * Does the same as onLayoutReady: it replays the hint view animation.
     */
    public static void showSlideAfterOperate(BrowseBigImgActivity activity) {
        activity.showHintAnimation();
    }

    public static boolean isStopSlideAnimation(BrowseBigImgActivity activity) {
        return activity.paused;
    }

    /**
     * Returns dragThreshold, which is 100 unless changed.
     */
    public static int getSlideDelay(BrowseBigImgActivity activity) {
        return activity.dragThreshold;
    }

    public static int getPagePosition(BrowseBigImgActivity activity) {
        return activity.restingY;
    }

    /**
     * Queues msgId on delayHandler after delay milliseconds.
     */
    public static void slideToNextImgWithAnimation(BrowseBigImgActivity activity, int delay, int msgId) {
        activity.sendDelayedMessage(delay, msgId);
    }

    public static TextView getAutoSlideButton(BrowseBigImgActivity activity) {
        return activity.hintView;
    }

    /**
     * Ignores the activity argument and returns the application-wide screen width.
     */
    public static int getScreenWidth(BrowseBigImgActivity activity) {
        return YoujiApplication.mScreenWidth;
    }

    public static boolean isShowDirection(BrowseBigImgActivity activity) {
        return activity.canSlide;
    }

    public static void setShowDirection(BrowseBigImgActivity activity, boolean canSlide) {
        activity.canSlide = canSlide;
    }

    /**
     * Each of the button accessors returns the footer view field named in its body; they are null
     * until createFooterView runs and stay null when buildPages returns early.
     */
    public static ImageView getShareMoreButton(BrowseBigImgActivity activity) {
        return activity.shareWechat;
    }

    public static ImageView getSharePicturebookButton(BrowseBigImgActivity activity) {
        return activity.shareMoments;
    }

    public static ImageView getShareQqButton(BrowseBigImgActivity activity) {
        return activity.shareQq;
    }

    public static ImageView getShareEmojiButton(BrowseBigImgActivity activity) {
        return activity.shareQzone;
    }

    public static ImageView getDownloadButton(BrowseBigImgActivity activity) {
        return activity.shareWeibo;
    }

    private void initViews() {
        LinearLayout backBtnPanel = (LinearLayout) findViewById(R.id.back_button_panel);//layout（线性布局）
        backButton = (ImageView) findViewById(R.id.back_button);//返回按钮
        playerLayout = (LinearLayout) findViewById(R.id.music_btn_layout);
        ImageView musicBtn = (ImageView) findViewById(R.id.music_btn);
        editLayout = (LinearLayout) findViewById(R.id.edit_btn_layout);
        editButton = (ImageView) findViewById(R.id.edit_btn);//编辑按钮(进入编辑)
        musicLayout = (LinearLayout) findViewById(R.id.player_btn_layout);
        musicIcon = (ImageView) findViewById(R.id.player_btn);
        backBtnPanel.setOnClickListener(this);
        backButton.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        editButton.setOnClickListener(this);
        musicLayout.setOnClickListener(this);
        musicIcon.setOnClickListener(this);
        // The layout holding music_btn starts hidden; playMusic later hides the edit layout and
        // shows the player layout.
        playerLayout.setVisibility(View.GONE);
        hintView = (TextView) findViewById(R.id.hint_text);
        pageContainer = (FrameLayout) findViewById(R.id.container_layout);//现在所有的页面（都存放在 View containerLayout）

        // Format strings used by the two header builders, so they must be loaded before
        // buildPages.
        headerFormatLandscape = getResources().getString(2131165248);
        headerFormatPortrait = getResources().getString(2131165249);

        // Attached before any page exists. hintView.getHeight(), which showHintAnimation reads, is
        // nonzero only after a layout pass.
        hintView.getViewTreeObserver().addOnGlobalLayoutListener(new BrowseLayoutListener(this));
    }

    /**
     * 拖动过程中跟随手指移动页面
     */
    public void onDraging(int x, int y) {
        // Offsets inside the slop do not move any page, and the event is forwarded to super. The x
        // offset is not used.
        if (Math.abs(y) < touchSlop) {
            dispatchToSuper = true;
            return;
        }
        // Removes the slop so the page moves from zero: with a slop of 16, y = -50 becomes -34 and
        // y = 50 becomes 34.
        if (y > 0) {
            y = (int) (y - touchSlop);
        } else {
            y = (int) (y + touchSlop);
        }
        // The direction is fixed once per gesture from the sign of the first offset past the slop;
        // later moves follow that direction even if the finger reverses.
        if (needsDirection) {   //刚开始   先判断上滑，还是下滑
            if (y > 0) { //下滑
                // There is no page above the first one, so a downward drag there is forwarded and
                // nothing moves.
                if (currentPosition == 0) { //已经是第一张
                    dispatchToSuper = true;
                    return;
                }
                LogManager.d(TAG, "position-->" + currentPosition);
                // Dragging down moves the current page itself, sliding it off to reveal the page
                // beneath it.
                PictureItemHolder listener = elements.get(currentPosition);
                if (listener != null) {
                    draggedView = listener.view;
                    LogManager.d(TAG, "向下滑动" + " type=" + listener.type.getValue());
                }
                movingUp = false;
            } else {
                movingUp = true;
                // Dragging up moves the next page, which slides in from below; on the last page
                // there is none, so draggedView becomes null.
                if ((currentPosition + 1) < elements.size()) {
                        PictureItemHolder listener = elements.get(currentPosition + 1);
                        if (listener != null) {
                            draggedView = listener.view;
                            LogManager.d(TAG, "向上滑动" + " type=" + listener.type.getValue());
                        }
                } else {
                    draggedView = null;
                }

            }
            needsDirection = false;
        }
        // = 首次滑动判断方向，以后就根据该方向继续滑动 （ move） 动画
        if (draggedView == null) {
            // With no page to move, direction is chosen again on the next move and the event goes
            // to super.
            needsDirection = true;
            dispatchToSuper = true;
        } else {
            if (movingUp) {
                // Clamped so that reversing the finger cannot push the incoming page below its
                // starting point. With a bottom of 1920, y = -500 gives a translation of 1420, and
                // y = -2000 gives 0.
                if (y > 0)
                    y = 0;
                int toY = draggedView.getBottom() + y;
                if ((y + draggedView.getBottom()) < 0) {
                    toY = 0;
                }
                // Brought to the front so the incoming page draws over the current one; invalidate
                // redraws with the new child order.
                draggedView.bringToFront();
                pageContainer.invalidate();
                dispatchToSuper = false;
                draggedView.setTranslationY(toY);
            } else {
                // Clamped so the current page cannot be pushed above its resting position.
                if (y < 0) {
                    y = 0;
                }
                dispatchToSuper = false;
                draggedView.setTranslationY(y);
            }
        }
    }

    public void onDragEnd(int y) { //y  滑动终点相对起始位置的偏移（上滑为负，下滑为正）
        needsDirection = true;
        // Acts only when the release offset has the same sign as the direction chosen in
        // onDraging.
        if ((movingUp && y < 0) || (!movingUp && y > 0)) {
            // dispatchToSuper being true means the last move was inside the slop or had no page to
            // move, so there is nothing to animate.
            if (draggedView != null && !dispatchToSuper) {
                if (y != 0) {
                    // totalSwap is the page height and leftSwap is the distance still to travel.
                    // The offset here is the raw finger offset, without the slop subtracted.
                    int totalSwap = draggedView.getBottom() - draggedView.getTop();
                    int leftSwap = totalSwap - Math.abs(y); //还剩多少距离到底
                    int swapDuration;
                    // More than 200 pixels of travel changes page; less snaps the page back.
                    if (Math.abs(y) > 200) { //跳转
                        if (y > 0) { //下滑
                            currentPosition--;
                            // Keeps currentPosition from going below 0.
                            if (currentPosition < 0) {
                                currentPosition++;
                            }
                            LogManager.d(TAG, "向下滑动" + " position-->" + currentPosition
                                    + "  vid-->" + draggedView.getId() + " fromY=" + y + "  toy=" + draggedView.getBottom());
                            // Scales 800 ms to the remaining distance with a floor of 200 ms. For
                            // a height of 1600 and y = 600, leftSwap is 1000, giving 500 ms; for y
                            // = 1500 the result is 50, which is raised to 200.
                            swapDuration = Math.abs(leftSwap * 800 / totalSwap);
                            swapDuration = Math.max(200, swapDuration);
                            // The current page finishes sliding down to its bottom edge,
                            // uncovering the page beneath it.
                            showAnimation(draggedView, swapDuration, y, draggedView.getBottom());
                        } else {
                            // The first upward page change starts the album music, unless music is
                            // already playing or the user has toggled the player.
                            playMusic();//播放音乐
                            if ((currentPosition + 1) < elements.size()) {
                                currentPosition++;
                            }
                            LogManager.d(TAG, "向上滑动" + " position-->" + currentPosition + "  vid-->" + draggedView.getId());
                            swapDuration = Math.abs(leftSwap * 800 / totalSwap);
                            swapDuration = Math.max(200, swapDuration);
                            // The incoming page finishes moving from where the finger left it up
                            // to its top edge.
                            showAnimation(draggedView, swapDuration, draggedView.getBottom() + y, draggedView.getTop());
                        }

                    } else { //= 回归原位
                        LogManager.d(TAG, "回归原位 position-->" + currentPosition + " dy=" + y + "  vid-->" + draggedView.getId());
                        // The snap-back time is proportional to the distance already dragged: y =
                        // -100 on a height of 1600 gives 50, which is raised to 200 ms.
                        swapDuration = Math.abs(y * 800 / totalSwap);
                        swapDuration = Math.max(200, swapDuration);
                        if (y > 0) { //下滑还原
                            // Snapping back after a downward drag returns the current page to 0;
                            // after an upward drag, the next page goes back down to its bottom
                            // edge.
                            showAnimation(draggedView, swapDuration, y, 0);
                        } else {
                            showAnimation(draggedView, swapDuration, draggedView.getBottom() + y, draggedView.getBottom());
                        }
                    }
                    pageContainer.invalidate();

                    // The first page and all later pages use different hint text and drawables.
                    if(currentPosition > 0){
                        hintView.setText("");
                        hintView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 2130837520);
                    } else {
                        hintView.setText(2131165473);
                        hintView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 2130837983);
                    }

                    // On the last page (the footer) the hint view is hidden by setting its alpha
                    // to 0.
                    if (currentPosition == (elements.size() - 1)) { //现在位置是最后一个
                        hintView.clearAnimation();
                        hintView.setAlpha(0);
                    } else {
                        hintView.setAlpha(1);
                    }

                    // Preloads the neighbour in the direction of travel; loadImage ignores indexes
                    // outside elements, so the ends need no check.
                    if (movingUp) {
                        loadImage(currentPosition + 1);
                    } else {
                        loadImage(currentPosition - 1);
                    }
                    LogManager.d(TAG, "onDragEnd position-->" + currentPosition + "  vid-->" + draggedView.getId());
                }
            }
        }
    }

    public void showAnimation(final View viewTarget, final long duration, final int fromY, int toY) {
        LogManager.d(TAG, " fromY " + fromY + " toY " + toY + " duration " + duration);
        // Drags stay off from here until setDragEnabled turns them back on, so touches during the
        // animation are not treated as a drag.
        dragEnabled = false;
        viewTarget.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewTarget,
                "translationY", fromY, toY);
        animatorSet.play(animator);
        animatorSet.setDuration(duration).start();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new DragAnimatorListener(this));
    }

    // 拖动结束后播放当前页的入场动画
    private void showDragEndAnim() {
        // Entry animations replay only when the gesture ended on a different page than it started
        // on.
        if (currentPosition != dragStartPosition) {
            PictureItemHolder viewElement = elements.get(currentPosition);
            LogManager.d(TAG, " showDragEndAnim" + " postion = " + currentPosition + " viewElement " + viewElement.type);
            if (viewElement != null) {
                // Hides the previous page's title and image so they animate again when revisited;
                // the condition needs an index of at least 1, so the header at index 0 is never
                // touched.
                if ((currentPosition - 1) > 0) {
                    PictureItemHolder holder = elements.get(currentPosition - 1);
                    if (holder.titleView != null) {
                        holder.titleView.setVisibility(View.INVISIBLE);
                    }
                    if (holder.type == PictureLayoutType.PICTURE_L && (animateAll || (currentPosition - 1) == lastLandscapeIndex) && holder.leftImage != null) {
                        holder.leftImage.setVisibility(View.INVISIBLE);
                    }
                }

                // The next page's title and image are hidden for the same reason.
                if ((currentPosition + 1) < elements.size()) {
                    PictureItemHolder viewElement2 = elements.get(currentPosition + 1);
                    if (viewElement2.titleView != null) {
                        viewElement2.titleView.setVisibility(View.INVISIBLE);
                    }
                    if ((viewElement2.type == PictureLayoutType.PICTURE_L)
                            && (animateAll || (currentPosition + 1) == lastLandscapeIndex)
                            && viewElement2.leftImage != null) {
                        viewElement2.leftImage.setVisibility(View.INVISIBLE);
                    }
                }

                if (viewElement.titleView != null) {
                    animateViewIn(viewElement.titleView);
                }

                // The landscape image animates in only under the same rule loadImage uses to hide
                // it.
                if (viewElement.type == PictureLayoutType.PICTURE_L && (animateAll
                        || currentPosition == lastLandscapeIndex) && viewElement.leftImage != null) {
                    animateImageIn(viewElement.leftImage);
                }

                // Reaching the footer hides the hint for good and fires shareClickListener with a
                // null view; any other page shows the hint again.
                if (viewElement.type == PictureLayoutType.FOOTER) {
                    hintVisible = false;
                    hintView.setVisibility(View.GONE);
                    shareClickListener.onClick(null);
                    LogManager.d(TAG, " showDragEndAnim" + " ElementType.FOOTER = ");
                } else {
                    hintView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void animateImageIn(ImageView leftImage) {
        leftImage.setVisibility(View.VISIBLE);
        ObjectAnimator animator = null;
        // currentPosition is never negative, so the parity is 0 or 1. Even pages spin from 540
        // degrees while growing from zero scale; odd pages grow horizontally only. Both last one
        // second.
        switch (currentPosition % 2) {
            case 0:
                animator = ObjectAnimator.ofPropertyValuesHolder(
                        leftImage,
                        PropertyValuesHolder.ofFloat("rotation",
                                540f, 0f),
                        PropertyValuesHolder.ofFloat("scaleX",
                                0f, 1f),
                        PropertyValuesHolder.ofFloat("scaleY",
                                0f, 1f));
                animator.setDuration(1000).start();
                break;
            case 1:
                animator = ObjectAnimator.ofPropertyValuesHolder(
                        leftImage,
                        PropertyValuesHolder.ofFloat("scaleX",
                                0f, 1f));
                animator.setDuration(1000).start();
                break;
        }
    }

    private void animateViewIn(View v) {
        v.setVisibility(View.VISIBLE);
        ObjectAnimator animator = null;
        // Even pages fade in while dropping from 300 pixels above; odd pages fade in while scaling
        // up from zero. Both last one second.
        switch (currentPosition % 2) {
            case 0:
                animator = ObjectAnimator.ofPropertyValuesHolder(v,
                        PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                        PropertyValuesHolder.ofFloat("translationY", -300f, 0f));
                animator.setDuration(1000).start();
                break;
            case 1:
                animator = ObjectAnimator.ofPropertyValuesHolder(v,
                        PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                        PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                        PropertyValuesHolder.ofFloat("scaleY", 0f, 1f));
                animator.setDuration(1000).start();
                break;
        }
    }

    /**
     * 加载图片
     */
    private void loadImage(int postion) {
        // Indexes outside elements are ignored, which lets callers pass currentPosition - 1 or + 1
        // without checking.
        if (postion < 0) {
            return;
        }

        if (postion > (elements.size() - 1)) {
            return;
        }
        try {
            PictureItemHolder viewElement = (PictureItemHolder) elements
                    .get(postion);
            LogManager.d(TAG, "loadImage " + " index-->" + postion
                    + "  type=" + viewElement.type.getValue());
            // The title and the landscape image are hidden so that showDragEndAnim can animate
            // them in when the page is reached.
            if (viewElement.titleView != null) {
                viewElement.titleView.setVisibility(View.INVISIBLE);
            }

            if (viewElement.type == PictureLayoutType.PICTURE_L && (animateAll || postion == lastLandscapeIndex) && viewElement.leftImage != null) {
                viewElement.leftImage.setVisibility(View.INVISIBLE);
            }
            // Only picture pages load here; the header and footer set their images while being
            // created.
            if (PictureLayoutType.PICTURE_L == viewElement.type || PictureLayoutType.PICTURE_P == viewElement.type) {
                PictureInfo picture = viewElement.pictureInfo;
                // With no local path the picture is fetched from its url, sized with the holder's
                // positionX and positionY; a picture with neither a path nor a url loads nothing.
                if (picture.getPath() == null || picture.getPath().equals("")) {
                    if (picture.url != null) {
                        DataProvider.getInstance().getImage(picture.url, viewElement.leftImage, 2, true, null, viewElement.positionX, viewElement.positionY);
                    }
                } else {
                    File file = new File(picture.getPath());
                    if (file.exists()) {
                        loadPicture(picture.getPath(), viewElement.leftImage, null, viewElement.positionX, viewElement.positionY, AlbumTools.getDegree(picture.orientation));
                    } else {
                        // When the recorded file no longer exists, the picture is passed with its
                        // album to PhotosImgView.delPic instead of being shown.
                        PhotosImgView.delPic(album, picture);
                    }
                }
            }
        } catch (Exception e) {
            LogManager.e(TAG, "loadImage", e);
        }
    }

    /**
     * 加载本地图片，优先使用缓存，否则异步加载
     *
     * @param filePath   图片路径
     * @param v          控件
     * @param backgroud  背景图
     * @param reqWidth   请求的宽
     * @param reqHeight  请求的高
     * @param degree     旋转角度
     */

    private void loadPicture(final String filePath, final ImageView v, Bitmap backgroud, final int reqWidth, final int reqHeight, final int degree) {
        SoftReference<Bitmap> softReference = bitmapCache.get(filePath);//本地缓存图片
        // A hit needs both a cache entry and a referent that has not been collected; either miss
        // falls through to the asynchronous load.
        if (softReference != null && softReference.get() != null) {
            Bitmap bmp = softReference.get();
            v.setImageBitmap(bmp);
            LogManager.d(TAG, "not null" + "   filePath-->" + filePath);
        } else {
            LogManager.d(TAG, "null" + "   filePath-->" + filePath);
            // The view is tagged with the path before the asynchronous load starts.
            v.setTag(filePath);
            // The decode size follows the holder's shape: a landscape holder, for example 1000 by
            // 750, asks for 800 by 600, and a full-screen portrait holder asks for 600 by 800. The
            // backgroud argument is not used.
            if (reqWidth > reqHeight) {
                FileManager.loadImgFormLocal(filePath, 800, 600, degree, new ImageLoadCallback(BrowseBigImgActivity.this, v));
            } else {
                FileManager.loadImgFormLocal(filePath, 600, 800, degree, new ImageLoadCallback(BrowseBigImgActivity.this, v));
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatched = true;
        // Only events whose action index is 0 are handled. A press at y = 1000 moved to y = 700
        // passes dy = -300 to onDraging.
        int actionIndex = ev.getActionIndex();
        if (dragEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (actionIndex == 0) {
                        int dx = (int) ev.getX() - touchDownX;
                        int dy = (int) ev.getY() - touchDownY;
                        if (!ignoreTouch) {
                            onDraging(dx, dy);//开始移动
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (actionIndex == 0) {
                        if (!ignoreTouch) {
                            int y = (int) ev.getY() - touchDownY;
                            onDragEnd(y);
                        }
                        ignoreTouch = false;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    if (actionIndex == 0) {
                        dragStartPosition = currentPosition;
                        touchDownX = (int) ev.getX();
                        touchDownY = (int) ev.getY();
                        // Each gesture starts forwarding to super, so a tap without a drag reaches
                        // the child views.
                        dispatchToSuper = true;
                    }
                    break;
            }
        } else {
            // Touches arriving while a page animates mark the gesture as ignored, so its later
            // moves and release do not drag.
            ignoreTouch = true;
        }
        // Forwarded events report whatever super returns; consumed drag events report true.
        return dispatchToSuper ? super.dispatchTouchEvent(ev) : dispatched;
    }

    @Override
    protected void onDestroy() {
        // Stops the icon, releases the player and recycles the blurred bitmap before the activity
        // is torn down.
        musicIcon.clearAnimation();
        MusicPlayerTools.getInstance().release();
        releaseBlurBackground();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {//所有的点击事件
        switch (v.getId()) {
            case R.id.back_button_panel:
            case R.id.back_button:
                finish();
                break;
            case R.id.edit_btn:
            case R.id.edit_btn_layout:
                // Opens EditAlbumActivity with mode 2 and closes this screen.
                EditAlbumActivity.start(this, albumId, 2);
                finish();
                break;
            case R.id.music_btn:
            case R.id.music_btn_layout:
                playMusic();
                break;
            case R.id.player_btn_layout:
            case R.id.player_btn:
                // Toggles the icon rotation together with playback; musicClicked then stops
                // playMusic from starting music on its own.
                updateMusicIcon(false);
                MusicPlayerTools.getInstance().playOrPause();
                musicClicked = true;
                break;
        }
    }

    @Override
    protected void onPause() {
        LogManager.d(TAG, " onPause ");
        paused = true;
        hintView.clearAnimation();
        // Only music that was playing is paused, and that fact is stored in resumeMusic so
        // onResume restarts only that case.
        if (MusicPlayerTools.getInstance().isPlaying()) {
            resumeMusic = true;
            MusicPlayerTools.getInstance().playOrPause();
            updateMusicIcon(true);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after onRestart, so the first onResume after onCreate does not replay the hint
        // or touch the music.
        if (restarted) { //返回重回
            paused = false;
            showHintAnimation();
            if (resumeMusic) {
                resumeMusic = false;
                MusicPlayerTools.getInstance().playOrPause();
                startMusicIcon();
            }
            restarted = false;
        }
    }

    @Override
    protected void onRestart() {
        restarted = true;
        super.onRestart();
    }

    private void playMusic() {
        // Music starts automatically only if nothing is playing and the user has not toggled the
        // player; album.music > -1 means a track is set.
        if (!MusicPlayerTools.getInstance().isPlaying() && !musicClicked) { //首次播放
            editLayout.setVisibility(View.GONE);
            musicLayout.setVisibility(View.VISIBLE);
            if (album.music > -1 && !MusicPlayerTools.getInstance().isPlaying()) {
                MusicPlayerTools.getInstance().playMusic(getApplicationContext(), album.music);
                startMusicIcon();
            }
        }
    }

    private void startMusicIcon() {// 开始旋转音乐图标
        if (!iconSpinning) {
            iconSpinning = true;
            // A 2000 ms, 0 to 360 degree rotation through AnimationTools; the iconSpinning guard
            // prevents a second start.
            AnimationTools.rotateView(musicIcon, 2000, 0f, 360f);
        }
    }

    /**
     * stop = true always stops the rotation; stop = false toggles it.
     */
    private void updateMusicIcon(boolean stop) {//stop 动画
        if (stop) { //= 停止动画
            iconSpinning = false;
            musicIcon.clearAnimation();
        } else {
            if (iconSpinning) { //= 停止动画
                iconSpinning = false;
                musicIcon.clearAnimation();
            } else {
                startMusicIcon();
            }
        }
    }

    private View createHeaderLandscapeView(PictureInfo picture) {
        try {
            View view = LayoutInflater.from(this).inflate(
                    2130903227, null);

            ImageView iconView = (ImageView) view.findViewById(R.id.header_landscape_top_icon_image);
            ImageView mainBackImg = (ImageView) view.findViewById(R.id.header_landscape_main_background_img);

            TextView timeView = (TextView) view.findViewById(R.id.header_landscape_time_text);
            TextView bigTitleView = (TextView) view.findViewById(R.id.header_landscape_big_text);
            ImageView iconBigTitle = (ImageView) view.findViewById(R.id.btn_edit);
            try {
                // The album date is split into year, month and day for the landscape format; any
                // failure leaves the title empty.
                String[] items = AlbumTools.getYearMonthDay(album.getDate());
                bigTitleView.setText(String.format(headerFormatLandscape, items[0], items[1], items[2]));
            } catch (Exception e) {
                bigTitleView.setText("");
                e.printStackTrace();
            }
            // The album name goes into timeView, and the edit icon next to it is hidden in demo
            // mode.
            setNameText(timeView, iconBigTitle, album.name);
            iconBigTitle.setOnClickListener(new TextClickListenerOne(this, timeView));
            timeView.setOnClickListener(new TextClickListenerTwo(this, timeView));
            //加载图片
            String path = album.getFace();
            if (path == null) {
                if (album.getFaceUrl() != null) {
                    String faceUrl = album.getFaceUrl();
                    DataProvider.getInstance().getImage(faceUrl, iconView, 1, true, null, 600, 0);
                }
            } else {
                File file = new File(path);
                if (file.exists()) {
                    DataProvider.getInstance().getImgFromLocal(album.getFace(), iconView, null, 600, 0, AlbumTools.getDegree(album.orientation), false);
                } else {
                    if (album.getFaceUrl() != null) {
                        String faceUrl = album.getFaceUrl();
                        DataProvider.getInstance().getImage(faceUrl, iconView, 1, true, null, 600, 0);
                    } else {
                        String filePath = picture.getPath();
                        DataProvider.getInstance().getImgFromLocal(filePath, iconView, null, 600, 0, AlbumTools.getDegree(album.orientation), false);
                    }
                }
            }
            // mainBackImg is passed as rightImage, so applyBlurBackground fills it. If any step
            // above throws, no holder is added to elements.
            PictureItemHolder viewElement = createHolder(view, PictureLayoutType.HEADER_L, mainBackImg, iconView, null, picture, 600, 0);
            elements.add(viewElement);
            return view;
        } catch (Exception e) {
            LogManager.e(TAG, "", e);
        }
        return null;
    }

    private View createHeaderPortraitView(PictureInfo picture) {//创建头部View
        try {
            View view = LayoutInflater.from(this).inflate(
                    2130903228, null);

            ImageView iconView = (ImageView) view
                    .findViewById(R.id.header_portrait_main_background_img);

            TextView bigText = (TextView) view
                    .findViewById(R.id.header_portrait_big_text);

            TextView secondText = (TextView) view
                    .findViewById(R.id.header_portrait_second_text);

            try {
                String[] items = AlbumTools.getYearMonthDay(album.getDate());
                // The portrait header uses only the month and day parts.
                secondText.setText(String.format(headerFormatPortrait, items[1],
                        items[2]));
            } catch (Exception e) {
                secondText.setText("");
                e.printStackTrace();
            }

            setNameText(bigText, null, album.name);
            bigText.setOnClickListener(new TextClickListenerThree(this, bigText));

            String path = album.getFace();
            if (path == null) {
                if (album.getFaceUrl() != null) {
                    String faceUrl = album.getFaceUrl();
                    DataProvider.getInstance().getImage(faceUrl, iconView, 1, true, null, 600, 800);
                }
            } else {
                File file = new File(path);
                if (file.exists()) {
                    DataProvider.getInstance().getImgFromLocal(album.getFace(), iconView, null, 600, 800, AlbumTools.getDegree(album.orientation), false);
                } else {
                    if (album.getFaceUrl() != null) {
                        String faceUrl = album.getFaceUrl();
                        DataProvider.getInstance().getImage(faceUrl, iconView, 1, true, null, 600, 800);
                    } else {
                        String filePath = picture.getPath();
                        DataProvider.getInstance().getImgFromLocal(filePath, iconView, null, 600, 800, AlbumTools.getDegree(album.orientation), false);
                    }
                }
            }

            // No rightImage is set, so this header gets no blurred background; bigText is its
            // title and animates in like a picture title.
            PictureItemHolder viewElement = createHolder(view, PictureLayoutType.HEADER_P, null, iconView, bigText, picture, 600, 800);
            elements.add(viewElement);
            return view;
        } catch (Exception e) {
            LogManager.e(TAG, "", e);
        }
        return null;
    }

    /**
     * Set by createFooterView; showLoading and the accessors read these views.
     */
    private TextView loadingText;
    private RoundProgressBar loadingProgress;

    private ImageView shareWechat;
    private ImageView shareLink;
    private ImageView shareMoments;
    private ImageView shareWeibo;
    private ImageView shareQzone;
    private ImageView shareQq;

    private View createFooterView() {
        View view = LayoutInflater.from(this).inflate(2130903226, null);
        // The footer is sized to the full screen, with a top margin of half the screen height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int screenWidth = YoujiApplication.mScreenWidth;
        int screenHeight = YoujiApplication.mScreenHeight;
        params.width = screenWidth;
        params.height = screenHeight;
        params.topMargin = screenHeight / 2;
        view.setLayoutParams(params);

        loadingText = (TextView) view.findViewById(R.id.share_loading_text);
        loadingProgress = (RoundProgressBar) view.findViewById(R.id.share_loading_progress);

        TextView userNameView = (TextView) view.findViewById(R.id.user_name_text);
        HeaderImageView headerView = (HeaderImageView) view.findViewById(R.id.user_header_image);
        headerView.setFormat(getString(2131165261));
        headerView.setHeadTextView(userNameView);

        ImageView qrCode = (ImageView) view.findViewById(R.id.qrcode_image);
        shareWechat = (ImageView) view.findViewById(R.id.share_wechat_btn);
        shareLink = (ImageView) view.findViewById(R.id.copy_link_btn);
        shareMoments = (ImageView) view.findViewById(R.id.share_friend_btn);
        shareWeibo = (ImageView) view.findViewById(R.id.share_sina_btn);
        shareQzone = (ImageView) view.findViewById(R.id.share_qzone_btn);
        shareQq = (ImageView) view.findViewById(R.id.share_qq_btn);

        // These two buttons share the one listener created with the activity; each of the others
        // gets its own listener.
        shareWechat.setOnClickListener(shareClickListener);
        shareLink.setOnClickListener(shareClickListener);
        shareMoments.setOnClickListener(new BrowseBigImgWeixinShareClickListener(this));
        shareWeibo.setOnClickListener(new FriendsShareClickListener(this));
        shareQzone.setOnClickListener(new QqShareClickListener(this));
        shareQq.setOnClickListener(new BrowseQqZoneShareClickListener(this));

        View homeBtnLayout = view.findViewById(R.id.home_btn_layout);
        homeBtnLayout.setOnClickListener(new BrowseHomeClickListener(this));


        // qrCode is passed as rightImage, so applyBlurBackground also sets the blurred bitmap on
        // it.
        PictureItemHolder viewElement = createHolder(view, PictureLayoutType.FOOTER, qrCode, null, null, null, 0, 0);
        elements.add(viewElement);
        return view;
    }

    /**
     * 横向图象
     */
    private View createLandscapeView(PictureInfo picture) {
        try {
            View view = LayoutInflater.from(this).inflate(2130903229, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.photo_landscape_main_background_img);

            ImageView iconImg = (ImageView) view.findViewById(R.id.photo_landscape_icon_img);

            TextView textView = (TextView) view.findViewById(R.id.photo_landscape_big_text);
            // A "0" placeholder in front of the description is drawn as an image at index 0. An
            // empty description shows the image alone even in demo mode, and a description in demo
            // mode is shown as plain text.
            if (picture.des != null && !picture.des.equals("")) {
                if (demo) {
                    textView.setText(picture.des);
                } else {
                    Spannable span = new SpannableString("0" + picture.des);
                    span.setSpan(new ImageSpan(this, 2130837853), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(span);
                }
            } else {
                Spannable span = new SpannableString("0");
                span.setSpan(new ImageSpan(this, 2130837853), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(span);
            }
            textView.setOnClickListener(new BrowseTextClickListener(this, textView, picture));
            int padding = (int) this.getResources().getDimension(2131230773);
            int paddingRight = (int) this.getResources().getDimension(2131230774);
            int widthH = YoujiApplication.mScreenWidth;
            // The image area is the screen width minus both paddings, with a 4:3 height: 1080 - 40
            // - 40 = 1000 wide gives 750 high.
            int scaleH = (int) (0.75 * (widthH - padding - paddingRight));
            PictureItemHolder viewElement = createHolder(view, PictureLayoutType.PICTURE_L, imageView, iconImg, textView,
                    picture, widthH - padding - paddingRight, scaleH);
            elements.add(viewElement);
            return view;
        } catch (Exception e) {
            LogManager.e(TAG, "", e);
        }
        return null;
    }

    /**
     * 竖向图象
     */
    private View createPortraitView(PictureInfo picture) {
        try {
            View view = LayoutInflater.from(this).inflate(2130903230, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.photo_portrait_main_background_img);

            ImageView iconImg = (ImageView) view.findViewById(R.id.photo_portrait_icon_img);
            TextView textView = (TextView) view.findViewById(R.id.photo_portrait_big_text);

            if (picture.des != null && !picture.des.equals("")) {
                if (demo) {
                    textView.setText(picture.des);
                } else {
                    Spannable span = new SpannableString("0" + picture.des);
                    span.setSpan(new ImageSpan(this, 2130837853), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(span);
                }
            } else {
                Spannable span = new SpannableString("0");
                span.setSpan(new ImageSpan(this, 2130837853), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(span);
            }

            textView.setOnClickListener(new BrowseTextClickListenerAlt(this, textView, picture));
            // Here imageView is the leftImage that loadImage fills, and iconImg is the rightImage
            // that receives the blurred background; the target size is the full screen.
            PictureItemHolder viewElement = createHolder(view, PictureLayoutType.PICTURE_P, iconImg, imageView, textView,
                    picture, YoujiApplication.mScreenWidth, YoujiApplication.mScreenHeight);
            elements.add(viewElement);
            return view;
        } catch (Exception e) {
            LogManager.e(TAG, "", e);
        }
        return null;
    }

    /**
     * Copies the arguments into a new holder; rightImage comes first in the parameter list but is
     * stored last.
     */
    private PictureItemHolder createHolder(View view, PictureLayoutType type, ImageView rightImage, ImageView leftImage, TextView
            title, PictureInfo picture, int positionX, int positionY) {

        PictureItemHolder holder = new PictureItemHolder(null);
        holder.type = type;
        holder.leftImage = leftImage;
        holder.titleView = title;
        holder.pictureInfo = picture;
        holder.view = view;
        holder.positionY = positionY;
        holder.positionX = positionX;
        holder.rightImage = rightImage;//最底部(模糊背景)
        return holder;
    }

    private void loadBlurBackground() {
        try {
            // Decodes a blurred copy of the album face at screen size and reports it to
            // BitmapLoadListener; a null album throws here and the exception is only logged.
            FileManager.getBlurBitmapFormLocal(album.getFace(), YoujiApplication.mScreenWidth, YoujiApplication.mScreenHeight, 0, new BitmapLoadListener(this));
        } catch (Exception e) {
            LogManager.e(TAG, "getBitmapFromLocal", e);
        }
    }

    /**
     * 把模糊背景设置到所有页面
     */
    private void applyBlurBackground(Bitmap blurBitmap) {
        // A null bitmap changes nothing; otherwise every holder that has a rightImage receives the
        // same bitmap.
        if (blurBitmap != null) {
            try {
                blurredBackground = blurBitmap;
                PictureItemHolder viewElement;
                for (int i = elements.size() - 1; i >= 0; i--) {
                    viewElement = elements.get(i);
                    if (viewElement != null && viewElement.rightImage != null) {
                        viewElement.rightImage.setImageBitmap(blurredBackground);
                    }
                }
            } catch (Exception e) {
                LogManager.e(TAG, "initBackground", e);
            }
        }
    }

    private void releaseBlurBackground() {
        if (blurredBackground != null) {
            // Recycling frees the pixel memory, so no view may draw this bitmap afterwards; that
            // is why it runs only from onDestroy.
            blurredBackground.recycle();
        }
    }

    private void showHintAnimation() {
        // Fades the hint in while moving it up from its own height to its resting offset.
        showAlphaTranslation(hintView, 1500l, 0f, 1f, hintView.getHeight(), 0);
    }

    private void sendDelayedMessage(int delay, int msgId) {
        // Taken from the Message pool rather than allocated.
        Message message = Message.obtain();
        message.what = msgId;
        delayHandler.sendMessageDelayed(message, delay);
    }

    private void showLoading(boolean isShow) {
        if (isShow) {
            loadingText.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            // Each time the progress is shown it restarts from 0.
            loadingProgress.setProgress(0);
        } else {
            loadingText.setVisibility(View.INVISIBLE);
            loadingProgress.setVisibility(View.INVISIBLE);
        }
    }

    private void openEditText(PictureInfo picture, boolean hasTitle) {
        Intent intent = new Intent(this, EditTextActivity.class);
        String title;
        // Title editing sends the album date, name and face with an 18-character limit;
        // description editing sends the picture's data with a 120-character limit.
        if (hasTitle) {
            title = getResources().getString(2131165276);
            intent.putExtra("DATE_TIME", album.getDate());
            intent.putExtra("TITLE", title);
            intent.putExtra("DES", album.getName());
            intent.putExtra("PATH", album.getFace());
            intent.putExtra("MAX_LENGTH", 18);
        } else {
            title = getResources().getString(2131165270);
            intent.putExtra("DATE_TIME", picture.getDateTime());
            intent.putExtra("TITLE", title);
            intent.putExtra("DES", picture.getDes());
            intent.putExtra("PATH", picture.getPath());
            intent.putExtra("MAX_LENGTH", 120);
        }
        startActivityForResult(intent, REQUEST_CODE_EDIT_TEXT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Other request codes are ignored, and any exception while handling a result is only
            // logged.
            switch (requestCode) {
                case REQUEST_CODE_EDIT_TEXT:
                    onEditTextResult(resultCode, data);
                    break;
                case REQUEST_CODE_SELECT_MUSIC:
                    onMusicSelected(resultCode, data);
                    break;
            }
        } catch (Exception e) {
            LogManager.e(TAG, "onActivityResult", e);
        }
    }

    private void onTextClicked(TextView tv, PictureInfo picture, boolean editTitle) {
        try {
            LogManager.d(TAG, "tv---->" + tv.getText());
            // The target view and picture are stored so onEditTextResult knows what to update when
            // the result arrives later.
            editingTextView = tv;
            editingPicture = picture;
            openEditText(picture, editTitle);
            editingAlbum = editTitle;
        } catch (Exception e) {
            LogManager.e(TAG, "onClick", e);
        }
    }

    private void onEditTextResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                String des = data.getStringExtra("DES");
                // A missing "DES" extra leaves everything unchanged; otherwise a broadcast for
                // "action.album.changed" is sent first.
                if (des != null) {
                    sendBroadcast(new Intent("action.album.changed"));
                    LogManager.d(TAG, "new des-->" + des);
                    if (editingTextView != null) {
                        if (editingAlbum) {
                            album.setName(des);
                            // modify is set to 1 only for an album that already has a travel_url;
                            // content_type becomes 3 in every case.
                            if (album.travel_url != null && !album.travel_url.equals("") && !album.travel_url.equals("null")) {
                                album.modify = 1;
                            }
                            album.setContent_type(3);
                            setNameText(editingTextView, null, des);
                            // The pending upload tools for this album are dropped before the
                            // changed album is saved.
                            UploadAlbum.getInstance().removeUploadAlbumTools(album.id);
                            YJLocal.getInstance().saveAlbum(album);
                            if (album.getTravel_id() > 0) {
                                // The remote title is updated only for albums with a travel id;
                                // the text is URL-encoded as UTF-8, so "a b" is sent as "a+b".
                                String newDes = URLEncoder.encode(des, "UTF-8");
                                String url = URLFactory.URL_UPDATE_TRAVEL_NOTES;
                                StringBuilder builder = new StringBuilder();
                                builder.append("travel_id=").append(album.getTravel_id());
                                builder.append("&").append("title=").append(newDes);
                                url += builder.toString();
                                DataProvider.getInstance().getData(url, false, null);
                            }
                        } else {
                            // The description gets the same "0" image placeholder used when the
                            // page was built.
                            Spannable span = new SpannableString("0" + des);
                            span.setSpan(new ImageSpan(this, 2130837853), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            editingTextView.setText(span);
                            if (editingPicture != null) {
                                editingPicture.setDes(des);
                                editingPicture.setContent_type(3);
                                YJLocal.getInstance().savePicture(editingPicture);
                                UploadAlbum.getInstance().removeUploadAlbumTools(album.id);
                            }
                            // The remote description is updated only when the album has a travel
                            // id and the picture has a key that is not empty and not the literal
                            // text "null".
                            if (album.getTravel_id() > 0 && editingPicture.getKey() != null && !editingPicture.getKey().equals("") && !editingPicture.getKey().equals
                                    ("null")) {
                                String newDes = URLEncoder.encode(des, "UTF-8");
                                String url = URLFactory.URL_UPDATE_RESOURCE_CONTENT;
                                StringBuilder builder = new StringBuilder();
                                builder.append("travel_id=").append(album.getTravel_id());
                                builder.append("&").append("key=").append(editingPicture.key);
                                builder.append("&").append("content=").append(newDes);
                                url += builder.toString();
                                DataProvider.getInstance().getData(url, false, null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogManager.e(TAG, "onActivityResult", e);
            }
        }
    }

    private void onMusicSelected(int resultCode, Intent data) {
        LogManager.d(TAG, "onSelectMusicBack" + "  resultCode-->" + resultCode);
        if (resultCode == RESULT_OK) {
            try {
                // A missing "MUSIC" extra falls back to the current track, so nothing is saved.
                int musicId = data.getIntExtra("MUSIC", album.music);
                LogManager.d(TAG, "onSelectMusicBack" + "  music-->" + musicId);
                if (musicId != album.music) {
                    album.music = musicId;
                    if (album.travel_url != null && !album.travel_url.equals("") && !album.travel_url.equals("null")) {
                        album.modify = 1;
                    }
                    UploadAlbum.getInstance().removeUploadAlbumTools(album.id);
                    YJLocal.getInstance().saveAlbum(album);
                }
            } catch (Exception e) {
                LogManager.e(TAG, "onActivityResult", e);
            }
        }
    }

    public void showAlphaTranslation(View viewTarget, long duration, float fromAlpha, float toAlpha, int fromY, int toY) {
        LogManager.d(TAG, "fromAlpha " + fromAlpha + " toAlpha " + toAlpha + " fromY " + fromY + " toY " + toY);
        // dis is 17 dp converted to pixels for this screen's density.
        int dis = DisplayMetricsTools.dip2px(getApplicationContext(), 17);
        int tempFromY;
        int tempToY;
        // On any page after the first, the given duration and fromY are ignored. A target of 0
        // moves from 0 up to -dis in 600 ms; any other target moves from -dis to -2 * dis in 800
        // ms.
        if (currentPosition > 0) {
            if (toY == restingY) {
                int halfThreshold = dragThreshold / 2;
            }
            if (toY == 0) {
                duration = 600L;
                tempToY = -dis;
                tempFromY = 0;
            } else {
                duration = 800L;
                tempFromY = -dis;
                tempToY = -dis * 2;
            }
        } else {
            // On the first page the start is shifted up by dis: a height of 60 with dis = 51
            // starts at 9 and ends at 0.
            tempFromY = fromY - dis;
            tempToY = toY;
        }
        AnimationSet set = new AnimationSet(false);
        LogManager.d(TAG, "fromAlpha " + fromAlpha + " toAlpha " + toAlpha + " fromY " + tempFromY + " tempToY " + tempToY);
        TranslateAnimation translate = new TranslateAnimation(0, 0, tempFromY, tempToY);
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        set.addAnimation(translate);
        set.addAnimation(animation);
        // setFillAfter keeps the final position and alpha once the animation ends;
        // SlideAnimationListener receives the original toY.
        set.setFillAfter(true);
        set.setDuration(duration);
        set.setAnimationListener(new SlideAnimationListener(this, toY));
        viewTarget.setAnimation(set);
        viewTarget.startAnimation(set);
    }

}
