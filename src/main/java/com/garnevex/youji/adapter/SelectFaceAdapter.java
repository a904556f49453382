/*
 * Renders a grid of pictures from which the user picks one as a cover, and marks each cell whose
 * picture path equals the stored face path. Each cell is sized once from the screen width. In
 * getView a cell is built or reused through a view holder, then filled with a thumbnail from a
 * cached hashed file when that file exists, or otherwise from the picture's own path. The cell is
 * then styled as selected or not. setFacePath swaps the stored path and redraws the grid, so the
 * mark moves to the cells with the new path.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.tools.ThumbnailsUtil;

import java.io.File;
import java.util.List;

import unnamed.ImagePairHolder;

/**
 * 选择封面图片Adapter
 */
public class SelectFaceAdapter extends BaseAdapterEx<PictureInfo>
{
    /**
     * Cell width in pixels, set by initItemSize in the constructor before any cell is built.
     */
    private int mPosterRowItemWidth = 0;

    private int mPosterRowItemHeight = 0;
    
    /**
     * Path of the chosen cover; each picture's path is compared with it to decide which cells show
     * the check mark.
     */
    private String face="";

    /**
     * 构造函数
     * 
     * @param context 上下文
     * @param list 选择图片list
     * @param face 当前选中的封面路径
     */
    public SelectFaceAdapter(Context context, List<PictureInfo> list,String face)
    {
        super(context, list, R.drawable.sidebar_source_avatar_98_default);
        // Sizes must be known before getView runs, because new cells copy them into their layout
        // params.
        initItemSize(context);
        this.face=face;

        System.out.println("SelectPhotoAdapter  list.size()--->" + list.size());
    }

    private void initItemSize(Context context)
    {
        int bigPadding = (int) context.getResources().getDimension(R.dimen.spacing_padding_large);

        // Three columns share the width left after four paddings (two edges, two gaps); e.g. a
        // 1080-pixel screen with 30-pixel padding gives (1080 - 120) / 3 = 320.
        mPosterRowItemWidth = (YoujiApplication.mScreenWidth - bigPadding * 4) / 3;

        // Height equals width, so every cell is square.
        mPosterRowItemHeight = mPosterRowItemWidth * 1;
    }
    
    public void setFacePath(String face)
    {
        this.face=face;
        // Redraws visible cells so the old cover loses its mark and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ImagePairHolder holder;
        // A recycled view without a holder tag is treated like a missing one and inflated afresh.
        if (convertView == null || convertView.getTag() == null)
        {
            holder = new ImagePairHolder(null);

            convertView = mInflater.inflate(R.layout.grid_select_face_item, null);
            holder.container = convertView.findViewById(R.id.container);
            holder.firstImage = (ImageView) convertView.findViewById(R.id.first_iv);
            holder.secondImage = (ImageView) convertView.findViewById(R.id.second_iv_check);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.height = mPosterRowItemHeight;
            params.width = mPosterRowItemWidth;
            // The size goes on the container so the background highlight covers the whole square
            // cell.
            holder.container.setLayoutParams(params);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ImagePairHolder) convertView.getTag();
        }

        // Guards against positions past the end of the list; in that case the cell is returned
        // without new content.
        if (null != mList && mList.size() > 0 && position < mList.size())
        {

            PictureInfo photo = mList.get(position);
            int degree = AlbumTools.getDegree(photo.orientation);
           
            // Looks up a cached thumbnail path by image id; null means no entry is recorded.
            String hash_path=ThumbnailsUtil.MapgetHashValue(photo.getImage_id(), null);
            if (hash_path!=null) {//从相册压缩拿图
                File f=new File(hash_path);
                if (f.exists()) {
                    // Skips the request when the view's tag already equals this path, so a
                    // recycled cell showing the same picture is not loaded again.
                    if (!hash_path.equals(holder.firstImage.getTag())) {
                        DataProvider.getInstance().getImgFromLocal(hash_path, holder.firstImage, mImageDefault,
                                mPosterRowItemWidth, mPosterRowItemHeight,degree,false);
                    }
                }else{//从原图拿图
                    // The cached entry points to a missing file, so the picture's own path is used
                    // instead.
                    if (photo.getPath()!=null && !photo.getPath().equals(holder.firstImage.getTag())) {
                        DataProvider.getInstance().getImgFromLocal(photo.getPath(), holder.firstImage, mImageDefault,
                                mPosterRowItemWidth, mPosterRowItemHeight,degree,false);
                    }
                }
            }else{//从原图拿图
                if (photo.getPath()!=null && !photo.getPath().equals(holder.firstImage.getTag())) {
                    DataProvider.getInstance().getImgFromLocal(photo.getPath(), holder.firstImage, mImageDefault,
                            mPosterRowItemWidth, mPosterRowItemHeight,degree,false);
                }
            }
            // Selected cells get the highlight background and visible check; others reset both,
            // since a recycled cell may still carry an earlier selection.
            if (face.equals(photo.getPath())) {
                holder.container.setBackgroundResource(R.drawable.youji_add_color);
                holder.secondImage.setVisibility(View.VISIBLE);
            }else{
                holder.container.setBackgroundColor(mContext.getResources().getColor(R.color.home_bg));
                holder.secondImage.setVisibility(View.GONE);
            }
            LogManager.d(TAG, "photo.getPath()=" + photo.getPath()+"  face="+face);
            
        }

        return convertView;
    }
   
}
