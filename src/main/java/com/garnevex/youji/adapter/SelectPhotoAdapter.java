/*
 * Backs a grid where the user ticks up to 30 photos, keeping the choice in a map from absolute
 * path to photo. The caller passes that map in and so shares it. getView sizes each square cell
 * from the screen width. It loads a thumbnail from a cached hashed file when present, or else from
 * the photo's absolute path, and sets the check icon from whether the map holds that path. A tap
 * on either the photo or its icon goes through onSelected, which adds or removes the path in the
 * map and swaps the icon on that cell's holder only, without redrawing the grid.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.garnevex.common.DataProvider;
import com.garnevex.youji.R;
import com.garnevex.youji.SelectPhotoActivityNormal;
import com.garnevex.youji.SelectPhotoActivityNormal$OnSelectListener;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.tools.ThumbnailsUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import unnamed.PhotoCheckHolder;

/**
 * 选择图片Adapter
 */
public class SelectPhotoAdapter extends BaseAdapterEx<PhotoInfo>
{
    private int mPosterRowItemWidth = 0;

    private int mPosterRowItemHeight = 0;

    /**
     * Selected photos keyed by absolute path; it is the same map object the caller supplied, so
     * changes here are visible to it. When null, no check state is shown or toggled.
     */
    private HashMap<String, PhotoInfo> mSelectMap = null;

    /**
     * Net count of changes made through this adapter: plus one per add, minus one per removal.
     * Entries already in the map at construction are not included.
     */
    private int selectCount = 0;

    private SelectPhotoActivityNormal$OnSelectListener mOnSelectListener = null;

    /**
     * 构造函数
     * 
     * @param context 上下文
     * @param list 选择图片list
     * @param selectMap 已选中的图片
     */
    public SelectPhotoAdapter(Context context, List<PhotoInfo> list, HashMap<String, PhotoInfo> selectMap)
    {
        super(context, list);
        mSelectMap = selectMap;
        initItemSize(context);
        System.out.println("SelectPhotoAdapter  list.size()--->" + list.size());
    }

    public SelectPhotoAdapter(Context context, List<PhotoInfo> list, HashMap<String, PhotoInfo> selectMap,
            SelectPhotoActivityNormal$OnSelectListener listener)
    {
        super(context, list);
        mSelectMap = selectMap;
        mOnSelectListener = listener;
        initItemSize(context);
        System.out.println("SelectPhotoAdapter  list.size()--->" + list.size());
    }

    private void initItemSize(Context context)
    {
        int bigPadding = (int) context.getResources().getDimension(R.dimen.spacing_padding_large);

        // Three columns share the width left after four paddings; the height below then makes each
        // cell square.
        mPosterRowItemWidth = (YoujiApplication.mScreenWidth - bigPadding * 4) / 3;

        mPosterRowItemHeight = mPosterRowItemWidth * 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final PhotoCheckHolder holder;
        // A recycled view without a holder tag is inflated afresh rather than reused.
        if (convertView == null || convertView.getTag() == null)
        {
            holder = new PhotoCheckHolder(null);

            convertView = mInflater.inflate(R.layout.grid_select_photo_item, null);

            holder.photoView = (ImageView) convertView.findViewById(R.id.photo_view);
            holder.selectedView = (ImageView) convertView.findViewById(R.id.selected_view);

            // Edits the photo view's existing layout params in place to the computed cell size.
            android.view.ViewGroup.LayoutParams params = holder.photoView.getLayoutParams();
            params.height = mPosterRowItemHeight;
            params.width = mPosterRowItemWidth;
            convertView.setTag(holder);
        }
        else
        {
            holder = (PhotoCheckHolder) convertView.getTag();
        }

        // Positions past the end of the list return the cell without binding a photo.
        if (null != mList && mList.size() > 0 && position < mList.size())
        {
            final PhotoInfo photo = mList.get(position);
            int degree = AlbumTools.getDegree(photo.orientation);

            String hash_path = ThumbnailsUtil.MapgetHashValue(photo.getImage_id(), null);
            if (hash_path != null)
            {
                File f = new File(hash_path);
                if (f.exists())
                {
                    // Skips reloading when the view's tag already equals this path, so a recycled
                    // cell with the same photo is not requested again.
                    if (!hash_path.equals(holder.photoView.getTag()))
                    {
                        DataProvider.getInstance().getImgFromLocal(hash_path, holder.photoView, null,
                                mPosterRowItemWidth, mPosterRowItemHeight, degree, false);
                    }
                }
                else
                {
                
                    // The cached file is gone, so the photo's absolute path is loaded instead,
                    // when it is not null.
                    if (photo.getPath_absolute() != null && !photo.getPath_absolute().equals(holder.photoView.getTag()))
                    {

                        DataProvider.getInstance().getImgFromLocal(photo.getPath_absolute(), holder.photoView, null,
                                mPosterRowItemWidth, mPosterRowItemHeight, degree, false);
                    }
                }
            }
            else
            {
                if (photo.getPath_absolute() != null && !photo.getPath_absolute().equals(holder.photoView.getTag()))
                {

                    DataProvider.getInstance().getImgFromLocal(photo.getPath_absolute(), holder.photoView, null,
                            mPosterRowItemWidth, mPosterRowItemHeight, degree, false);
                }
            }

            // 校对选中状态
            if (mSelectMap != null)
            {
                // The icon is recomputed on every bind, because a recycled cell may still show
                // another photo's state.
                if (!mSelectMap.containsKey(photo.getPath_absolute()))
                {
                    holder.selectedView.setImageResource(R.drawable.morenmanghe);
                }
                else
                {
                    holder.selectedView.setImageResource(R.drawable.xuanzhongmanghe);
                }
            }

            // Listeners are reattached on each bind so a recycled cell acts on the photo it now
            // shows, not the one it held before.
            holder.photoView.setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    onSelected(holder, photo);
                }
            });

            // Tapping the check icon toggles the same way as tapping the photo.
            holder.selectedView.setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    onSelected(holder, photo);
                }
            });
        }

        return convertView;
    }

    /**
     * 操作不同状态的图片选中
     * 
     * @param holder
     * @param photo
     */
    public final void onSelected(PhotoCheckHolder holder, PhotoInfo photo)
    {
        // 选中或去除选择照片
        if (mSelectMap != null)
        {
            // An absent path means this tap adds the photo; a present one means it removes it.
            if (!mSelectMap.containsKey(photo.getPath_absolute()))
            {
                // 如果选中的照片数达到限制,只提示不选中
                if (30 < (mSelectMap.size() + 1))
                {
                    // Refuses only when the map already holds 30: at size 29 the test 30 < 30 is
                    // false and the add brings it to 30; at size 30 the test 30 < 31 is true and
                    // only the toast shows.
                    Toast.makeText(mContext, R.string.photo_selected_cant_more, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Updates the shared map, then the icon on this holder only; other cells keep
                // their icons until they are rebound.
                mSelectMap.put(photo.getPath_absolute(), photo);
                selectCount++;
                holder.selectedView.setImageResource(R.drawable.xuanzhongmanghe);
            }
            else
            {
                // Removing by the same absolute-path key undoes the earlier add and resets the
                // icon to unchecked.
                mSelectMap.remove(photo.getPath_absolute());
                selectCount--;
                holder.selectedView.setImageResource(R.drawable.morenmanghe);
            }
        }
    }
}
