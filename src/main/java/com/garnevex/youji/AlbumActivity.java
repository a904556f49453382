/*
 * Shows one locally stored album as a horizontally scrolling page over a template image or
 * blurred-cover background, with controls to auto-play it with music, edit its texts, pick music,
 * open comments and edit the album. onCreate reads the album id and demo flag from the intent,
 * loads the album, template and groups from YJLocal, builds the views, wires the scroll listener
 * and starts an asynchronous background load. A shared Handler carries delayed messages, and
 * autoScroll re-posts message 4 after each page step. isPanelShown, isAutoScrollStopped, isPaused
 * and isToBmpBrower decide whether playback and music go on across toggles and lifecycle changes.
 * Child screens return results keyed by the four request codes; those results update the views,
 * save to YJLocal and, for albums linked to a travel, send update requests.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.file.FileManager;
import com.garnevex.common.tools.LogManager;
import com.garnevex.widget.CircleHoleView;
import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.AlbumTemplete;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.music.MusicPlayerTools;
import com.garnevex.youji.tools.ReportTools;
import com.garnevex.youji.tools.UploadAlbum;
import com.garnevex.youji.tools.UploadAlbumTools;
import com.garnevex.youji.views.HorizontalScrollViewEx;
import com.garnevex.youji.views.PhotosView;

import config.MyConfig;

import java.net.URLEncoder;
import java.util.List;

import unnamed.AlbumGuideClickListener;
import unnamed.AlbumImageResultCallback;
import unnamed.AlbumLocalImageCallback;
import unnamed.AlbumPageScrollListener;
import unnamed.AlbumMessageHandler;
import unnamed.AlbumPhotoClickListener;

/**
 * 册页页面
 */
public class AlbumActivity extends RootActivity implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them, so each
     * must stay distinct.
     */
    public static final int REQUEST_CODE_EDIT_TEXT = 1;
    public static final int REQUEST_CODE_SELECT_MUSIC = 2;
    public static final int REQUEST_CODE_COMMENT = 3;
    public static final int REQUEST_CODE_EDIT_ALBUM = 4;

    /**
     * 册页id
     */
    private int albumId = 0;
    /**
     * 册页数据
     */
    private AlbumInfo albumInfo = null;
    /**
     * 组数据
     */
    private List<GroupInfo> groupInfos = null;
    /**
     * 是否为示例页面
     */
    private boolean isDemo = false;
    /**
     * 模板对象
     */
    private AlbumTemplete albumTemplete = null;
    /**
     * 背景图片
     */
    private Bitmap backgroundBitmap = null;
    /**
     * 引导区域
     */
    private RelativeLayout guideLayout;
    /**
     * 圆圈图层
     */
    private CircleHoleView circleHoleView;
    /**
     * 引导文字
     */
    private TextView guideTextView;


    /**
     * Set and read only through the static accessors below, by collaborating classes; nothing in
     * this activity uses it directly.
     */
    private UploadAlbumTools uploadAlbumTools = null;
    /**
     * 消息回调
     */
    private Handler handler = new AlbumMessageHandler(this);
    /**
     * 可主动控制的滚动视图
     */
    private HorizontalScrollViewEx scrollView;
    /**
     * 册页主视图
     */
    private PhotosView photosView;
    /**
     * 背景视图
     */
    private ImageView backgroundView;
    /**
     * 播放按钮
     */
    private LinearLayout playLayout;
    /**
     * 编辑按钮
     */
    private LinearLayout editLayout;
    /**
     * 音乐按钮
     */
    private LinearLayout musicLayout;

    /**
     * 要编辑的视图，用于回调时显示新数据
     */
    private TextView descriptionView = null;
    /**
     * 是否在编辑册页信息
     */
    private boolean editingAlbum = false;

    /**
     * 要编辑的图片信息
     */
    private PictureInfo pictureInfo = null;
    /**
     * Kept as fields but only given click listeners in initViews; their clicks share the handling
     * of their surrounding layouts in onClick.
     */
    private ImageView backIcon;
    private ImageView editIcon;
    /**
     * 控件显示状态
     */
    public boolean isPanelShown = true;

    /**
     * Written both in initViews from albumInfo.comment_nr and when CommentActivity returns a new
     * count.
     */
    private TextView commentCountView;
    /**
     * 是否停止自动滚屏
     */
    public boolean isAutoScrollStopped = false;
    /**
     * 页面是否已暂停
     */
    boolean isPaused = false;
    /**
     * 是否跳转大图浏览而不停止音乐
     */
    public boolean isToBmpBrower = false;

    /**
     * These static accessors let the listener and handler classes, which receive the activity as
     * an argument, read and replace its private fields and call its private methods. Setters
     * return the value they stored.
     */
    public static CircleHoleView getCircleHoleView(AlbumActivity albumActivity) {
        return albumActivity.circleHoleView;
    }

    public static PictureInfo setPictureInfo(AlbumActivity albumActivity, PictureInfo pictureInfo) {
        albumActivity.pictureInfo = pictureInfo;
        return pictureInfo;
    }

    public static UploadAlbumTools setUploadAlbumTools(AlbumActivity albumActivity, UploadAlbumTools uploadAlbumTools) {
        albumActivity.uploadAlbumTools = uploadAlbumTools;
        return uploadAlbumTools;
    }

    /**
     * Wraps the private sendMessageWithArgs so outside callers can queue messages on this
     * activity's handler.
     */
    public static void sendDelayedMessage(AlbumActivity albumActivity, int arg1, int arg2, int delay, int what) {
        albumActivity.sendMessageWithArgs(arg1, arg2, delay, what);
    }

    public static void setBackgroundBitmap(AlbumActivity albumActivity, Bitmap bitmap) {
        albumActivity.showBackground(bitmap);
    }

    public static void applyGuideTextColor(AlbumActivity albumActivity, TextView textView) {
        albumActivity.applyTextColor(textView);
    }

    public static void startEditText(AlbumActivity albumActivity, PictureInfo pictureInfo, boolean b) {
        albumActivity.openEditText(pictureInfo, b);
    }

    public static boolean setEditingAlbum(AlbumActivity albumActivity, boolean editingAlbum) {
        albumActivity.editingAlbum = editingAlbum;
        return editingAlbum;
    }

    public static TextView getGuideTextView(AlbumActivity albumActivity) {
        return albumActivity.guideTextView;
    }

    public static TextView setDescriptionView(AlbumActivity albumActivity, TextView descriptionView) {
        albumActivity.descriptionView = descriptionView;
        return descriptionView;
    }

    public static RelativeLayout getGuideLayout(AlbumActivity albumActivity) {
        return albumActivity.guideLayout;
    }

    public static HorizontalScrollViewEx getScrollView(AlbumActivity albumActivity) {
        return albumActivity.scrollView;
    }

    public static PhotosView getPhotosView(AlbumActivity albumActivity) {
        return albumActivity.photosView;
    }

    public static LinearLayout getPlayLayout(AlbumActivity albumActivity) {
        return albumActivity.playLayout;
    }

    public static LinearLayout getMusicLayout(AlbumActivity albumActivity) {
        return albumActivity.musicLayout;
    }

    public static boolean isDemo(AlbumActivity albumActivity) {
        return albumActivity.isDemo;
    }


    public static LinearLayout getEditLayout(AlbumActivity albumActivity) {
        return albumActivity.editLayout;
    }

    public static AlbumInfo getAlbumInfo(AlbumActivity albumActivity) {
        return albumActivity.albumInfo;
    }

    public static UploadAlbumTools getUploadAlbumTools(AlbumActivity albumActivity) {
        return albumActivity.uploadAlbumTools;
    }

    /**
     * The four setup calls share one try, so an exception in any of them skips the rest and leaves
     * the page partly built. The order matters: initViews needs albumInfo and groupInfos,
     * initScrollListener needs scrollView from initViews, and loadBackground needs both albumInfo
     * and backgroundView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903045);
        try {
            loadAlbumData();
            initViews();
            initScrollListener();
            loadBackground();
            logScreenMetrics();
        } catch (Exception e) {
            LogManager.e("AlbumActivity", "onCreate", e);
        }
    }

    private void logScreenMetrics() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        LogManager.d("MapTools", "dm.widthPixels-->" + dm.widthPixels + "  dm.heightPixels-->" + dm.heightPixels);
    }

    /**
     * A missing ALBUM_ID extra gives id 0 and a missing IS_DEMO gives false. When no album is
     * found, albumInfo stays null and later steps that read it throw inside the onCreate try.
     */
    private void loadAlbumData() {
        albumId = getIntent().getIntExtra("ALBUM_ID", 0);
        isDemo = getIntent().getBooleanExtra("IS_DEMO", false);
        albumInfo = YJLocal.getInstance().getAlbumByAlbumId(albumId);
        if (albumInfo != null) {
            // A templeteSid of 0 or less leaves albumTemplete null, which loadBackground and
            // applyTextColor check for.
            if (albumInfo.templeteSid > 0) {//如果是普通模板，则获取AlbumTemplete
                albumTemplete = YJLocal.getInstance().getAlbumTempleteBySid(albumInfo.templeteSid);
            }
            groupInfos = YJLocal.getInstance().getGroupInfoByAlbum(albumId);
            // Message 3 is queued after 2000 ms only when the album has no travel_url: null, empty
            // or the literal text "null". onDestroy removes it if the page closes first.
            if (albumInfo.travel_url == null || albumInfo.travel_url.equals("") || albumInfo.travel_url.equals("null")) {
                handler.sendEmptyMessageDelayed(3, 2000);
            }
            if (isDemo) {
                ReportTools.report(5, YoujiApplication.mTravelId, "AlbumActivity", "AlbumActivity");
            }
        }
    }

    /**
     * 编辑旅行后重启这个页面
     */
    private void restartAfterEdit(boolean editFlag) {
        // A false flag does nothing, so the page stays as it is. A true flag opens a fresh page
        // for the same id and closes this one through super.finish, which skips this class's
        // finish.
        LogManager.d("AlbumActivity", " editFlag " + editFlag);
        if (editFlag) {
            AlbumActivity.start(this, albumId);
            super.finish();
        }
    }

    /**
     * The album must exist in YJLocal, because its templeteSid is read directly. Albums with
     * templeteSid 9 open in BrowseBigImgActivity instead of this page, and no IS_DEMO extra is
     * set, so the target treats it as false.
     */
    public static void start(Context context, int albumId) {
        Intent intent;
        if (YJLocal.getInstance().getAlbumByAlbumId(albumId).templeteSid == 9) {
            intent = new Intent(context, BrowseBigImgActivity.class);
        } else {
            intent = new Intent(context, AlbumActivity.class);
        }
        intent.putExtra("ALBUM_ID", albumId);
        context.startActivity(intent);
    }

    /**
     * Always opens this activity, whatever the template, and passes the demo flag through.
     */
    public static void start(Context context, int albumId, boolean isDemo) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("ALBUM_ID", albumId);
        intent.putExtra("IS_DEMO", isDemo);
        context.startActivity(intent);
    }

    private void initViews() {
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.back_layout);//返回按钮区域
        backIcon = (ImageView) findViewById(R.id.back_icon);//返回按钮

        playLayout = (LinearLayout) findViewById(R.id.player_layout);//播放按钮区域
        ImageView playIcon = (ImageView) findViewById(R.id.player_icon);//播放按钮

        editLayout = (LinearLayout) findViewById(R.id.edit_layout);//编辑按钮区域
        editIcon = (ImageView) findViewById(R.id.edit_icon);//编辑按钮

        musicLayout = (LinearLayout) findViewById(R.id.music_layout);//音乐按钮区域
        ImageView musicIcon = (ImageView) findViewById(R.id.music_play_pause);//音乐按钮

        scrollView = (HorizontalScrollViewEx) findViewById(R.id.arrow_scroll_view);//可编程水平滚动视图
        photosView = (PhotosView) findViewById(R.id.album_photos_view);//册页视图
        backgroundView = (ImageView) findViewById(R.id.album_background);//背景视图

        // Must run before photosView.init, which is handed guideTextView next; in demo mode that
        // view is still null.
        initGuide();//初始化引导view

        // The click listener is built with this activity and a null second argument.
        photosView.init(albumInfo, albumTemplete, isDemo, groupInfos, new AlbumPhotoClickListener(AlbumActivity.this, null));//初始化册页视图
        photosView.setGuideTextView(guideTextView);
        backLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        musicLayout.setOnClickListener(this);
        musicIcon.setOnClickListener(this);

        View agreeCommentLayout = findViewById(R.id.album_layout_agree_comment);
        TextView agreeCountView = (TextView) findViewById(R.id.album_agree_count);
        commentCountView = (TextView) findViewById(R.id.album_comment_count);
        commentCountView.setOnClickListener(this);
        // Demo pages never show the edit button; togglePanel and autoScroll keep it hidden for
        // demos too.
        if (isDemo) {
            editLayout.setVisibility(View.GONE);
        }
        // The config value defaults to 1, so the agree and comment area stays invisible unless
        // shield_comment_flag has been stored as some other value. INVISIBLE keeps its space in
        // the layout.
        if (isDemo || MyConfig.getNormalValue("shield_comment_flag", 1) == 1) {
            agreeCommentLayout.setVisibility(View.INVISIBLE);
        } else {
            // Counts are shown only for albums with netCache 1; any other value hides the area as
            // well.
            if (albumInfo.netCache == 1) {
                Drawable drawable;
                // An agree count of 0 and one of any other value get different icons.
                // setCompoundDrawables draws nothing without bounds, so each drawable is sized to
                // its minimum width and height first.
                if (albumInfo.agree_nr == 0) {
                    drawable = getResources().getDrawable(2130837835);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    agreeCountView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    drawable = getResources().getDrawable(2130837867);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    agreeCountView.setCompoundDrawables(drawable, null, null, null);
                }
                // Concatenating with an empty string turns the int counts into text.
                agreeCountView.setText("" + albumInfo.agree_nr);
                commentCountView.setText("" + albumInfo.comment_nr);
            } else {
                agreeCommentLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 初始化引导
     */
    private void initGuide() {
        try {
            // Demo pages get no guide, so guideLayout, circleHoleView and guideTextView stay null
            // there; finish checks guideLayout for null for this reason.
            if (!isDemo) {
                guideLayout = (RelativeLayout) findViewById(R.id.album_guide_layout);
                circleHoleView = (CircleHoleView) findViewById(R.id.album_circle_view);
                View guideBackIcon = findViewById(2131558471);
                View guideBackLayout = findViewById(2131558469);
                View guidePlayIcon = findViewById(2131558470);
                View guidePlayLayout = findViewById(2131558466);
                View guideEditIcon = findViewById(2131558472);

                // The flag defaults to 1, so the guide shows on a first visit. onDestroy,
                // onBackPressed, the back button and finish store 0, so later non-demo visits skip
                // it.
                int guideFlag = MyConfig.getNormalValue("ALBUMACTIVITY_GUIDE", 1);
                if (guideFlag == 1) {
                    guideTextView = (TextView) findViewById(R.id.album_guide_text);//引导文字
                    guideLayout.setVisibility(View.VISIBLE);
                    // The five guide views are handed to the click listener, which receives the
                    // activity along with them.
                    guideLayout.setOnClickListener(new AlbumGuideClickListener(AlbumActivity.this, guideBackIcon, guideBackLayout, guidePlayIcon, guidePlayLayout, guideEditIcon));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public View setGuidePlay(View guidePlayIcon, View guidePlayLayout) {
        return null;
    }

    /**
     * Does nothing without a template. With one, the template's text_color string is parsed by
     * Color.parseColor, which throws IllegalArgumentException on a malformed value.
     */
    private void applyTextColor(TextView textView) {
        AlbumInfo albumInfo = getAlbumInfo(AlbumActivity.this);
        if (albumTemplete != null) {
            String textColor = albumTemplete.text_color;
            guideTextView.setTextColor(Color.parseColor(textColor));
        }
    }

    /**
     * 加载背景
     */
    private void loadBackground() {
        try {
            // The album cover is the default source. A template album with a loaded template uses
            // the album_bg file in the template folder instead.
            String path = albumInfo.getFace();
            if (albumInfo.templeteSid > 0 && albumTemplete != null) {
                path = albumTemplete.getPath() + "/album_bg";
            }
            // Template albums load the image at screen size through AlbumImageResultCallback;
            // other albums load a blurred cover through AlbumLocalImageCallback. Both callbacks
            // get this activity, and loading finishes asynchronously after onCreate returns.
            if (albumInfo.templeteSid > 0) {
                FileManager.loadImgFormLocal(path, YoujiApplication.mScreenWidth, YoujiApplication.mScreenHeight, 0, new AlbumImageResultCallback(this));
            } else {
                FileManager.getBlurBitmapFormLocal(path, YoujiApplication.mScreenWidth, YoujiApplication.mScreenHeight, 0, new AlbumLocalImageCallback(this));
            }
        } catch (Exception e) {
            LogManager.e("AlbumActivity", "getBitmapFromLocal", e);
        }
    }

    /**
     * 显示背景
     */
    private void showBackground(Bitmap bitmap) {
        // A null bitmap is ignored, which leaves any earlier background in place. The bitmap is
        // kept in backgroundBitmap so recycleBackground can free it in onDestroy.
        if (bitmap != null) {
            try {
                backgroundBitmap = bitmap;
                if (albumInfo.templeteSid > 0) {
                    backgroundView.setImageBitmap(bitmap);
                } else {
                    backgroundView.setImageBitmap(backgroundBitmap);
                }
            } catch (Exception e) {
                LogManager.e("AlbumActivity", "initBackground", e);
            }
        }
    }

    /**
     * 回收背景Bitmap
     */
    private void recycleBackground() {
        // The field is not cleared after recycle, so this should run only once, at destroy time,
        // after which the bitmap must not be drawn.
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }
    }

    /**
     * 初始化水平滚动监听
     */
    private void initScrollListener() {
        // The scroll view gets the same handler the activity uses for its delayed messages.
        scrollView.setHandler(handler);
        scrollView.setOnHorizontalScrollListener(new AlbumPageScrollListener(AlbumActivity.this));
    }

    @Override
    protected void onDestroy() {
        // Marks the guide as seen when a non-demo page is destroyed by any route.
        if (!isDemo) {
            MyConfig.setNormalValue("ALBUMACTIVITY_GUIDE", 0);
        }
        // Releases the photo views before the background bitmap is recycled. Then it drops every
        // queued handler message, including a pending message 4, so no auto-scroll step runs on a
        // destroyed activity.
        if (photosView != null) {
            photosView.release();
        }
        recycleBackground();
        handler.removeCallbacksAndMessages(null);
        MusicPlayerTools.getInstance().release();
        super.onDestroy();
    }

    /**
     * Message.obtain reuses a pooled Message. A delay of 0 delivers it on the next loop turn.
     */
    private void sendMessageWithArgs(int arg1, int arg2, int delay, int what) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * 跳转到编辑文字页面
     */
    private void openEditText(PictureInfo pictureInfo, boolean editCover) {
        Intent intent = new Intent(AlbumActivity.this, EditTextActivity.class);
        String title;
        if (editCover) {
            title = this.getResources().getString(2131165276);
            intent.putExtra("DATE_TIME", albumInfo.getDate());
            intent.putExtra("TITLE", title);
            intent.putExtra("DES", albumInfo.getName());
            intent.putExtra("PATH", albumInfo.getFace());
            intent.putExtra("MAX_LENGTH", 18);
        } else {
            title = this.getResources().getString(2131165270);
            intent.putExtra("DATE_TIME", pictureInfo.getDateTime());
            intent.putExtra("TITLE", title);
            intent.putExtra("DES", pictureInfo.getDes());
            intent.putExtra("PATH", pictureInfo.getPath());
            intent.putExtra("MAX_LENGTH", 120);
        }
        startActivityForResult(intent, REQUEST_CODE_EDIT_TEXT);
    }

    /**
     * 打开选择音乐页面
     */
    private void openSelectMusic() {
        // Marks auto-scroll as stopped before leaving, so onPause releases the music even though
        // the page is not going to the big-image browser.
        isAutoScrollStopped = true;
        Intent intent = new Intent(AlbumActivity.this,
                SelectMusicActivity.class);
        intent.putExtra("IMG_PATH", albumInfo.face);
        intent.putExtra("MUSIC", albumInfo.music);
        startActivityForResult(intent, REQUEST_CODE_SELECT_MUSIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case has its own try, so a null data Intent with RESULT_OK throws inside that case
        // only and is logged. Unknown request codes are ignored.
        switch (requestCode) {
            case REQUEST_CODE_EDIT_TEXT://编辑
                try {
                    onEditTextResult(resultCode, data);
                } catch (Exception e) {
                    LogManager.e("AlbumActivity", "onActivityResult", e);
                }
                break;
            case REQUEST_CODE_SELECT_MUSIC:
                try {
                    onSelectMusicResult(resultCode, data);
                } catch (Exception e) {
                    LogManager.e("AlbumActivity", "onActivityResult", e);
                }
                break;
            case REQUEST_CODE_COMMENT: {
                try {
                    if (resultCode == RESULT_OK) {
                        commentCountView.setText("" + data.getIntExtra("comment_size", 0));
                    }
                } catch (Exception e) {
                    LogManager.e("AlbumActivity", "onActivityResult", e);
                }
            }
            break;
            case REQUEST_CODE_EDIT_ALBUM:
                try {
                    if (resultCode == RESULT_OK) {
                        // A missing edit_flag extra counts as true, so an OK result without it
                        // still restarts the page.
                        boolean editFlag = data.getBooleanExtra("edit_flag", true);
                        restartAfterEdit(editFlag);
                    }
                } catch (Exception e) {
                    LogManager.e("AlbumActivity", "onActivityResult", e);
                }
                break;
        }
    }

    private void onSelectMusicResult(int resultCode, Intent data) {
        LogManager.d("AlbumActivity", "onSelectMusicBack  resultCode-->" + resultCode);
        // The current music is the default for the extra, so a missing extra looks like no change
        // and nothing is saved. For example, with music 2 and no MUSIC extra, music stays 2 and
        // the save is skipped.
        if (resultCode == RESULT_OK) {
            try {
                int music = data.getIntExtra("MUSIC", albumInfo.music);
                LogManager.d("AlbumActivity", "onSelectMusicBack  music-->" + music);
                if (music != albumInfo.music) {
                    albumInfo.music = music;
                    // modify is set to 1 only for albums that already have a real travel_url. The
                    // upload tools for this album are dropped before saving, presumably so the
                    // next upload starts from the changed data.
                    if (albumInfo.travel_url != null && !albumInfo.travel_url.equals("") && !albumInfo.travel_url.equals("null")) {
                        albumInfo.modify = 1;
                    }
                    UploadAlbum.getInstance().removeUploadAlbumTools(albumInfo.id);
                    YJLocal.getInstance().saveAlbum(albumInfo);
                }
            } catch (Exception e) {
                LogManager.e("AlbumActivity", "onActivityResult", e);
            }
        }
    }

    private void onEditTextResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                String desc = data.getStringExtra("DES");
                // A null DES leaves everything unchanged. Any non-null text, even empty,
                // broadcasts action.album.changed first. After that, the views and data are
                // updated only if a description view was registered earlier through
                // setDescriptionView.
                if (desc != null) {
                    sendBroadcast(new Intent("action.album.changed"));
                    LogManager.d("AlbumActivity", "new des-->" + desc);
                    if (descriptionView != null) {
                        // editingAlbum is set from outside through setEditingAlbum, and it decides
                        // whether the text is the album name or a description.
                        if (editingAlbum) {//封面编辑
                            albumInfo.setName(desc);
                            if (albumInfo.travel_url != null && !albumInfo.travel_url.equals("") && !albumInfo.travel_url.equals("null")) {
                                albumInfo.modify = 1;
                            }
                            albumInfo.setContent_type(3);
                            descriptionView.setText(desc);
                            UploadAlbum.getInstance().removeUploadAlbumTools(albumInfo.id);
                            YJLocal.getInstance().saveAlbum(albumInfo);

                            // A travel id of 0 or less means the album is not linked to a travel,
                            // so no request is sent. The title is URL-encoded as UTF-8 and
                            // appended as a query string to URL_UPDATE_TRAVEL_NOTES, and the
                            // result is ignored.
                            if (albumInfo.getTravel_id() > 0) { // 更新旅行标题
                                String title = URLEncoder.encode(desc, "UTF-8");
                                String url = URLFactory.URL_UPDATE_TRAVEL_NOTES;
                                StringBuilder builder = new StringBuilder();
                                builder.append("travel_id=").append(albumInfo.getTravel_id());
                                builder.append("&").append("title=").append(title);
                                url += builder.toString();
                                DataProvider.getInstance().getData(url, false, null);
                            }
                        } else {//简介或图片编辑
                            // The leading "0" is a one-character placeholder. The ImageSpan on
                            // span 0 to 1 draws an icon in its place, so the view shows the icon
                            // followed by the description.
                            SpannableString ss = new SpannableString("0" + desc);
                            ss.setSpan(new ImageSpan(this, 2130837853),
                                    0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            descriptionView.setText(ss);

                            // Without a pictureInfo, only the on-screen text changes and nothing
                            // is saved for a picture.
                            if (pictureInfo != null) {
                                pictureInfo.setDes(desc);
                                pictureInfo.setContent_type(3);
                                YJLocal.getInstance().savePicture(pictureInfo);
                                UploadAlbum.getInstance().removeUploadAlbumTools(albumInfo.id);
                            }
                            if (albumInfo.travel_url != null && !albumInfo.travel_url.equals("") && !albumInfo.travel_url.equals("null")) {
                                albumInfo.modify = 1;
                                YJLocal.getInstance().saveAlbum(albumInfo);
                            }

                            // The server update needs a linked travel and a picture key that is
                            // not null, empty or the text "null". Both key and content go into the
                            // query string, and only the content is URL-encoded.
                            if (albumInfo.getTravel_id() > 0 && pictureInfo != null && pictureInfo.getKey() != null && !pictureInfo.getKey().equals("") && !pictureInfo.getKey().equals("null")) {
                                String content = URLEncoder.encode(desc, "UTF-8");
                                String url = URLFactory.URL_UPDATE_RESOURCE_CONTENT;
                                StringBuilder builder = new StringBuilder();
                                builder.append("travel_id=").append(albumInfo.getTravel_id());
                                builder.append("&").append("key=").append(pictureInfo.key);
                                builder.append("&").append("content=").append(content);
                                url += builder.toString();
                                DataProvider.getInstance().getData(url, false, null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogManager.e("AlbumActivity", "onActivityResult", e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        try {
            LogManager.d("AlbumActivity", "onResume " + isPanelShown);
            // If the page was left while playing (panel hidden), the flag is set back to true so
            // togglePanel takes its start branch. That branch restarts auto-scroll and music and
            // sets isPanelShown to false again.
            if (!isPanelShown) {
                isPanelShown = true;
                togglePanel();
            }
        } catch (Exception e) {
            LogManager.e("AlbumActivity", "onResume", e);
        }
        // Cleared on every resume, so the flag only covers the single trip to the big-image
        // browser that set it.
        isToBmpBrower = false;
    }

    @Override
    protected void onPause() {
        isPaused = true;
        LogManager.d("auto", " startPlay " + isPanelShown + " stopAutoScroll " + isAutoScrollStopped + " isToBmpBrower " + isToBmpBrower);
        // Music keeps playing only when the page is going to the big-image browser and auto-scroll
        // was not stopped. Any other pause, or a pause after auto-scroll stopped, releases the
        // player.
        if (!isToBmpBrower || isAutoScrollStopped) {
            MusicPlayerTools.getInstance().release();
        }
        isToBmpBrower = false;
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        if (!isDemo) {
            MyConfig.setNormalValue("ALBUMACTIVITY_GUIDE", 0);
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        // While the guide is visible, finish fades it out and stores the guide flag instead of
        // leaving, so the first back action on a first visit only dismisses the guide.
        if (guideLayout != null && guideLayout.getVisibility() == View.VISIBLE) {
            AnimationTools.showAlphaAnimation(guideLayout, 300, 1, 0);
            MyConfig.setNormalValue("ALBUMACTIVITY_GUIDE", 0);
        } else {
            // Every real exit opens MyYoujiActivity first. The restart in restartAfterEdit
            // bypasses this method.
            MyYoujiActivity.start(this);
            super.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.album_comment_count:
                if (albumInfo != null) {
                    // Opens comments for the album's travel with the fixed arguments 2 and 3. Its
                    // result comes back under REQUEST_CODE_COMMENT only if CommentActivity.start
                    // uses that code.
                    CommentActivity.start(this, albumInfo.getTravel_id(), 2, 3);
                }
                break;
            case R.id.player_icon:
            case R.id.player_layout:
                togglePanel();
                break;
            case R.id.edit_icon:
            case R.id.edit_layout:
                openEditAlbum();//编辑
                break;
            case R.id.back_icon:
            case R.id.back_layout:
                // Stores the guide flag before finish. Because of that, a later finish call (not
                // this one, since finish runs right away) sees the flag already set.
                if (!isDemo) {
                    MyConfig.setNormalValue("ALBUMACTIVITY_GUIDE", 0);
                }
                finish();
                break;
            case R.id.music_play_pause:
            case R.id.music_layout:
                openSelectMusic();
                break;
        }
    }

    /**
     * 跳转到编辑册页
     */
    private void openEditAlbum() {
        // Stops auto-scroll so onPause releases the music while EditAlbumActivity is in front.
        // from = 2 tells that screen where it was opened from.
        isAutoScrollStopped = true;
        Intent intent = new Intent(AlbumActivity.this, EditAlbumActivity.class);
        intent.putExtra("ALBUM_ID", albumId);
        intent.putExtra("from", 2);
        startActivityForResult(intent, REQUEST_CODE_EDIT_ALBUM);
    }

    /**
     * 切换自动播放与控件显示状态
     */
    private void togglePanel() {
        // true means the controls are showing and playback is off. This branch starts playback: it
        // hides the play and edit buttons, shows the music button on non-demo pages, starts the
        // album's music when music is above -1 and nothing is playing yet, and queues message 4
        // right away. Any pending 4 is removed first so only one fresh message is queued from
        // here.
        if (isPanelShown) {
            isAutoScrollStopped = false;
            playLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            if (!isDemo) {//示例也不可编辑
                musicLayout.setVisibility(View.VISIBLE);
            }
            if (albumInfo.music > -1 && !MusicPlayerTools.getInstance().isPlaying()) {
                MusicPlayerTools.getInstance().playMusic(getApplicationContext(), albumInfo.music);
            }
            handler.removeMessages(4);
            handler.sendEmptyMessageDelayed(4, 0);
        } else {
            // Stopping playback releases the player and brings back the play button, plus the edit
            // button on non-demo pages. It leaves isAutoScrollStopped unchanged.
            MusicPlayerTools.getInstance().release();
            musicLayout.setVisibility(View.GONE);
            playLayout.setVisibility(View.VISIBLE);
            if (!isDemo) {//示例也不可编辑
                editLayout.setVisibility(View.VISIBLE);
                musicLayout.setVisibility(View.GONE);
            } else {
                editLayout.setVisibility(View.GONE);
            }

        }
        // Flipped last so both branches test the old value.
        isPanelShown = !isPanelShown;
    }


    /**
     * Each call advances one screen and queues the next call via message 4 after 4500 ms, which
     * allows for the 1500 ms smooth scroll. The step snaps to a whole-screen boundary. For
     * example, with a 1080-pixel screen and scrollX 500: 500 + 1080 = 1580, the remainder is 500,
     * and the target is 1080. From 2160 the target is 3240, with no remainder.
     */
    public void autoScroll() {
        // A paused page does not advance and does not re-queue, so the chain of 4 messages ends
        // there; onResume can start it again through togglePanel.
        if (isPaused) {//页面暂停时不保持屏幕常亮
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            int scrollX = scrollView.getScrollX();
            // Scrolling continues while the left edge is short of the last screen. With maxWidth
            // 5400 and a 1080 screen it steps while scrollX is below 4320, and reaching 4320 or
            // stopping auto-scroll ends playback below.
            if (!isAutoScrollStopped && scrollX < (photosView.getMaxWidth() - YoujiApplication.mScreenWidth)) {
                LogManager.d("AlbumActivity", "autoScroll 111111111111111");
                scrollX = scrollX + YoujiApplication.mScreenWidth;
                int remainder = scrollX % YoujiApplication.mScreenWidth;
                if (remainder != 0) {//对齐到整屏
                    scrollX = scrollX - remainder;
                }
                scrollView.smoothScrollTo(scrollX, 0, 1500);
                handler.sendEmptyMessageDelayed(4, 4500);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                MusicPlayerTools.getInstance().release();
                musicLayout.setVisibility(View.GONE);
                // The play button comes back only when at least two screens of content remain to
                // the right of the left edge. With maxWidth 5400 and a 1080 screen that means
                // scrollX of 3240 or less, so play stays hidden at the final page.
                boolean showPlayLayout = scrollView.getScrollX() <= (photosView.getMaxWidth() - YoujiApplication.mScreenWidth * 2);
                if (showPlayLayout && playLayout.getVisibility() == View.GONE) {
                    playLayout.setVisibility(View.VISIBLE);
                }
                if (!isDemo) {//示例也不可编辑
                    editLayout.setVisibility(View.VISIBLE);
                    musicLayout.setVisibility(View.GONE);
                } else {
                    editLayout.setVisibility(View.GONE);
                }
                LogManager.d("AlbumActivity", "release  scroll-->" + photosView.getMaxWidth());
            }
        }
    }

    /**
     * Callback for taps in the album's photo area: onClick receives the text view to edit, its
     * picture data and a flag, and onOtherViewClick receives any other tapped view.
     */
    public interface OnPhotosImgViewClick {
        void onClick(TextView simpleDraweeView, PictureInfo pictureInfo, boolean b);

        void onOtherViewClick(View v);
    }
}
