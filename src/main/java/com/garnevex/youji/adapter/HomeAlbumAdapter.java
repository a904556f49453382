/*
 * Binds album records to rows of a home-screen list. For each row, getView picks one state panel:
 * upload progress with a spinning icon, a tap entry, a select entry, or an other-status view.
 * getView reads two things: the caller's upload map (album id to percent) and the album id chosen
 * through setSelectAlbum. setDragStage switches the selected row's edit view between its drag text
 * and its drag-end view. When an album's cover file is gone from disk, getView repairs the local
 * store and redraws. onShareClick marks a fresh upload at 0% before handing the click to the
 * item-click callback.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.DateTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.iface.IFace;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.views.RobotView;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.HomeAlbumItemClickListener;
import unnamed.HomeAlbumItemTapListener;
import unnamed.HomeAlbumItemSelectListener;
import unnamed.HomeAlbumNoOpClickListener;
import unnamed.ToggleVisibilityClickListener;
import unnamed.AlbumEditToastClickListener;
import unnamed.AlbumSelectClickListener;
import unnamed.AlbumSelectCopyClickListener;
import unnamed.AlbumSelectIconClickListener;
import unnamed.AlbumItemCopyClickListener;
import unnamed.AlbumShareClickListener;
import unnamed.AlbumItemViewHolder;

public class HomeAlbumAdapter extends BaseAdapterEx<AlbumInfo> {
    /**
     * Callback that onShareClick notifies through onViewClick(v, position); when it is null,
     * onShareClick does nothing at all.
     */
    public IFace.IOnListItemClick mIOnListItemClick;
    /**
     * The caller's set, held by reference; getView removes an album from it each time that album's
     * row is drawn without the upload panel.
     */
    private HashSet<AlbumInfo> mContributingAlbums;
    /**
     * Set by setDragStage; decides whether the selected row's edit view shows the drag-end view
     * (true) or the drag text (false).
     */
    private boolean isDragEnd = false;
    /**
     * Id of the selected album; any negative value means no selection, so getSelectAlbumInfo
     * returns null.
     */
    public int mSelectAlbumId = -1;
    /**
     * Album id to upload percent, held by reference so the caller's updates show on the next
     * redraw. A row shows the upload panel only if its album has upload_state 1 and a key here.
     */
    private HashMap<Integer, Integer> mUploadMap;
    /**
     * Album id to 1 once that album's upload icon has been started spinning; SparseIntArray
     * returns 0 for missing keys. Entries are deleted when the row is drawn without the upload
     * panel.
     */
    private SparseIntArray mRotateMap;
    /**
     * Height passed to the image loader for cover images, read from a dimension resource in the
     * constructor.
     */
    private int mPosterRowItemHeight;
    /**
     * True once rotateView has started a spin, which blocks any further spin from starting.
     * rotateView never clears it; getView does whenever it draws a row without the upload panel.
     */
    private boolean isRotating;
    private String mNums;

    public HomeAlbumAdapter(Context context, List<AlbumInfo> data, IFace.IOnListItemClick iOnListItemClick, HashMap<Integer, Integer> uploadMap, HashSet<AlbumInfo> contributingAlbums) {
        super(context, data, 2130837833);
        mUploadMap = null;
        mRotateMap = new SparseIntArray();
        mPosterRowItemHeight = 0;
        isRotating = false;
        this.mIOnListItemClick = iOnListItemClick;
        this.mUploadMap = uploadMap;
        mNums = mContext.getResources().getString(2131165411);
        mPosterRowItemHeight = (int) context.getResources().getDimension(2131230720);
        mContributingAlbums = contributingAlbums;
    }

    public void refresh() {
        LogManager.d("scroll", " refresh ");
        notifyDataSetChanged();
    }

    /**
     * Redraws only when the id actually changes, so repeating the current id costs no redraw.
     */
    public void setSelectAlbum(int selectAlbumId) {
        LogManager.d(TAG, "setSelectPosstion --selectAlbumId->" + selectAlbumId);
        if (mSelectAlbumId != selectAlbumId) {
            mSelectAlbumId = selectAlbumId;
            notifyDataSetChanged();
        }
    }

    /**
     * 获取选中相册信息
     */
    public AlbumInfo getSelectAlbumInfo() {
        // Linear scan that returns the first album whose id matches; null when there is no list,
        // no selection, or no match.
        if (mList == null || mSelectAlbumId < 0) {
            return null;
        }
        for (int i = 0; i < mList.size(); i++) {
            AlbumInfo albumInfo = mList.get(i);
            if (albumInfo.getId() == mSelectAlbumId) {
                return albumInfo;
            }
        }
        return null;
    }

    /**
     * Redraws even when the value is unchanged, because the selected row's edit view depends on
     * it.
     */
    public void setDragStage(boolean isDragEnd) {
        this.isDragEnd = isDragEnd;
        notifyDataSetChanged();
    }

    /**
     * Only redraws, so each uploading row rereads its percent from mUploadMap.
     */
    public void setCurrentUpload() {
        notifyDataSetChanged();
    }

    /**
     * Inflates one row with no parent and caches its child views in a holder stored as the view's
     * tag, so recycled rows skip the lookups.
     */
    private View getInitView() {
        AlbumItemViewHolder holder = new AlbumItemViewHolder();
        View view = mInflater.inflate(2130903159, null);
        holder.selectIcon = (ImageView) view.findViewById(R.id.album_select_icon);
        holder.copyIcon = (ImageView) view.findViewById(R.id.album_copy_icon);
        holder.dayText = (TextView) view.findViewById(R.id.album_date_day);
        holder.newMarkView = view.findViewById(R.id.album_date_new);
        holder.monthText = (TextView) view.findViewById(R.id.album_date_month_year);
        holder.nameText = (TextView) view.findViewById(R.id.album_name_tv);
        holder.shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);
        holder.uploadLayout = (LinearLayout) view.findViewById(R.id.upload_layout);
        holder.uploadIcon = (ImageView) view.findViewById(R.id.upload_animation_icon);
        holder.uploadPercentText = (TextView) view.findViewById(R.id.upload_percent_tv);
        holder.countText = (TextView) view.findViewById(R.id.album_count_tv);
        holder.browseText = (TextView) view.findViewById(R.id.album_browse_count_tv);
        holder.faceImage = (ImageView) view.findViewById(R.id.album_face_image);
        holder.selectCopyLayout = view.findViewById(R.id.album_select_copy_layout);
        holder.selectLayout = view.findViewById(R.id.album_select_layout);
        holder.copyLayout = view.findViewById(R.id.album_copy_layout);
        holder.albumShareLayout = view.findViewById(R.id.album_share_layout);
        holder.footerView = view.findViewById(R.id.album_footer_view);
        holder.toggleView = view.findViewById(R.id.toggle_layout);
        holder.onListView = view.findViewById(R.id.album_face_on_list);
        holder.tapView = view.findViewById(R.id.album_item_tap_layout);
        holder.otherStatusView = view.findViewById(R.id.album_item_other_state);
        holder.selectEntryView = view.findViewById(R.id.album_item_select_layout);
        holder.extraText = (TextView) view.findViewById(R.id.album_extra_text);
        holder.editButton = (RobotView) view.findViewById(R.id.album_item_edit_robot);
        holder.dividerView = view.findViewById(R.id.album_end_divider);
        // The name field is capped at 13 ems when mScreenWidth is 1080 or more, otherwise 10.
        if (YoujiApplication.mScreenWidth >= 1080) {
            holder.nameText.setMaxEms(13);
        } else {
            holder.nameText.setMaxEms(10);
        }
        view.setTag(holder);
        return view;
    }

    /**
     * Reuses convertView when given. If both inflation attempts fail, it returns convertView,
     * which is null on that path. Positions outside the list return the row unbound. Any exception
     * while binding is logged, and the partly bound view is still returned.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // one retry if inflating the item fails
            try {
                view = getInitView();
            } catch (Exception e) {
                try {
                    view = getInitView();
                } catch (Exception e1) {
                    LogManager.e(TAG, "getView", e1);
                    return convertView;
                }
            }
        }
        try {
            AlbumItemViewHolder holder = (AlbumItemViewHolder) view.getTag();
            if (mList != null && mList.size() > 0 && position < mList.size()) {
                final AlbumInfo albumInfo = mList.get(position);
                // Used only for the log line. A non-numeric create date makes parseLong throw,
                // which skips the rest of the binding through the outer catch.
                String createDate = DateTools.transTimeInMillisToString(Long.parseLong(albumInfo.getCreateDate()));
                LogManager.d(TAG, "position---------->" + position + "  " + albumInfo.getName() + "  " + createDate);
                // Index 2 of the result becomes the day text and index 1 the month text; a null
                // result or one not of length 3 blanks both.
                String[] date = AlbumTools.getYearMonthDay(albumInfo.getDate());
                if (date == null || date.length != 3) {
                    holder.dayText.setText("");
                    holder.monthText.setText("");
                } else {
                    holder.dayText.setText("" + date[2]);
                    holder.monthText.setText("/ " + date[1] + "月");
                }
                if (albumInfo.isNew == 0) {
                    holder.newMarkView.setVisibility(View.GONE);
                } else {
                    holder.newMarkView.setVisibility(View.GONE);
                }
                holder.countText.setText("" + albumInfo.count);
                // The browse count is shown only for albums with netCache 1.
                if (albumInfo.netCache == 1) {
                    holder.browseText.setVisibility(View.VISIBLE);
                    holder.browseText.setText("" + albumInfo.browse_nr);
                } else {
                    holder.browseText.setVisibility(View.GONE);
                }

                holder.nameText.setText(albumInfo.name);
                // The last row hides its divider with INVISIBLE, so the row keeps the divider's
                // space.
                if (position == (getCount() - 1)) {
                    holder.dividerView.setVisibility(View.INVISIBLE);
                } else {
                    holder.dividerView.setVisibility(View.VISIBLE);
                }
                // Rows other than the selected one hide and stop the edit view. The visibility
                // check matters because a recycled row may still carry the edit view from the
                // album it showed before.
                if (albumInfo.id == mSelectAlbumId) {
                    holder.editButton.setVisibility(View.VISIBLE);
                    if (isDragEnd) {
                        LogManager.d(TAG, "已经放手  11111111111111 position-->" + position);
                        holder.editButton.showDragEndView();
                    } else {
                        holder.editButton.showDragText();
                    }
                } else {
                    LogManager.d(TAG, "33333333333333 position-->" + position);
                    if (holder.editButton.getVisibility() == View.VISIBLE) {
                        holder.editButton.setVisibility(View.GONE);
                        holder.editButton.stopAnimation();
                    }
                }

                // Upload panel case: the tap, select and other-status views are hidden and the
                // share panel is made INVISIBLE.
                if (albumInfo.upload_state == 1 && mUploadMap != null && mUploadMap.containsKey(albumInfo.id)) {
                    holder.uploadLayout.setVisibility(View.VISIBLE);
                    holder.shareLayout.setVisibility(View.INVISIBLE);
                    holder.tapView.setVisibility(View.GONE);
                    holder.selectEntryView.setVisibility(View.GONE);
                    holder.otherStatusView.setVisibility(View.GONE);
                    // The key was checked above, so unboxing is safe here. Percents over 100 are
                    // clamped; for example, 130 shows as 100%.
                    int uploadPercent = mUploadMap.get(albumInfo.id);
                    if (uploadPercent > 100) {
                        uploadPercent = 100;
                    }
                    holder.uploadPercentText.setText(uploadPercent + "%");
                    LogManager.d(TAG, "rotate flag-->" + mRotateMap.get(albumInfo.id));
                    int rotate_flag = mRotateMap.get(albumInfo.id);
                    // Starts a spin once per album id and only when no spin is running. The call
                    // turns 151200 degrees over 600000 ms, that is 420 turns at about 1.43 s each.
                    if (rotate_flag == 0 && !isRotating) {
                        rotateView(holder.uploadIcon, 10 * 60 * 1000L, 0, (float) (360 * 420));
                        mRotateMap.put(albumInfo.id, 1);
                    }
                    holder.uploadLayout.setOnClickListener(new HomeAlbumItemClickListener(this, position));
                } else {
                    // Non-upload case: it drops the album from the contributing set, clears the
                    // running flag, the icon animation and the rotate entry, so a later upload
                    // starts a new spin.
                    if (mContributingAlbums != null) {
                        mContributingAlbums.remove(albumInfo);
                    }
                    isRotating = false;
                    holder.uploadIcon.clearAnimation();
                    mRotateMap.delete(albumInfo.id);
                    holder.uploadLayout.setVisibility(View.GONE);
                    holder.shareLayout.setVisibility(View.GONE);
                    // upload_state 0, or 1 without a map entry, shows the tap view; 3 shows the
                    // select entry; any other value shows the tap view when modify is 1, else the
                    // other-status view.
                    if (albumInfo.upload_state == 0 || albumInfo.upload_state == 1) {
                        holder.tapView.setVisibility(View.VISIBLE);
                        holder.selectEntryView.setVisibility(View.GONE);
                        holder.otherStatusView.setVisibility(View.GONE);
                    } else if (albumInfo.upload_state == 3) {
                        holder.tapView.setVisibility(View.GONE);
                        holder.selectEntryView.setVisibility(View.VISIBLE);
                        holder.otherStatusView.setVisibility(View.GONE);
                    } else {
                        if (albumInfo.modify == 1) {
                            holder.tapView.setVisibility(View.VISIBLE);
                            holder.selectEntryView.setVisibility(View.GONE);
                            holder.otherStatusView.setVisibility(View.GONE);
                        } else {
                            holder.tapView.setVisibility(View.GONE);
                            holder.selectEntryView.setVisibility(View.GONE);
                            holder.otherStatusView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The cover is reloaded only when the album's face path differs from the image
                // view's tag.
                if (albumInfo != null && !albumInfo.face.equals(holder.faceImage.getTag())) {
                    File file = new File(albumInfo.face);
                    // Missing cover file: the picture record whose path equals the face is
                    // deleted, along with its group if the group is now empty, and it is dropped
                    // from the local list. An album with no pictures is deleted outright.
                    if (!file.exists()) {
                        List<PictureInfo> listPictures = YJLocal.getInstance().getPictureByAlbum(albumInfo.id);
                        if (null != listPictures && listPictures.size() != 0) {
                            for (int i = 0; i < listPictures.size(); i++) {
                                PictureInfo pictureInfo = listPictures.get(i);
                                if (pictureInfo.getPath().equals(albumInfo.face)) {
                                    YJLocal.getInstance().delPictureInfo(pictureInfo.id);
                                    List<PictureInfo> groupListPictures = YJLocal.getInstance().getPictureByGroupId(pictureInfo.groupId);
                                    if (null == groupListPictures || groupListPictures.size() == 0) {
                                        YJLocal.getInstance().delGroupInfoByGroupId(pictureInfo.groupId);
                                    }
                                    listPictures.remove(i);
                                    break;
                                }
                            }

                        } else {
                            YJLocal.getInstance().delAlbum(albumInfo.id);
                        }

                        // If pictures remain, the first one becomes the cover and count becomes
                        // the remaining size; for example, 5 pictures with the missing one removed
                        // gives count 4. Otherwise the album is deleted and removed from mList.
                        // Either path redraws, so this row is rebound with the new data.
                        if (null != listPictures && listPictures.size() != 0) {
                            albumInfo.face = listPictures.get(0).getPath();
                            albumInfo.count = listPictures.size();
                            albumInfo.modify = 1;
                            YJLocal.getInstance().saveAlbum(albumInfo);
                            notifyDataSetChanged();
                        } else {
                            YJLocal.getInstance().delAlbum(albumInfo.id);
                            mList.remove(albumInfo);
                            notifyDataSetChanged();
                        }
                    } else {
                        // The file exists, so it is loaded at width 600 and height
                        // mPosterRowItemHeight, rotated by the degree derived from the album's
                        // orientation.
                        DataProvider.getInstance().getImgFromLocal(albumInfo.face, holder.faceImage, mImageDefault, 600, mPosterRowItemHeight, AlbumTools.getDegree(albumInfo.orientation), true);
                    }
                }
                holder.onListView.setVisibility(albumInfo.is_on_list == 1 ? View.VISIBLE : View.GONE);
                // The copy and share layouts are hidden in both branches; only albums with
                // is_contribute 1 get a listener on the share layout.
                if (albumInfo.is_contribute == 1) {
                    holder.copyLayout.setVisibility(View.GONE);
                    holder.albumShareLayout.setVisibility(View.GONE);
                    holder.albumShareLayout.setOnClickListener(new HomeAlbumNoOpClickListener(this));
                } else {
                    holder.copyLayout.setVisibility(View.GONE);
                    holder.albumShareLayout.setVisibility(View.GONE);
                }
                holder.footerView.setVisibility(View.GONE);
                // Listeners are rebuilt on every bind so they capture this album and position, not
                // those from the recycled row's earlier use.
                holder.toggleView.setOnClickListener(new ToggleVisibilityClickListener(this, holder));
                holder.selectCopyLayout.setOnClickListener(new AlbumEditToastClickListener(this, holder, albumInfo, position));
                holder.selectLayout.setOnClickListener(new AlbumSelectClickListener(this, holder, albumInfo, position));
                holder.copyLayout.setOnClickListener(new AlbumSelectCopyClickListener(this, holder, albumInfo, position));
                holder.selectIcon.setOnClickListener(new AlbumSelectIconClickListener(this, holder, albumInfo, position));
                holder.copyIcon.setOnClickListener(new AlbumItemCopyClickListener(this, holder, albumInfo, position));
                holder.shareLayout.setOnClickListener(new AlbumShareClickListener(this, holder, albumInfo, position));
                holder.tapView.setOnClickListener(new HomeAlbumItemTapListener(this, position));
                holder.selectEntryView.setOnClickListener(new HomeAlbumItemSelectListener(this, position));
            }
            return view;
        } catch (Exception e2) {
            LogManager.e(TAG, "getView", e2);
            return view;
        }
    }

    /**
     * When the album has no travel URL (null, empty or the text "null") and the device is on
     * Wi-Fi, it swaps the share panel for the upload panel, records 0 in mUploadMap and redraws.
     * In all cases where the callback is set, the click is then passed on. Exceptions are logged.
     */
    public final void onShareClick(AlbumInfo albumInfo, AlbumItemViewHolder holder1, View v, int position) {
        try {
            if (mIOnListItemClick != null) {
                if ((albumInfo.getTravel_url() == null || albumInfo.getTravel_url().equals("") || albumInfo.getTravel_url().equals("null")) && NetTools.isWifi() && (albumInfo.travel_url == null || albumInfo.travel_url.equals("null") || albumInfo.travel_url.equals(""))) {
                    holder1.shareLayout.setVisibility(View.INVISIBLE);
                    holder1.uploadLayout.setVisibility(View.VISIBLE);
                    if (mUploadMap != null) {
                        mUploadMap.put(albumInfo.id, 0);
                    }
                    // With no map, the text is a literal 0%; otherwise it shows the value just
                    // stored, also 0.
                    if (mUploadMap == null) {
                        holder1.uploadPercentText.setText("0%");
                    } else {
                        holder1.uploadPercentText.setText(String.valueOf(mUploadMap.get(albumInfo.id)) + "%");
                    }
                    notifyDataSetChanged();
                }
                mIOnListItemClick.onViewClick(v, position);
            }
        } catch (Exception e) {
            LogManager.e(TAG, "onShareClick", e);
        }
    }

    /**
     * Spins the view about its centre at constant speed, and fillAfter keeps the final angle. It
     * does nothing while isRotating is true, so only one spin starts until getView clears the
     * flag.
     */
    private void rotateView(View view, long duration, float from, float to) {
        if (!isRotating) {
            isRotating = true;
            RotateAnimation animation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);
            animation.setDuration(duration);
            animation.setInterpolator(new LinearInterpolator());
            view.setAnimation(animation);
            view.startAnimation(animation);
        }
    }

    /**
     * Delegates to the base class's releaseData.
     */
    public void release() {
        releaseData();
    }
}
