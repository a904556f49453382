/*
 * Runs the editing screen for one locally stored album. It loads the album's groups and pictures
 * from YJLocal into a drag-enabled grid with group headers, then lets the user delete or reorder
 * photos, rename the album, and change its cover or theme, or add photos and locations through
 * child activities. Successful child results and deletions are written back to YJLocal and
 * announced with the "action.album.changed" broadcast. The album must load before the views are
 * built, because that load creates the grid adapter that the views attach. The static accessors
 * hand private state to the scroll listener, the geocoding thread, the bitmap callback and the
 * dialog listener.
 */
package com.garnevex.youji;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.tonicartos.widget.stickygridheaders.DragGridView;
import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.DialogTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.adapter.EditAlbumGridAdapter;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.AlbumTemplete;
import com.garnevex.youji.local.bean.DesInfo;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.local.bean.TypeNameInfo;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.tools.ReportTools;
import com.garnevex.youji.tools.UploadAlbum;

import config.MyConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.RegeocodeThread;
import unnamed.GuideDismissClickListener;
import unnamed.CoverBitmapCallback;
import unnamed.AlbumDialogClickListener;
import unnamed.AlbumRefreshRunnable;
import unnamed.AlbumScrollListener;

/**
 * The activity is its own click listener, so one onClick switch handles the top bar, the grid
 * header and the add-photo controls.
 */
public class EditAlbumActivity extends RootActivity implements View.OnClickListener {
    public static final String TAG = "EditAlbumActivity";
    /**
     * These keys are written by start and read back by loadIntentData.
     */
    public static final String ALBUM_ID = "ALBUM_ID";
    public static final String FROM = "from";

    /**
     * These values of fromSource choose the source name sent by reportPage and decide whether
     * finishWithResult sets a result.
     */
    public static final int MAIN_ACTIVITY = 1;
    public static final int ALBUM_ACTIVITY = 2;

    /**
     * The name editor uses the literal request code 1, which is separate from these constants.
     */
    public static final int REQUEST_CODE_EDIT_FACE = 3;
    public static final int REQUEST_CODE_ADD_PHOTOS = 2;
    public static final int REQUEST_CODE_CHANGE_THEME = 4;
    public static final int REQUEST_CODE_ADD_LOCATION = 5;

    private View backButton, doneButton, topFirstView, topSecondView;
    private TextView titleView;

    private View addPhotoButton, addPhotoHint;
    private DragGridView photoGrid;
    private ImageView headerFaceView, coverImageView;
    private TextView headerDateView, headerCountView, headerNameView, headerFaceEditView;
    private AlbumInfo albumInfo = null;
    private List<PictureInfo> pictureList = new ArrayList<PictureInfo>();
    private List<GroupInfo> groupInfos;
    private EditAlbumGridAdapter gridAdapter;
    private Bitmap faceBitmap = null;
    private boolean destroyed;

    private int fromSource = MAIN_ACTIVITY;

    private int itemWidth;
    private int itemHeight;

    /**
     * Keyed by group id. loadGroupData clears this map and fills it with each group's address on
     * every full reload.
     */
    private HashMap<Integer, String> groupAddrMap = new HashMap<Integer, String>();

    /**
     * This class never writes these maps itself; outside helpers reach them through the static
     * accessors below.
     */
    private HashMap<Integer, String> groupTitleMap = new HashMap<Integer, String>();
    private HashMap<Integer, LatLonPoint> groupLatLonMap = new HashMap<Integer, LatLonPoint>();
    private HashMap<Integer, RegeocodeAddress> groupRegeocodeMap = new HashMap<Integer, RegeocodeAddress>();

    private GeocodeSearch geocodeSearch;
    /**
     * Helpers store these bitmaps through the static setters, and recycleBitmaps recycles them in
     * onDestroy.
     */
    private Bitmap coverBitmap = null, thumbBitmap = null, themeBitmap = null, templateBitmap = null;
    /**
     * Set by any successful child result and by any deletion or reorder. It decides whether
     * deletePhotos saves and broadcasts, and it is returned to the caller as "edit_flag".
     */
    private boolean editChanged = false;

    public int mVisibleItem = 0;
    /**
     * A scroll distance in pixels, read only through getScrollThreshold.
     */
    private float scrollThreshold = 250f;
    /**
     * Built during field initialisation with this activity, so the listener can reach state
     * through the static accessors.
     */
    private AbsListView.OnScrollListener scrollListener = new AlbumScrollListener(this);

    // 供 unnamed 包中的辅助类访问私有成员
    public static Bitmap setCoverBitmap(EditAlbumActivity activity, Bitmap bitmap) {
        activity.coverBitmap = bitmap;
        return bitmap;
    }

    public static HashMap<Integer, String> getGroupTitleMap(EditAlbumActivity activity) {
        return activity.groupTitleMap;
    }

    /**
     * With hasRefresh false, deletePhotos skips its all-selected check, so every selected photo
     * can be removed without asking again.
     */
    public static void deleteSelectedPhotos(EditAlbumActivity activity, boolean hasRefresh) {
        activity.deletePhotos(hasRefresh);
    }

    public static Bitmap setThemeBitmap(EditAlbumActivity activity, Bitmap bitmap) {
        activity.themeBitmap = bitmap;
        return bitmap;
    }

    public static HashMap<Integer, LatLonPoint> getGroupLatLonMap(EditAlbumActivity activity) {
        return activity.groupLatLonMap;
    }

    public static Bitmap setTemplateBitmap(EditAlbumActivity activity, Bitmap bitmap) {
        activity.templateBitmap = bitmap;
        return bitmap;
    }

    public static HashMap<Integer, RegeocodeAddress> getGroupRegeocodeMap(EditAlbumActivity activity) {
        return activity.groupRegeocodeMap;
    }

    public static List<PictureInfo> getPictureList(EditAlbumActivity activity) {
        return activity.pictureList;
    }

    public static HashMap<Integer, String> getGroupAddrMap(EditAlbumActivity activity) {
        return activity.groupAddrMap;
    }

    public static GeocodeSearch getGeocodeSearch(EditAlbumActivity activity) {
        return activity.geocodeSearch;
    }

    public static boolean isActivityDestroyed(EditAlbumActivity activity) {
        return activity.destroyed;
    }

    public static List<GroupInfo> getGroupInfos(EditAlbumActivity activity) {
        return activity.groupInfos;
    }

    public static EditAlbumGridAdapter getGridAdapter(EditAlbumActivity activity) {
        return activity.gridAdapter;
    }

    public static ImageView getHeaderFaceView(EditAlbumActivity activity) {
        return activity.headerFaceView;
    }

    public static Bitmap getThemeBitmap(EditAlbumActivity activity) {
        return activity.themeBitmap;
    }

    public static int getItemWidth(EditAlbumActivity activity) {
        return activity.itemWidth;
    }

    public static Bitmap getTemplateBitmap(EditAlbumActivity activity) {
        return activity.templateBitmap;
    }

    public static ImageView getCoverImageView(EditAlbumActivity activity) {
        return activity.coverImageView;
    }

    public static DragGridView getPhotoGrid(EditAlbumActivity activity) {
        return activity.photoGrid;
    }

    public static float getScrollThreshold(EditAlbumActivity activity) {
        return activity.scrollThreshold;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_edit);

        try {
            // This must run before initViews, because it creates gridAdapter, which initViews
            // hands to the grid. Without a positive album id the adapter stays null.
            loadIntentData();

            initViews();

            loadHeaderBitmap();

            // Runs last, so the geocoding thread starts only after the views and the header bitmap
            // load have been set up.
            startGeocoding();

        } catch (Exception e) {
            LogManager.e(TAG, "onCreate", e);
        }
    }

    private void startGeocoding() {
        // geocodeSearch is assigned before the thread starts, so the thread can read it through
        // getGeocodeSearch.
        geocodeSearch = new GeocodeSearch(this);
        RegeocodeThread geoThread = new RegeocodeThread(EditAlbumActivity.this);
        geoThread.start();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1, and only a positive id triggers a load, so a missing or zero id
            // leaves albumInfo null.
            int albumId = intent.getIntExtra(ALBUM_ID, -1);
            fromSource = intent.getIntExtra(FROM, MAIN_ACTIVITY);
            if (albumId > 0) {
                albumInfo = YJLocal.getInstance().getAlbumByAlbumId(albumId);
                // false asks for a full reload, which fills pictureList and creates the adapter.
                loadGroupData(false);
            }
        }
        reportPage();
    }

    private void reportPage() {
        if (fromSource == MAIN_ACTIVITY) {
            // Sends report code 5 with the album's travel id as a string and the name of the
            // calling screen. Any other FROM value reports nothing.
            ReportTools.report(5, "" + albumInfo.travel_id, "HomeActivity", TAG);
        } else if (fromSource == ALBUM_ACTIVITY) {
            ReportTools.report(5, "" + albumInfo.travel_id, "AlbumActivity", TAG);
        }
    }

    /**
     * Builds an explicit intent, for example start(ctx, 7, ALBUM_ACTIVITY) opens album 7 and later
     * returns a result to the album screen.
     */
    public static void start(Context context, int albumId, int from) {
        Intent intent = new Intent();
        intent.putExtra(ALBUM_ID, albumId);
        intent.putExtra(FROM, from);
        intent.setClass(context, EditAlbumActivity.class);
        context.startActivity(intent);
    }

    /* 初始化控件 */
    private void initViews() {
        initTopBar();
        coverImageView = (ImageView) findViewById(R.id.cover_image_view);
        addPhotoButton = findViewById(R.id.button_add_photo);
        addPhotoHint = findViewById(R.id.add_pictures_hint);
        photoGrid = (DragGridView) findViewById(R.id.photo_grid);

        photoGrid.setOnScrollListener(scrollListener);

        addPhotoButton.setOnClickListener(this);
        addPhotoHint.setOnClickListener(this);

        // 不粘滞头视图
        photoGrid.setAreHeadersSticky(false);
        photoGrid.setAdapter(gridAdapter);

        // The adapter is null when no album was loaded, so it is wired to the grid only when
        // present.
        if (gridAdapter != null) {
            gridAdapter.setDragGridView(photoGrid);
        }

        // getDimension returns pixels as a float, and the cast truncates it. Only itemWidth is
        // exposed, through getItemWidth.
        itemWidth = (int) getResources().getDimension(R.dimen.item_width);
        itemHeight = (int) getResources().getDimension(R.dimen.item_height);

        showGuide();
    }

    private void showGuide() {
        try {
            // The default of 1 shows the guide when no value is stored. The listener given to the
            // guide view handles hiding it.
            int guideKey = MyConfig.getNormalValue("EDIT_ALBUM_FRAGMENT_GUIDE", 1);
            if (guideKey == 1) {
                View guide = findViewById(R.id.edit_album_guide);
                guide.setVisibility(View.VISIBLE);
                guide.setOnClickListener(new GuideDismissClickListener(this, guide));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 加载头部图片缩略图
    private void loadHeaderBitmap() {
        // The default face background is decoded synchronously first. When the album has a face
        // path, the real image is then loaded asynchronously.
        faceBitmap = BitmapTools.decodeResource(this, R.drawable.edit_album_face_bg);
        if (albumInfo != null && albumInfo.face != null) {
            loadFaceBitmap(albumInfo.face);
        }
    }

    // 加载封面图片
    private void loadFaceBitmap(String imagePath) {
        // The image is decoded at a target width of 600, and the result arrives in
        // CoverBitmapCallback.
        BitmapTools.getBitmapByWidth(imagePath, 600, new CoverBitmapCallback(this));
    }

    // 设置名字在头部显示
    private void updateNameText() {
        // Appends a placeholder character and covers it with an icon span. For example, "Trip"
        // becomes "Trip0" with the icon over index 4 to 5. An empty or null name shows only the
        // icon.
        String name = albumInfo.name;
        if (name == null || name.equals("")) {// 如果没有名字
            String nameText = "0";
            SpannableString ss = new SpannableString(nameText);
            ImageSpan span = new ImageSpan(this, R.drawable.edit_album_font_ico);
            ss.setSpan(span, nameText.length() - 1, nameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerNameView.setText(ss);
        } else {// 用户设置有名字
            String nameTxt = name + "0";
            SpannableString spanText = new SpannableString(nameTxt);
            spanText.setSpan(new ImageSpan(this, R.drawable.edit_album_font_ico), nameTxt.length() - 1, nameTxt.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerNameView.setText(spanText);
        }
    }

    /**
     * The header view is built outside this class. albumInfo must already be loaded, because its
     * date, count and name are read directly.
     */
    public void setupHeaderView(View headView) {
        headerFaceView = (ImageView) headView.findViewById(R.id.header_face_view);
        headerDateView = (TextView) headView.findViewById(R.id.header_week_date);
        headerCountView = (TextView) headView.findViewById(R.id.header_picture_count);
        headerNameView = (TextView) headView.findViewById(R.id.header_name_view);
        headerFaceEditView = (TextView) headView.findViewById(R.id.header_face_edit_view);
        headerFaceEditView.setOnClickListener(this);
        headerNameView.setOnClickListener(this);
        headView.findViewById(R.id.theme_change_button).setOnClickListener(this);

        String dateStr[] = AlbumTools.getYearMonthDay(albumInfo.getDate());
        // The date is shown as year.month.day only when exactly three parts come back; otherwise
        // the date view is cleared.
        if (dateStr != null && dateStr.length == 3) {
            String dateTxt = dateStr[0] + "." + dateStr[1] + "." + dateStr[2];
            headerDateView.setText(dateTxt);
        } else {
            headerDateView.setText("");
        }

        String countTxt = getResources().getString(R.string.pictures_con);
        // pictures_con is a format string that receives the stored album count.
        headerCountView.setText(String.format(countTxt, albumInfo.count));
        updateNameText();
    }

    /* 初始化头部工具 */
    private void initTopBar() {
        backButton = findViewById(R.id.top_back_button_empty);
        doneButton = findViewById(R.id.top_back_done);
        topFirstView = findViewById(R.id.top_back_first);
        topSecondView = findViewById(R.id.top_back_second);
        titleView = (TextView) findViewById(R.id.top_back_title);

        titleView.setText(R.string.edit_album_title);
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // recycleBitmaps does not clear its references, while faceBitmap is recycled and nulled
        // separately below.
        recycleBitmaps();

        if (faceBitmap != null) {
            faceBitmap.recycle();
            faceBitmap = null;
        }

        // Set before super.onDestroy, so async helpers checking isActivityDestroyed can skip work
        // on a dead screen.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_add_photo:
            case R.id.add_pictures_hint:
                openSelectPhoto();
                break;

            case R.id.header_face_edit_view:
                openEditFace();
                break;

            // Passes true, so selecting every real photo brings up the confirmation dialog instead
            // of deleting straight away.
            case R.id.top_back_done: // 删除照片
                deletePhotos(true);
                break;

            case R.id.top_back_button_empty:
                finishWithResult();
                break;

            case R.id.header_name_view:
                openEditText();
                break;
            case R.id.theme_change_button:
                openChangeTheme();
                break;
            default:
                break;
        }
    }

    /**
     * 打开更改主题页面
     */
    private void openChangeTheme() {
        Intent intent = new Intent(this, ChangeThemeActivity.class);
        // Extras are added only when an album is loaded; otherwise ChangeThemeActivity opens
        // without them.
        if (albumInfo != null) {
            intent.putExtra("face", albumInfo.face);
            intent.putExtra("typeSid", albumInfo.typeSid);
        }
        startActivityForResult(intent, REQUEST_CODE_CHANGE_THEME);
    }

    /**
     * 打开标题编辑页面
     */
    private void openEditText() {
        Intent intent = new Intent(this, EditTextActivity.class);
        intent.putExtra("DATE_TIME", albumInfo.getDate());
        intent.putExtra("DES", albumInfo.getName());
        intent.putExtra("PATH", albumInfo.getFace());
        // The title is limited to 18 characters. Request code 1 is matched by the EditText case in
        // onActivityResult.
        intent.putExtra("MAX_LENGTH", 18);
        startActivityForResult(intent, 1);
    }

    /* 删除照片 */
    private void deletePhotos(boolean hasRefresh) {
        // The selected pictures come from the adapter. Entries flagged isNull in pictureList are
        // placeholders and are not counted as photos.
        ArrayList<PictureInfo> delArrs = gridAdapter.getDelMap();
        if (pictureList == null) {
            finishWithResult();
        } else {
            LogManager.d(TAG, " delMap.size() = " + delArrs.size() + " mList " + pictureList.size());
            int nullCount = 0;
            for (int i = 0; i < pictureList.size(); i++) {
                if (pictureList.get(i).isNull) {
                    ++nullCount;
                }
            }
            // Example: 10 entries with 2 placeholders and 8 selected gives 8 == 10 - 2, so the
            // dialog is shown and nothing is deleted yet.
            if (hasRefresh && (delArrs.size() == pictureList.size() - nullCount)) {
                showDeleteDialog();
            } else {
                if (delArrs.size() > 0) {
                    editChanged = true; // 编辑标志
                }
                // Each selected picture is deleted from the store. If its group then holds no
                // pictures, the group record is deleted too. The picture is also removed from the
                // in-memory list.
                for (int i = 0; i < delArrs.size(); i++) {
                    PictureInfo delPic = delArrs.get(i);
                    if (delPic != null) {
                        YJLocal.getInstance().delPictureInfo(delPic.id);
                        List<PictureInfo> picList = YJLocal.getInstance().getPictureByGroupId(delPic.groupId);
                        if (picList == null || picList.size() == 0) {
                            LogManager.d(TAG, " getPictureByGroupId size = 0");
                            YJLocal.getInstance().delGroupInfoByGroupId(delPic.groupId);
                        }
                        pictureList.remove(delPic);
                    }
                }
                // 相册中照片的排序发生变化
                if (gridAdapter.isSwitched) {
                    editChanged = true;
                    List<GroupInfo> gList = YJLocal.getInstance().getGroupInfoByAlbum(albumInfo.id);
                    int order = 0;
                    int gruopId = -1;
                    for (int i = 0; i < pictureList.size(); i++) {
                        PictureInfo pic = pictureList.get(i);
                        LogManager.d(TAG, " pictureInfo groupId " + pic.groupId);
                        if (gruopId == -1 || gruopId != pic.groupId) {
                            order = 0;
                        }
                        gruopId = pic.groupId;
                        if (pic.isNull == false) {
                            pic.order = order;
                            YJLocal.getInstance().savePicture(pic);
                            // A GroupInfo with only its id set is used to remove the matching
                            // group from gList. Groups left over afterwards held no pictures.
                            GroupInfo gInfo = new GroupInfo();
                            gInfo.id = pic.groupId;
                            gList.remove(gInfo);
                            order++;
                        }
                    }
                    // 因为已经没有了照片，GroupInfo也随之被删除
                    for (int i = 0; i < gList.size(); i++) {
                        YJLocal.getInstance().delGroupInfoByGroupId(gList.get(i).getId());
                    }
                }
                if (editChanged) {
                    // nullCount was counted before the removals. For example, 10 entries with 2
                    // placeholders and 3 deletions gives 7 - 2 = 5.
                    albumInfo.count = pictureList.size() - nullCount;

                    // modify is set only when travel_url has content and is not the literal text
                    // "null".
                    if (albumInfo.travel_url != null && !albumInfo.travel_url.equals("")
                            && !albumInfo.travel_url.equals("null")) {
                        albumInfo.modify = 1; // 重置该相册
                    }

                    // An album left with no photos is deleted outright. Otherwise its pending
                    // upload task is removed and the album is saved.
                    if (albumInfo.count == 0) {

                        YJLocal.getInstance().delAlbum(albumInfo.id);

                    } else {
                        UploadAlbum.getInstance().removeUploadAlbumTools(albumInfo.id);

                        YJLocal.getInstance().saveAlbum(albumInfo);
                    }
                    broadcastAlbumChanged();
                }
                // Reached whether or not anything changed, so this path always closes the screen.
                finishWithResult();
            }
        }
    }

    private void showDeleteDialog() {
        String message = getResources().getString(R.string.delete_all_dialog_prompt_con);
        String title = getResources().getString(R.string.delete_all_dialog_prompt);
        String ok = getResources().getString(R.string.intime_delete);
        String cancelName = getResources().getString(R.string.cancel);
        Dialog dialog = DialogTools.getMessageDialog(this, title, message, ok, cancelName, null, new AlbumDialogClickListener(this));
        // The dialog is not shown if the activity is already finishing, which avoids showing it on
        // a closing window.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /* 退出页面 */
    private void finishWithResult() {
        // Returning to the main screen sets no result. Returning to the album screen sets
        // RESULT_OK with edit_flag, but only while the album still has photos.
        if (fromSource == MAIN_ACTIVITY) {

        } else if (fromSource == ALBUM_ACTIVITY) {
            if (albumInfo.count > 0) {
                Intent album = new Intent();
                album.putExtra("edit_flag", editChanged);
                setResult(RESULT_OK, album);
            }
        }
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down event acts, so one back press finishes once. The event still goes on
        // to super afterwards.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {

                case KeyEvent.KEYCODE_BACK:
                    finishWithResult();
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /* 打开添加照片选项页面 */
    private void openSelectPhoto() {
        if (albumInfo != null) {
            Intent intent = new Intent(this, SelectPhotoActivity.class);
            // Tells SelectPhotoActivity it was opened with mode 2 for this album id.
            intent.putExtra("from", 2);
            intent.putExtra("ALBUM_ID", albumInfo.getId());
            startActivityForResult(intent, REQUEST_CODE_ADD_PHOTOS);
        }
    }

    /* 打开编辑封面页面 */
    private void openEditFace() {
        if (albumInfo != null) {
            Intent intent = new Intent(this, EditFaceActivity.class);
            intent.putExtra("ALBUM_ID", albumInfo.id);
            startActivityForResult(intent, REQUEST_CODE_EDIT_FACE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // editChanged is set for any OK result before dispatch, even when the handler that follows
        // fails.
        if (resultCode == RESULT_OK) {
            try {
                editChanged = true;
                switch (requestCode) {
                    case 1:// EditText
                        onDesEdited(resultCode, data);
                        break;

                    case REQUEST_CODE_ADD_PHOTOS: // 添加照片成功
                        onPhotosAdded(resultCode, data);
                        break;

                    case REQUEST_CODE_EDIT_FACE: // 编辑封面成功
                        onFaceEdited(resultCode, data);
                        break;

                    case REQUEST_CODE_CHANGE_THEME:
                        onThemeChanged(resultCode, data);
                        break;

                    case REQUEST_CODE_ADD_LOCATION: // 添加地点
                        onLocationResult(resultCode, data);
                        break;
                }

            } catch (Exception e) {
                LogManager.e(TAG, "onActivityResult", e);
            }
        }
    }

    private void onLocationResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A group-only reload refreshes the headers, such as addresses, without rebuilding the
            // picture list.
            loadGroupData(true);
        }
    }

    // 主体更换成功之后，需要更改主体名字
    private void onThemeChanged(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                // Falls back to -1 if the theme screen returns no typeSid.
                int templeteSid = data.getIntExtra("typeSid", -1);
                if (albumInfo != null) {
                    albumInfo.typeSid = templeteSid;
                    // The first shown template of the new type becomes the album's template, or 0
                    // when that type has none.
                    List<AlbumTemplete> tList = YJLocal.getInstance().getShowTempletesByTypeSid(albumInfo.typeSid, 1);
                    if (tList != null && tList.size() > 0) {
                        albumInfo.templeteSid = tList.get(0).s_id;
                    } else {
                        albumInfo.templeteSid = 0;
                    }

                    if (albumInfo.getContent_type() == 1) {
                        TypeNameInfo typeName = AlbumTools.getNoRepeatName(albumInfo.typeSid);
                        if (typeName != null) {
                            albumInfo.setTitleId(typeName.getTitleId());
                            albumInfo.setName(typeName.getName());
                            updateNameText();
                            if (gridAdapter != null) {
                                gridAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    List<GroupInfo> gList = YJLocal.getInstance().getGroupInfoByAlbum(albumInfo.id);
                    List<DesInfo> desList = AlbumTools.getDesList(albumInfo.typeSid);
                    // Each picture of content type 1 gets a random description from the new type.
                    // Used entries are removed so none repeat until the list runs out, and then it
                    // is refilled.
                    for (int i = 0; i < gList.size(); i++) {
                        List<PictureInfo> picList = YJLocal.getInstance().getPictureByGroupId(gList.get(i).getId());
                        for (int j = 0; j < picList.size(); j++) {
                            PictureInfo pic = picList.get(j);
                            if (pic.content_type == 1) {
                                int index = AlbumTools.getRandomDes(desList);
                                DesInfo randomDesC = desList.get(index);
                                if (randomDesC != null) {
                                    pic.des = randomDesC.des;
                                    pic.content_id = randomDesC.desId;
                                }
                                YJLocal.getInstance().savePicture(pic);
                                desList.remove(index);
                                if (desList.size() == 0) {
                                    desList = AlbumTools.getDesList(albumInfo.typeSid);
                                }

                            }
                        }
                    }

                    YJLocal.getInstance().saveAlbum(albumInfo);

                    broadcastAlbumChanged();
                }

            } catch (Exception e) {
                LogManager.e(TAG, "onActivityResult", e);
            }
        }
    }

    private void onFaceEdited(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                // EditFaceActivity saved the album, so the album is reread from the store. The
                // visual refresh is posted 50 ms later on the grid.
                albumInfo = YJLocal.getInstance().getAlbumByAlbumId(albumInfo.id);
                if (gridAdapter != null) {
                    gridAdapter.setAlbumInfo(albumInfo);
                    photoGrid.postDelayed(new AlbumRefreshRunnable(this), 50);
                }
            } catch (Exception e) {
                LogManager.e(TAG, "onActivityResult", e);
            }
        }
    }

    private void onDesEdited(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                String des = data.getStringExtra("DES");
                if (des != null) {
                    // The change broadcast is sent here before the save, unlike in the other
                    // handlers.
                    sendBroadcast(new Intent("action.album.changed"));
                    LogManager.d(TAG, "new des-->" + des);
                    albumInfo.setName(des);
                    if (albumInfo.travel_url != null && !albumInfo.travel_url.equals("")
                            && !albumInfo.travel_url.equals("null")) {
                        albumInfo.modify = 1; // 重置该相册
                    }
                    albumInfo.setContent_type(3);
                    updateNameText();
                    if (gridAdapter != null) {
                        gridAdapter.notifyDataSetChanged();
                    }

                    UploadAlbum.getInstance().removeUploadAlbumTools(albumInfo.id);
                    YJLocal.getInstance().saveAlbum(albumInfo);

                    // The new title is sent to the server only when the album has a positive
                    // travel id.
                    if (albumInfo.getTravel_id() > 0) {
                        // 将标题名字与travel_id上传
                        des = URLEncoder.encode(des, "UTF-8");
                        String url = URLFactory.URL_UPDATE_TRAVEL_NOTES + "travel_id=" + albumInfo.getTravel_id()
                                + "&" + "title=" + des;
                        DataProvider.getInstance().getData(url, false, null);
                    }

                }
            } catch (Exception e) {
                LogManager.e(TAG, "onActivityResult", e);
            }
        }
    }

    /**
     * groupOnLy true only swaps the adapter's groups. False rebuilds pictureList and groupAddrMap
     * from the store and creates the adapter on the first full load.
     */
    private void loadGroupData(boolean groupOnLy) {
        try {
            if (albumInfo != null) {
                groupInfos = YJLocal.getInstance().getGroupInfoByAlbum(albumInfo.id);
                if (groupInfos != null) {
                    if (groupOnLy) {
                        gridAdapter.setGroupInfos(groupInfos);
                        gridAdapter.notifyDataSetChanged();
                    } else {
                        pictureList.clear();
                        groupAddrMap.clear();
                        for (int i = 0; i < groupInfos.size(); i++) {
                            GroupInfo groupInfo = groupInfos.get(i);
                            List<PictureInfo> picList = YJLocal.getInstance().getPictureByGroupId(groupInfo.getId());
                            groupAddrMap.put(groupInfo.getId(), groupInfo.getAddr());
                            if (picList != null) {
                                int ls = picList.size();
                                for (int j = 0; j < ls; j++) {
                                    PictureInfo picInfo = picList.get(j);
                                    // The picture's header index is the position of its group in
                                    // groupInfos, which ties each item to its group header.
                                    picInfo.setHeader(i);
                                    pictureList.add(picInfo);
                                }
                                // Empties only the list returned by the store, after its pictures
                                // have been copied into pictureList.
                                picList.clear();
                            }
                        }
                        if (gridAdapter == null) {
                            gridAdapter = new EditAlbumGridAdapter(this, groupInfos, pictureList,
                                    R.layout.activity_main_view_title, R.layout.activity_main_edit_item);
                            gridAdapter.setAlbumInfo(albumInfo);
                        } else {
                            gridAdapter.setGroupInfos(groupInfos);
                            gridAdapter.notifyDataSetChanged();
                        }
                        String countTxt = getResources().getString(R.string.pictures_con);
                        // Null until setupHeaderView has run, so during onCreate the count is not
                        // shown here.
                        if (headerCountView != null) {
                            headerCountView.setText(String.format(countTxt, albumInfo.count));
                        }
                    }
                }
            }

        } catch (Exception e) {
            LogManager.e(TAG, "getNewData", e);
        }
    }

    /* 添加照片成功 */
    private void onPhotosAdded(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                // Adding photos changed the stored count, so the album is reread before the full
                // reload.
                albumInfo = YJLocal.getInstance().getAlbumByAlbumId(albumInfo.id);
                loadGroupData(false);
            } catch (Exception e) {
                LogManager.e(TAG, "onActivityResult", e);
            }
        }
    }

    private void broadcastAlbumChanged() {
        // Uses the same action string as onDesEdited, so listeners receive one signal for every
        // kind of album change.
        Intent intent = new Intent("action.album.changed");
        sendBroadcast(intent);
    }

    private void recycleBitmaps() {
        // recycle coverBitmap
        if (coverBitmap != null) {
            coverBitmap.recycle();
        }
        if (templateBitmap != null) {
            templateBitmap.recycle();
        }

        if (thumbBitmap != null) {
            thumbBitmap.recycle();
        }
        if (themeBitmap != null) {
            themeBitmap.recycle();
        }
    }
}
