/*
 * Lists Goods items, each row showing an image, a name and a score. The row image is sized from
 * the screen width minus side padding, and the good_exchange_tv view of each row gets a click
 * listener built with that row's position.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garnevex.common.DataProvider;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.Goods;
import com.garnevex.youji.iface.IFace;

import java.util.List;

import unnamed.GoodsItemClickListener;

public class GoodsAdapter extends BaseAdapterEx<Goods>{
    /**
     * These defaults are replaced in the constructor once the padding dimension is read.
     */
    private int paddingLeft = 9;
    private int itemWidth = YoujiApplication.mScreenWidth;
    private int itemHeight = (int) (itemWidth * 0.55f);

    public IFace.IOnListItemClick mIOnListItemClick;

    public GoodsAdapter(Context context, List<Goods> data,IFace.IOnListItemClick iOnListItemClick) {
        super(context, data);
        paddingLeft = (int) context.getResources().getDimension(2131230770);
        // Example: a 1080 px screen and padding 20 give width 1080 - 40 = 1040 and height (int)
        // (1040 * 0.55) = 572.
        itemWidth = YoujiApplication.mScreenWidth - 2 * paddingLeft;
        itemHeight = (int) (itemWidth * 0.55f);
        mIOnListItemClick = iOnListItemClick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(2130903161,parent,false);
            GoodsAdapter$ViewHolder viewHolder = new GoodsAdapter$ViewHolder(convertView);
            // Size is set only when the row is first inflated; recycled rows keep it.
            viewHolder.awordImg.getLayoutParams().height = itemHeight;
            viewHolder.awordImg.getLayoutParams().width = itemWidth;
            convertView.setTag(viewHolder);
        }
        GoodsAdapter$ViewHolder viewHolder = (GoodsAdapter$ViewHolder) convertView.getTag();
        // A null mList, or a position beyond its size, leaves the recycled row's old content in
        // place.
        if (mList != null && mList.size() > position) {
            Goods goods = mList.get(position);
            viewHolder.goodPriceTv.setText(""+goods.score);
            viewHolder.goodNameTv.setText(goods.name);
            DataProvider.getInstance().getImage(goods.face,viewHolder.awordImg,2,true,mImageDefault,0,0);

            // A new listener per bind ties the view to the current position.
            viewHolder.goodExchangeTv.setOnClickListener(new GoodsItemClickListener(this,position));
        }
        return convertView;
    }
}
