/*
 * Binds a list of Act records to list rows that use one of two layouts. An Act whose type is 3
 * gets an ad row that shows only its face image. Every other Act gets a detailed row whose price,
 * tip, time and promotion views depend on the type and on the has_bonus and preferential fields.
 * Each row's view holder is created once, kept as the view tag, and reused when the list recycles
 * the row. Images load through the shared DataProvider instance with the decoded default bitmap as
 * placeholder.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.Act;

import java.util.List;

public class ActAdatper extends BaseAdapterEx<Act> {
    public ActAdatper(Context context, List<Act> list) {
        // The numeric resource passed here is decoded by the base class into mImageDefault, the
        // placeholder used for the face images.
        super(context, list, 2130838053);
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list keep separate recycle pools, so a recycled convertView always
        // carries the holder class that matches its layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A record with type 3 maps to 1, the ad layout, and any other type maps to 0. If the
        // lookup throws, the stack trace is printed and 0 is returned.
        int type = 0;
        try {
            if(mList.get(position).getType() == 3){
                type = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            // A view is inflated and given a holder only when nothing is recycled. A reused view
            // already holds the right holder type in its tag because of the per-type pools.
            if (view == null) {
                if(getItemViewType(position) == 1){
                    view = this.mInflater.inflate(2130903155, parent, false);
                    view.setTag(new AdViewHolder(view));
                } else {
                    view = this.mInflater.inflate(2130903040, parent, false);
                    view.setTag(new ViewHolder(view));
                }
            }
            Act act = (Act) this.mList.get(position);
            if(getItemViewType(position) == 1){
                final AdViewHolder viewHolder = (AdViewHolder) view.getTag();
                DataProvider.getInstance().getImage(act.getFace(), viewHolder.faceImg, 2, true, mImageDefault, 600, 0);
            } else {
            	final ViewHolder viewHolder = (ViewHolder) view.getTag();
            	
            	// Only type 4 shows the tip, price and title views. All other types hide them with
            	// GONE, so the row collapses to the image, flag and count.
            	if(act.getType() == 4){
            		viewHolder.tipsLayout.setVisibility(View.VISIBLE);
            		viewHolder.privceLayout.setVisibility(View.VISIBLE);
            		viewHolder.actTitleTv.setVisibility(View.VISIBLE);
            		viewHolder.actShowTipTv.setText(act.getShow_tip());
            		viewHolder.actShowTimeTv.setText(act.getShow_time());
            		viewHolder.actPriceTv.setText(act.adult_price+"");
            		// Picks the promotion views from has_bonus and preferential. With 0 and 0 the
            		// second tips area is hidden and the first count view is used. With has_bonus
            		// 1 and preferential 10, the final branch shows "立减10元" next to the red-packet
            		// label. Any pair not matched earlier also falls into that final branch.
            		if(act.has_bonus==0 && act.preferential == 0){
            			viewHolder.tipsLayout2.setVisibility(View.GONE);
            			viewHolder.actConfirmCountTv.setVisibility(View.VISIBLE);
            		} else if(act.has_bonus==1 && act.preferential == 0){
            			//有红包，但没有立减
            			viewHolder.tipsLayout2.setVisibility(View.VISIBLE);
            			viewHolder.actConfirmCountTv.setVisibility(View.GONE);
            			viewHolder.actConfirmCountTv2.setVisibility(View.VISIBLE);
            			viewHolder.actLijian.setVisibility(View.GONE);
            			viewHolder.actHongbao.setVisibility(View.VISIBLE);
            		} else if(act.has_bonus==0 && act.preferential > 0){
            			//没有红包，但是有立减
            			viewHolder.tipsLayout2.setVisibility(View.VISIBLE);
            			viewHolder.actConfirmCountTv.setVisibility(View.GONE);
            			viewHolder.actConfirmCountTv2.setVisibility(View.VISIBLE);
            			viewHolder.actLijian.setText("立减"+act.preferential+"元");
            			viewHolder.actLijian.setVisibility(View.VISIBLE);
            			viewHolder.actHongbao.setVisibility(View.GONE);
            		} else {
            			viewHolder.tipsLayout2.setVisibility(View.VISIBLE);
            			viewHolder.actConfirmCountTv.setVisibility(View.GONE);
            			viewHolder.actConfirmCountTv2.setVisibility(View.VISIBLE);
            			viewHolder.actLijian.setText("立减"+act.preferential+"元");
            			viewHolder.actLijian.setVisibility(View.VISIBLE);
            			viewHolder.actHongbao.setVisibility(View.VISIBLE);
            		}
            	}else{
            		viewHolder.tipsLayout.setVisibility(View.GONE);
            		viewHolder.privceLayout.setVisibility(View.GONE);
            		viewHolder.actTitleTv.setVisibility(View.GONE);
            	}
            	// Both count views get the same text, for example 12 becomes "12人报名", so whichever
            	// one the branch above made visible is correct.
            	viewHolder.actConfirmCountTv.setText(act.confirm_user_count+"人报名");
            	viewHolder.actConfirmCountTv2.setText(act.confirm_user_count+"人报名");
        		// INVISIBLE rather than GONE keeps the flag area's space when tag_logo is empty,
        		// so rows with and without a tag line up.
        		if(StringUtils.isEmpty(act.tag_logo)){
        			viewHolder.actFlagTv.setVisibility(View.INVISIBLE);
        			viewHolder.actFlagImg.setVisibility(View.INVISIBLE);
        		}else{
        			viewHolder.actFlagTv.setText(act.origi_site);
        			viewHolder.actFlagTv.setVisibility(View.VISIBLE);
        			viewHolder.actFlagImg.setVisibility(View.VISIBLE);
        			// The old bitmap is cleared before the load, so a recycled row does not keep
        			// showing the previous record's logo while the new one loads.
        			viewHolder.actFlagImg.setImageBitmap(null);
            		DataProvider.getInstance().getImage(act.tag_logo, viewHolder.actFlagImg, 2, true, null, 0, 0);
        		}
            	
            	viewHolder.actTitleTv.setText(act.getTitle());
                // The load is skipped when the image view's tag already equals this face URL. A
                // null face clears both the tag and the drawable, so the next non-null face always
                // reloads.
                if (act.getFace() != null && !act.getFace().equals(viewHolder.actBigImg.getTag())) {
                    DataProvider.getInstance().getImage(act.getFace(), viewHolder.actBigImg, 2, true, mImageDefault, 600, 0);
                } else if (act.getFace() == null) {
                    viewHolder.actBigImg.setTag(null);
                    viewHolder.actBigImg.setImageDrawable(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Holds the detailed row's views. The constructor binds every annotated field from the given
     * row view through ButterKnife.
     */
    static class ViewHolder {
    	@InjectView(R.id.act_big_image)ImageView actBigImg;   // 活动大图片
    	@InjectView(R.id.act_flag_image)ImageView actFlagImg; // 活动标签图片
    	@InjectView(R.id.act_price)TextView actPriceTv; //活动价格
    	@InjectView(R.id.act_title)TextView actTitleTv; //活动名称
    	@InjectView(R.id.act_show_tip)TextView actShowTipTv;  //活动提示
    	@InjectView(R.id.act_show_time)TextView actShowTimeTv;// 活动时间
    	@InjectView(R.id.act_flag_tv)TextView actFlagTv;      // 活动标签
    	@InjectView(R.id.act_confrim_count_tv)TextView actConfirmCountTv; // 报名人数
    	@InjectView(R.id.tips_layout)View tipsLayout; //tip有无
    	@InjectView(R.id.privce_layout)View privceLayout;
    	@InjectView(R.id.tips_layout2)View tipsLayout2;
    	@InjectView(R.id.act_lijian)TextView actLijian;
    	@InjectView(R.id.act_hongbao)TextView actHongbao;
    	@InjectView(R.id.act_confrim_count_tv2)TextView actConfirmCountTv2;
    	
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    
    /**
     * Holds the one image view of an ad row, bound the same way.
     */
    static  class AdViewHolder {
        @InjectView(R.id.face)ImageView faceImg;

        AdViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
