/*
 * Drives an editable photo grid split into sticky group headers, where photos can be selected and
 * dragged between groups. getView binds each PictureInfo, sizes its cell and registers it with the
 * DragGridView, while getHeaderId records in mHeadIndexs the first position seen for each header.
 * notifyDataSetChanged clears both registries so the next layout pass rebuilds them. The drag grid
 * calls reorderItems or appEnd to move an item within mItems, and both then refresh the grid. When
 * a photo leaves a group where it was alone, a hidden placeholder PictureInfo is inserted so that
 * group keeps a cell.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tonicartos.widget.stickygridheaders.DragGridView;
import com.tonicartos.widget.stickygridheaders.DragGridView.HeadData;
import com.tonicartos.widget.stickygridheaders.DynamicGridAdapterInterface;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.EditAlbumActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.tools.ThumbnailsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PictureHeaderComparator;
import unnamed.PictureHolderClickListener;
import unnamed.GroupLocationClickListener;
import unnamed.PictureItemClickListener;
import unnamed.PictureLongClickListener;

/**
 * 查看相册的适配器
 * 图片、标题
 * @ClassName: EditAlbumGridAdapter
 */
public class EditAlbumGridAdapter extends BaseAdapter implements
        DynamicGridAdapterInterface, StickyGridHeadersSimpleAdapter {
    protected static final String TAG = EditAlbumGridAdapter.class
            .getSimpleName();
    /**
     * Supplies the cover image for the header at position 0; while it is null, no cover is loaded.
     */
    private AlbumInfo mAlbumInfo;
    private LayoutInflater mInflater;
    private int mHeaderResId;
    private int mItemResId;
    /**
     * Flat list of photos and placeholders that the move methods edit in place; it is the same
     * list passed to the constructor, so the caller sees every change.
     */
    public List<PictureInfo> mItems;
    public Context mContext;
    private Bitmap mImageDefault;

    // 选中的图片
    private ArrayList<PictureInfo> mSelectList = new ArrayList<>();

    // 相册高度
    private int mPosterRowItemHeight;
    // 相册宽度
    private int mPosterRowItemWidth;
    /**
     * Ordered groups; a group's index plus one becomes its day number in the header, and a null
     * list leaves headers unlabelled.
     */
    private List<GroupInfo> mGroupInfos;
    /**
     * Height in pixels used when loading the cover image into the position-0 header.
     */
    private int headHeight;
    /**
     * Maps a header value narrowed to int to the first adapter position at which getHeaderId saw
     * it; notifyDataSetChanged clears it and getView reads it for the drag grid.
     */
    public SparseArray<Integer> mHeadIndexs = new SparseArray<Integer>();//相册头序号
    public DragGridView mDragGridView;
    /**
     * Set to true by both move methods; nothing in this class clears it.
     */
    public boolean isSwitched;

    public EditAlbumGridAdapter(Context context, List<GroupInfo> groupInfos,
                                List<PictureInfo> items, int headerResId, int itemResId) {
        // init must run first because it computes the cell size and the inflater that getView
        // relies on; it takes the context directly, since mContext is only assigned afterwards.
        init(context, items, headerResId, itemResId);
        mContext = context;
        // 默认占位图
        mImageDefault = BitmapTools.decodeResource(mContext,
                2130837834);
        mGroupInfos = groupInfos;
        headHeight = (int) mContext.getResources().getDimension(2131230814);

    }

    /**
     * Returns the live selection list itself rather than a copy, so selections made later through
     * onSelected show up in the returned list.
     */
    public ArrayList<PictureInfo> getDelMap() {
        return mSelectList;
    }

    public void setAlbumInfo(AlbumInfo mAlbumInfo) {
        this.mAlbumInfo = mAlbumInfo;
    }

    public void setGroupInfos(List<GroupInfo> mGroupInfos) {
        this.mGroupInfos = mGroupInfos;
    }

    public void setDragGridView(final DragGridView dragGridView) {
        // Kept so getView can register cells with the grid and notifyDataSetChanged can clear
        // them; until this is called, both steps are skipped.
        mDragGridView = dragGridView;
        mDragGridView.setOnItemLongClickListener(new PictureLongClickListener(this));

        mDragGridView.setOnItemClickListener(new PictureItemClickListener(this));
    }

    /**
     * Fits three cells per row: with a 1080 px screen, left margin 10 and gap 10, width = (1080 -
     * 20 - 20) / 3 = 346 after integer division; the height equals the width, so cells are square.
     */
    private void initItemSize(Context context) {
        // 相册左侧内边距
        int poster_left_margin = (int) context.getResources().getDimension(
                2131230816);
        // 相册之间间距
        int poster_interval_margin = (int) context.getResources().getDimension(
                2131230815);
        // 相册宽度
        mPosterRowItemWidth = (YoujiApplication.mScreenWidth
                - (poster_left_margin * 2) - (poster_interval_margin * 2)) / 3;
        // 相册高度
        mPosterRowItemHeight = mPosterRowItemWidth * 3 / 3;
    }


    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }


    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Besides returning the header, records the first position queried for it; an entry is
        // only added when none exists, so the first call after notifyDataSetChanged sets it and
        // later calls for the same header leave it unchanged.
        PictureInfo pictureInfo = getItem(position);
        if (mHeadIndexs.get((int) pictureInfo.getHeader()) == null) {
            // 记录每个分组第一个元素的位置
            mHeadIndexs.put((int) pictureInfo.getHeader(), position);
        }
        return pictureInfo.getHeader();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        EditAlbumGridAdapter$HeaderViewHolder holder;
        // Inflates and caches the header views on first use; a recycled header reuses the holder
        // stored in its tag.
        if (convertView == null) {

            convertView = mInflater.inflate(2130903125, parent, false);
            // 更新UI
            holder = new EditAlbumGridAdapter$HeaderViewHolder(this);
            // 相册标题
            holder.textView = (TextView) convertView
                    .findViewById(R.id.textView);
            // 相册DAY
            holder.day_tv = (TextView) convertView.findViewById(R.id.day_tv);
            // 添加相册经纬度
            holder.textView_add_location = (TextView) convertView
                    .findViewById(R.id.textView_add_location);
            holder.grid_header = convertView
                    .findViewById(R.id.grid_header);
            convertView.setTag(holder);
        } else {
            holder = (EditAlbumGridAdapter$HeaderViewHolder) convertView.getTag();
        }
        // 获取相册中该位置的首张相册
        PictureInfo item = this.getItem(position);
        // Stays null when mGroupInfos is null or no group has the item's groupId; in that case the
        // text views are not touched, so a recycled header keeps its earlier text.
        GroupInfo groupInfo = null;
        // 取出该相册所属的分组Id
        int groupId = item.groupId;
        int index = 0;
        // Scans every group without stopping, so if two groups share an id, the last one wins; a
        // match at i = 2 makes the label read Day3.
        for (int i = 0; mGroupInfos != null && i < mGroupInfos.size(); i++) {
            // 用分组Id去匹配其所对应的位置+1得到就是该相册属于第几天
            if (groupId == mGroupInfos.get(i).getId()) {
                groupInfo = mGroupInfos.get(i);
                index = i + 1;
            }
        }
        // 填充相册标题
        if (groupInfo != null) {
            holder.textView.setText(groupInfo.name);
            // 填充相册属于第几天
            holder.day_tv.setText("Day" + index);
            // 填充该相册的经纬度
            if (!TextUtils.isEmpty(groupInfo.addr)
                    && !"null".equals(groupInfo.addr)) {
                // The address is shown only when it is non-empty and not the literal text "null";
                // otherwise a fixed string resource is shown.
                holder.textView_add_location.setText(groupInfo.addr);
            } else {
                holder.textView_add_location.setText(2131165196);
            }
            // A new listener is attached on every bind so a recycled header acts on the group it
            // now shows.
            holder.textView_add_location
                    .setOnClickListener(new GroupLocationClickListener(this, groupInfo));
        }

        // Only position 0 shows the album cover block, and the other headers hide it with GONE so
        // it takes no space; the context must be an EditAlbumActivity, because it is cast to one
        // to set up that block.
        if (position == 0) {
            holder.grid_header.setVisibility(View.VISIBLE);
            ImageView mSongdanBg = (ImageView) holder.grid_header
                    .findViewById(R.id.songdan_category_gallery_bg);
            // The cover loads only when the album and its face path are set; it is scaled to
            // screen width by headHeight and rotated by the album's orientation.
            if (mAlbumInfo != null && mAlbumInfo.face != null) {
                int degree = AlbumTools.getDegree(mAlbumInfo.orientation);
                DataProvider.getInstance().getImgFromLocal(mAlbumInfo.face, mSongdanBg,
                        mImageDefault, YoujiApplication.mScreenWidth, headHeight, degree, true,
                        false);
            }
            ((EditAlbumActivity) mContext).setupHeaderView(holder.grid_header);

        } else {

            holder.grid_header.setVisibility(View.GONE);
        }
        return convertView;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.BaseAdapter#getItem(int)
     */
    @Override
    public PictureInfo getItem(int position) {
        return this.mItems.get(position);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.BaseAdapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.BaseAdapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        EditAlbumGridAdapter$ViewHolder holder;
        // Inflates and caches the cell views on first use; recycled cells reuse the holder from
        // their tag.
        if (convertView == null) {
            // 加载item布局
            convertView = mInflater.inflate(2130903126, parent, false);
            holder = new EditAlbumGridAdapter$ViewHolder(this);
            holder.rootView = convertView;
            // 相册图片：保存相册图片
            holder.select_photo_img = (ImageView) convertView
                    .findViewById(R.id.select_photo_img);
            // 相册图片阴影
            holder.select_photo_shadow_img = (ImageView) convertView
                    .findViewById(R.id.select_photo_shadow_img);
            // 相册选中图片
            holder.select_photo_tag_img = (ImageView) convertView
                    .findViewById(R.id.select_photo_tag_img);
            // 设置holder
            convertView.setTag(holder);
        } else {
            holder = (EditAlbumGridAdapter$ViewHolder) convertView.getTag();// 获取之前有setTag
        }
        // 取出索引位置相册
        PictureInfo item = getItem(position);
        // 绑定相册
        bindView(item, holder);
        // Placeholders keep the normal row height but are invisible, so an emptied group keeps its
        // slot. The visible branch must restore alpha and visibility because a recycled view may
        // last have shown a placeholder.
        if (item.isNull) {
            holder.rootView.setVisibility(View.INVISIBLE);
            holder.rootView.setAlpha(0);
            ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
            layoutParams.height = mPosterRowItemHeight;
            holder.rootView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
            layoutParams.height = mPosterRowItemHeight;
            holder.rootView.setLayoutParams(layoutParams);
            holder.rootView.setAlpha(1);
            holder.rootView.setVisibility(View.VISIBLE);
        }
        // 向拖拽控件登记该item
        if (mDragGridView != null) {
            // Registers this view with its position, its header and the group's first position
            // from mHeadIndexs, which getHeaderId fills; notifyDataSetChanged clears these
            // registrations.
            DragGridView.HeadData headData = new DragGridView.HeadData(position, convertView);
            headData.head = item.getHeader();
            headData.headFiretPosition = mHeadIndexs.get((int) item.getHeader());
            mDragGridView.addItemView(position, headData);
        }
        return convertView;
    }

    /**
     * @description:绑定数据
     */
    private void bindView(PictureInfo item, EditAlbumGridAdapter$ViewHolder holder) {
        // 取出相册方向
        int degree = AlbumTools.getDegree(item.orientation);
        // 取出相册缩略图
        String path = ThumbnailsUtil.MapgetHashValue(item.getImage_id(), null);
        // Tries the thumbnail mapped to the image id first and falls back to the full image path;
        // a load is skipped when the image view's tag already equals the chosen path.
        if (path != null) {
            File f = new File(path);
            if (f.exists()) {// 缩略图是否存在
                if (!path.equals(holder.select_photo_img.getTag())) {
                    DataProvider.getInstance().getImgFromLocal(path, holder.select_photo_img, mImageDefault,
                            mPosterRowItemWidth, mPosterRowItemHeight, degree, true);
                }
            } else {
                // 载入相册原图
                if (item.getPath() != null
                        && !item.getPath().equals(
                        holder.select_photo_img.getTag())) {
                    DataProvider.getInstance().getImgFromLocal(item.getPath(),
                            holder.select_photo_img, mImageDefault,
                            mPosterRowItemWidth, mPosterRowItemHeight, degree,
                            true);
                    LogManager.d(TAG, "没有缩略图 " + item.getPath());
                }
            }
        } else {
            if (item.getPath() != null
                    && !item.getPath().equals(holder.select_photo_img.getTag())) {
                DataProvider.getInstance().getImgFromLocal(item.getPath(),
                        holder.select_photo_img, mImageDefault,
                        mPosterRowItemWidth, mPosterRowItemHeight, degree, true);
            }
        }

        // The mark depends on list membership, which uses equals, and matches onSelected, which
        // shows the same two images for the same two states.
        if (mSelectList != null) {
            if (!mSelectList.contains(item)) {
                holder.select_photo_tag_img.setImageResource(2130837859);
            } else {
                holder.select_photo_tag_img.setImageResource(2130837858);
            }
        }
        // Each bind attaches a fresh listener with the current holder and item, so a recycled cell
        // toggles the photo it now shows.
        holder.select_photo_tag_img
                .setOnClickListener(new PictureHolderClickListener(this, holder, item));
    }

    /**
     *
     * 对相册进行选中、取消的操作
     *
     */
    public final void onSelected(EditAlbumGridAdapter$ViewHolder holder, PictureInfo item) {

        // Toggles membership: an unselected item is added and gets the selected mark, while a
        // selected one is removed and gets the unselected mark.
        if (mSelectList != null) {
            if (!mSelectList.contains(item)) {
                mSelectList.add(item);
                holder.select_photo_tag_img
                        .setImageResource(2130837858);
            } else {
                mSelectList.remove(item);
                holder.select_photo_tag_img
                        .setImageResource(2130837859);
            }
        }
    }

    private void init(Context context, List<PictureInfo> items, int headerResId,
                      int itemResId) {
        // The list is stored without copying, and the inflater is built from the given context.
        mItems = items;
        mHeaderResId = headerResId;
        mItemResId = itemResId;
        // 初始化相册的尺寸
        initItemSize(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void notifyDataSetChanged() {
        // Clears the recorded first positions and the drag grid's cell registrations before the
        // redraw, so getHeaderId and getView rebuild them for the new order instead of keeping
        // stale positions.
        mHeadIndexs.clear();
        if (mDragGridView != null) {
            mDragGridView.clearItemViews();
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getColumnCount() {
        return 0;
    }

    @Override
    public boolean canReorder(int position) {
        return false;
    }

    @Override
    public int getHeadId(int position) {
        // Narrows getHeaderId to int; as a side effect, this also records the first position for
        // that header.
        return (int) getHeaderId(position);
    }

    /**
     * 将item移动到目标位置所在的分组
     */
    @Override
    public int appEnd(int originalPosition, int newPosition) {
        // Moves the item at originalPosition into the group of the item at newPosition, right
        // after it. Example: headers [1 | 2, 2] and a move from 0 to 2. Item 0 is alone, so a
        // placeholder with header 1 goes in at 0 and isChanged becomes 1. Removing the item leaves
        // [P, B, C], and inserting at 2 + 1 = 3 puts it after C with header 2.
        isSwitched = true;
        int isChanged = 0;
        try {
            PictureInfo originItem = mItems.get(originalPosition);
            PictureInfo changedItem = mItems.get(newPosition);
            boolean flag_alone = checkIndexAlone(originalPosition, originItem);
            // The placeholder carries the old group and sits where the item was, so the group it
            // leaves keeps a cell; it shifts every later index by one, which isChanged = 1
            // corrects for a forward move.
            if (flag_alone) {
                // 孤立元素需要插入一个空元素占位
                PictureInfo item = new PictureInfo();
                swapHeadId(item, originItem);
                item.isNull = true;
                mItems.add(originalPosition, item);
                // 空元素插在目标之前，目标下标后移一位
                if (newPosition > originalPosition) {
                    isChanged = 1;
                }
            }
            // Removes by object rather than by index, since the placeholder may now occupy
            // originalPosition.
            mItems.remove(originItem);
            swapHeadId(originItem, changedItem);
            if (newPosition > originalPosition) {
                mItems.add(newPosition + isChanged, originItem);
            } else {
                // On a backward move, the target index is unaffected by the removal, so + 1 lands
                // right after the target; moving from 2 to 0 in [A, B | C] yields [A, C, B, P],
                // with C now in A's group.
                mItems.add(newPosition + 1, originItem);
            }
        } catch (Exception e) {
            // Any exception is only printed; the refresh below still runs.
            e.printStackTrace();
        }
        notifyDataSetChanged();
        // 返回终点是否需要往上调节，对于孤立元素来说
        return isChanged;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.tonicartos.widget.stickygridheaders.DynamicGridAdapterInterface
     * #reorderItems(int, int)
     */
    @Override
    public int reorderItems(int originalPosition, int newPosition) {
        // Returns 1 when a placeholder was inserted before a forward target, -1 when a placeholder
        // target was dropped and 0 otherwise, so the caller can adjust the drop position.
        int isChanged = 0;
        try {
            LogManager.d(TAG, "  isSwitched = true  ");
            isSwitched = true;
            PictureInfo originItem = mItems.get(originalPosition);

            // 超出范围
            if (newPosition > mItems.size() - 1) {
                // A target past the last index returns 0 before any change and without refreshing
                // the grid.
                return 0;
            }
            PictureInfo changedItem = mItems.get(newPosition);
            boolean flag_alone = checkIndexAlone(originalPosition, originItem);
            if (flag_alone) {
                // 孤立元素需要插入一个空元素占位
                PictureInfo item = new PictureInfo();
                swapHeadId(item, originItem);
                item.isNull = true;
                mItems.add(originalPosition, item);
                // 空元素插在目标之前，目标下标后移一位
                if (newPosition > originalPosition) {
                    isChanged = 1;
                }
            }
            //比较移动目标和改变位置的目标是否是同一个相册
            if (originItem.getHeader() != changedItem.getHeader()) {
                // Dropping onto a placeholder removes it because the moved item now fills that
                // group; -1 replaces any earlier 1.
                if (changedItem.isNull) {
                    mItems.remove(changedItem);
                    isChanged = -1;
                }
                // After insertion, the list is re-sorted with PictureHeaderComparator;
                // Collections.sort is stable, so items the comparator ranks equal keep the order
                // set here.
                mItems.remove(originItem);
                // When the target group is later, removing the origin shifts the target down by
                // one unless a placeholder compensated. Example: headers [1, 1 | 2, 2] and a move
                // from 0 onto 2. The item is not alone, so removal gives [B, C, D], and inserting
                // at 2 - 1 = 1 puts A just before C, in group 2.
                if (changedItem.getHeader() > originItem.getHeader()) {
                    swapHeadId(originItem, changedItem);
                    if (flag_alone) {
                        mItems.add(newPosition, originItem);
                    } else {
                        mItems.add(newPosition - 1, originItem);
                    }
                } else {
                    //交换标记
                    swapHeadId(originItem, changedItem);
                    // When the target group is earlier, indices before the origin did not shift,
                    // so inserting at newPosition places the item just before the target.
                    mItems.add(newPosition, originItem);
                }
                //每次移动完后要还原列表顺序
                Collections.sort(mItems, new PictureHeaderComparator(this));
            } else {
                // 同一个相册移动
                PictureInfo item = mItems.remove(originalPosition);
                // Within one group, a plain remove-and-insert by index shifts the items in between
                // by one.
                mItems.add(newPosition, item);
            }
            // The refresh is inside the try, so it is skipped when an earlier step throws.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 返回终点是否需要往上调节，对于孤立元素来说
        return isChanged;

    }

    /**
     * An item is alone when neither neighbour shares its header. For headers [1, 2, 2], index 0
     * has no predecessor and a different successor, so the result is true; index 1 has a matching
     * successor, so the result is false.
     */
    public boolean checkIndexAlone(int originalPosition, PictureInfo originItem) {
        boolean flag_alone = originalPosition - 1 < 0
                || mItems.get(originalPosition - 1).getHeader() != originItem
                .getHeader();
        // 2、没有下一张同组照片，将变成孤立
        flag_alone = originalPosition + 1 < mItems.size()
                && mItems.get(originalPosition + 1).getHeader() == originItem
                .getHeader() ? false : flag_alone;
        return flag_alone;
    }

    /**
     * @description:复制分组信息
     */
    private void swapHeadId(PictureInfo item, PictureInfo originItem) {
        // Copies the group id and header from the second argument onto the first; nothing is
        // exchanged, and the second argument is left unchanged.
        item.setGroupId(originItem.getGroupId());
        item.setHeader(originItem.getHeader());
    }
}
