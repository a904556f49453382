/*
 * Collects a post made of a destination, an origin, a date, a description, a title set from
 * outside, and an album of pictures shown as square tiles. Clicking the right title button uploads
 * the album first when at least one picture is loaded, and otherwise posts the form directly
 * through submit. Pickers report back through onActivityResult by request code: 1 album, 2
 * location, 3 destination, 4 origin. Listener classes in another package read and change private
 * state through the static accessors. onDestroy flags cancellation and discards the local album.
 */
package com.garnevex.youji;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.DisplayMetricsTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.Network;
import com.garnevex.common.tools.UrlEncoder;
import com.garnevex.youji.bean.Location;
import com.garnevex.youji.bean.Where;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.tools.ThumbnailsUtil;
import com.garnevex.youji.tools.UploadAlbum;
import com.garnevex.youji.tools.UploadAlbumTools;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.GowithAddPhotoClickListener;
import unnamed.GowithPhotoDeleteClickListener;
import unnamed.GowithAddDataListener;
import unnamed.PublishDateListener;
import unnamed.PublishUploadListener;

public class PublishGowithActivity extends RootFragmentActivity {

    private static final String TAG = PublishGowithActivity.class.getSimpleName();

    @InjectView(R.id.to_where_tv)
    TextView toWhereTv;
    @InjectView(R.id.to_when_tv)
    public TextView toWhenTv;
    @InjectView(R.id.to_des_et)
    EditText toDesEt;
    @InjectView(R.id.from_where_tv)
    TextView fromWhereTv;

    @InjectView(R.id.imgLayout)
    public LinearLayout imgLayout;

    /**
     * Side of each square tile in pixels, computed once in onCreate.
     */
    private int itemWidth;
    private ImageView addImageView;
    private int year;
    private int month;
    private int day;
    private Where toWhere;
    private Where fromWhere;
    private String gowithTitle ;

    private AlbumInfo album;
    private List<PictureInfo> pictures;
    private UploadAlbumTools uploadTools = null;
    private int state = 0;
    private UploadAlbumTools.IUploadListener uploadListener = new PublishUploadListener(this);
    /**
     * Set true in onDestroy and reset to false in beginUpload; other code reads it through
     * isCancelled.
     */
    private boolean isCancelled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_gowith);
        ButterKnife.inject(this);
        setTextTitle(getString(R.string.publish_query), getString(R.string.publih_btn));

        // Fits four tiles per row after an 8dp margin on each side. For example, if dip2px returns
        // 24 on a 1080-pixel-wide screen, itemWidth is (1080 - 48) / 4 = 258.
        itemWidth = (YoujiApplication.mScreenWidth - DisplayMetricsTools.dip2px(this, 8) * 2) / 4;

        // Needs imgLayout and itemWidth, so it must run after ButterKnife.inject and the width
        // calculation.
        addAddButton();
    }

    /**
     * Static accessors for the listener classes in the unnamed package, which reach this
     * activity's private fields and methods through them.
     */
    public static String getTag() {
        return TAG;
    }

    public static ImageView getAddImageView(PublishGowithActivity activity) {
        return activity.addImageView;
    }

    public static List<PictureInfo> getPictures(PublishGowithActivity activity) {
        return activity.pictures;
    }

    public static String getGowithTitle(PublishGowithActivity activity) {
        return activity.gowithTitle;
    }

    /**
     * Returns the value it stored. This is the only writer of gowithTitle, and checkInput refuses
     * to submit while it is null.
     */
    public static String setGowithTitle(PublishGowithActivity activity, String gowithTitle) {
        activity.gowithTitle = gowithTitle;
        return gowithTitle;
    }

    public static boolean isCancelled(PublishGowithActivity activity) {
        return activity.isCancelled;
    }

    public static int setState(PublishGowithActivity activity, int state) {
        activity.state = state;
        return state;
    }

    public static void submitGowith(PublishGowithActivity activity) {
        activity.submit();
    }

    /**
     * The add tile is the first child added, and picture tiles are later inserted at index 0, so
     * it always stays the last child. loadAlbum relies on this when it clears all children but
     * one.
     */
    private void addAddButton() {
        View view = getLayoutInflater().inflate(R.layout.replay_img, imgLayout, false);
        view.getLayoutParams().width = itemWidth;
        view.getLayoutParams().height = itemWidth;
        ImageView imageView = (ImageView) view.findViewById(R.id.img_added);
        ImageView img_delete = (ImageView) view.findViewById(R.id.img_delete);
        imageView.setImageResource(R.drawable.img_for_add);
        img_delete.setVisibility(View.INVISIBLE);
        imgLayout.addView(view);
        addImageView = imageView;
        view.setOnClickListener(new GowithAddPhotoClickListener(this));
    }

    /**
     * 添加图片到layout
     */
    private void addPictureView(final PictureInfo info) {
        View view = getLayoutInflater().inflate(R.layout.replay_img, imgLayout, false);
        view.getLayoutParams().width = itemWidth;
        view.getLayoutParams().height = itemWidth;
        ImageView imageView = (ImageView) view.findViewById(R.id.img_added);
        ImageView img_delete = (ImageView) view.findViewById(R.id.img_delete);

        // Uses the cached thumbnail only when one is mapped for the image id and its file still
        // exists; otherwise it loads the picture from its own path. Either way it decodes at
        // 300x300 and rotates by the angle derived from the picture's orientation.
        String thumb_path = ThumbnailsUtil.MapgetHashValue(info.getImage_id(), null);
        if (thumb_path != null) {
            File file = new File(thumb_path);
            if (file.exists()) {
                DataProvider.getInstance().getImgFromLocal(thumb_path, imageView, null, 300, 300, AlbumTools.getDegree(info.orientation), false);
            } else {
                DataProvider.getInstance().getImgFromLocal(info.getPath(), imageView, null, 300,
                        300, AlbumTools.getDegree(info.orientation), false);
            }
        } else {
            DataProvider.getInstance().getImgFromLocal(info.getPath(), imageView, null, 300, 300, AlbumTools.getDegree(info.orientation), false);
        }
        // Index 0 puts each picture before the add tile, so tiles appear in reverse load order:
        // loading p1 then p2 gives p2, p1, add.
        imgLayout.addView(view,0);
        img_delete.setOnClickListener(new GowithPhotoDeleteClickListener(this, info, view));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception, such as a null data Intent, is caught and the rest of that case is
        // skipped without further notice.
        try {
            switch (requestCode) {
                case 1:
                    handleAlbumResult(resultCode, data);
                    break;
                case 2:
                    // Writes only the location's address into the origin text view; the fromWhere
                    // field is not assigned in this case.
                    Location location = (Location) data.getSerializableExtra("location");
                    fromWhereTv.setText(location.addr);
                    break;
                case 3:
                    toWhere = (Where) data.getSerializableExtra("where");
                    // Shows the province and city names, then spots only when it is non-empty. For
                    // example, the result is "A,B", or "A,B,C" when spots is "C".
                    toWhereTv.setText(toWhere.proArea.getCname() + "," + toWhere.cityArea.getCname() + (TextUtils.isEmpty(toWhere.spots) ? "" : "," + toWhere.spots));
                    break;
                case 4:
                    fromWhere = (Where) data.getSerializableExtra("where");
                    // The origin label holds province and city only; spots are not part of it.
                    fromWhereTv.setText(fromWhere.proArea.getCname() + "," + fromWhere.cityArea.getCname());
                    break;
            }
        } catch (Exception e) {
            // incomplete results are ignored
        }
    }

    /**
     * Uses request code 1, which onActivityResult routes to handleAlbumResult. The id of an
     * already loaded album is passed along as ALBUM_ID.
     */
    public void startSelectAct(int picNum,String name){
        Intent intent = new Intent(PublishGowithActivity.this, SelectPhotoActivity.class);
        intent.putExtra("from", picNum);

        if (album != null) {
            intent.putExtra("ALBUM_ID", album.id);
        }
        intent.putExtra("name", name);

        startActivityForResult(intent, 1);
    }

    @OnClick({R.id.right_normal_tv,R.id.from_where_tv, R.id.to_where_tv, R.id.to_when_tv})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.right_normal_tv:
                    // With at least one loaded picture, the album is uploaded first through
                    // beginUpload; otherwise the post is sent at once. Both paths start with
                    // checkInput.
                    if (pictures!= null && pictures.size()>=1){
                        beginUpload();
                    }else{
                        submit();
                    }
                    break;
                case R.id.to_when_tv:
                    showDatePicker();
                    break;
                case R.id.to_where_tv:
                    // Request codes 3 and 4 must match the onActivityResult cases that fill
                    // toWhere and fromWhere.
                    WhereActivity.start(this, 3);
                    break;
                case R.id.from_where_tv:
                    WhereActivity.startFrom(this, 4);
                    break;
            }
        } catch (Exception e) {
            // Exceptions from any branch are only printed.
            e.printStackTrace();
        }

    }

    private boolean checkInput() {
        // Requires both places, the title and a non-empty description. On success it also shows
        // the submitting progress dialog, so a caller that gets true continues with that dialog
        // showing.
        if (toWhere == null || fromWhere == null || gowithTitle == null || TextUtils.isEmpty(toDesEt.getText().toString()))
            return false;
        showPregrossDialog("正在提交");
        return true;
    }

    private void submit() {
        if (!checkInput())
            return;

        // Joins the album's picture keys with "|" and no trailing separator, so keys k1, k2, k3
        // give "k1|k2|k3". Without an album, arid stays empty.
        String arid = "";
        if (album != null) {
            List<PictureInfo> pics = YJLocal.getInstance().getPictureByAlbum(album.id);
            for (int i = 0; i < pics.size(); i++) {
                if (i == (pics.size() - 1))
                    arid += pics.get(i).getKey();
                else
                    arid += pics.get(i).getKey() + "|";

            }
        }

        String desc = toDesEt.getText().toString();
        // Area ids, spots, title and picture keys go into the URL. The description is sent
        // URL-encoded as the "content" parameter.
        String url = URLFactory.getPostGowith(fromWhere.proArea.id, fromWhere.cityArea.id, toWhere.proArea.id, toWhere.cityArea.id, toWhere.spots, gowithTitle, arid);
        HashMap<String,String> params = new HashMap<>();
        params.put("content", UrlEncoder.encode(desc));
        DataProvider.getInstance().postData(url, new GowithAddDataListener(this),params);
    }

    /**
     * 处理相册操作返回
     */
    private void handleAlbumResult(int resultCode, Intent data) {
        // A result other than RESULT_OK, or a missing albumId extra (read as -1), leaves the
        // current album as it was.
        if (resultCode == RESULT_OK) {
            try {
                int albumId = data.getIntExtra("albumId", -1);
                if (albumId != -1) {
                    loadAlbum(albumId);
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
    }

    /**
     * 载入相册
     */
    private void loadAlbum(int albumId) {
        // album is replaced before the network check. When offline, the new album is still
        // remembered, but its tiles are not shown and the toast is the only feedback.
        album = YJLocal.getInstance().getAlbumByAlbumId(albumId);
        if (album != null) {
            if (!Network.isAvailable(this)) {
                Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
            } else {
                // Removing index 0 until one child remains deletes every picture tile and keeps
                // the add tile, which is always last.
                while (imgLayout.getChildCount() > 1) {
                    imgLayout.removeViewAt(0);
                }

                pictures = YJLocal.getInstance().getPictureByAlbum(albumId);

                // Three or more pictures switch the add tile to the "more" image; fewer restore
                // the plain add image.
                if (pictures != null && pictures.size() >= 3) {
                    addImageView.setImageResource(R.drawable.img_for_more);
                } else {
                    addImageView.setImageResource(R.drawable.img_for_add);
                }
                for (PictureInfo info : pictures) {
                    addPictureView(info);
                }
            }
        }
    }


    /**
     * Validation and the progress dialog come first. An upload starts only when an album is loaded
     * and UploadAlbum has no tools registered for its id, so nothing new starts while tools for
     * that album are registered.
     */
    public void beginUpload() {
        if (!checkInput())
            return;
        isCancelled = false;
        if (album != null && UploadAlbum.getInstance().getUploadAlbumTools(album.id) == null) {

            // The new tools are kept in uploadTools and report through uploadListener, a
            // PublishUploadListener bound to this activity.
            uploadTools = new UploadAlbumTools(album);
            uploadTools.setGowith();
            uploadTools.setListener(uploadListener);
            uploadTools.uploadBitmap(album, false);
        }
    }


    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // A year of 0 means the fields were never seeded, so the first call uses today's date.
        // month is zero-based, as both Calendar and DatePickerDialog expect.
        if (year == 0) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // The date listener receives the calendar and the time in milliseconds taken when the
        // dialog opens.
        long timeInMilliseconds = calendar.getTimeInMillis();
        DatePickerDialog dialog = new DatePickerDialog(this,
                new PublishDateListener(this, calendar, timeInMilliseconds), year, month, day);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set first, so any reader of isCancelled sees the activity as gone. Then the
        // album's upload tools are unregistered and the local album is deleted.
        isCancelled = true;
        if (album != null) {
            UploadAlbum.getInstance().removeUploadAlbumTools(
                    album.getId());
            YJLocal.getInstance().delAlbum(album.getId());
        }
    }

}
