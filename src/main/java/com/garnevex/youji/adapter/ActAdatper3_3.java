/*
 * Binds Act records to rows that show the club logo and name, the big face image, the title, price
 * and time, and one small text label per entry in the record's types list. The view type is always
 * 0, so each row is inflated with the regular layout and its holder is kept as the view tag for
 * reuse. Each bind rebuilds the label container from scratch, and images load through the shared
 * DataProvider instance.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.DisplayMetricsTools;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.Act;
import com.garnevex.youji.bean.ActType;

import java.util.List;

public class ActAdatper3_3 extends BaseAdapterEx<Act> {
    public ActAdatper3_3(Context context, List<Act> list) {
        // The resource number is decoded by the base class into mImageDefault, the placeholder for
        // face images.
        super(context, list, 2130838053);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // every item uses the regular layout
        int type = 0;
        try {
            mList.get(position).getType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The value is never changed after it is set to 0, so every position gets 0 whether or not
        // the lookup above throws.
        return type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            if (view == null) {
                if(getItemViewType(position) == 1){
                    view = this.mInflater.inflate(2130903155, parent, false);
                    view.setTag(new AdViewHolder(view));
                } else {
                    view = this.mInflater.inflate(2130903041, parent, false);
                    view.setTag(new ViewHolder(view));
                }
            }
            Act act = (Act) this.mList.get(position);
            if(getItemViewType(position) == 1){
                final AdViewHolder viewHolder = (AdViewHolder) view.getTag();
                DataProvider.getInstance().getImage(act.getFace(), viewHolder.faceImg, 2, true, mImageDefault, 600, 0);
            } else {
                final ViewHolder viewHolder = (ViewHolder) view.getTag();
                // Type 7 records show their name as the title, and every other type shows its
                // title.
                if(act.getType() == 7){
                    viewHolder.titleTv.setText(act.getName());
                } else {
                    viewHolder.titleTv.setText(act.getTitle());
                }
                viewHolder.priceTv.setText(act.adult_price+"");
                viewHolder.timeTv.setText(act.show_time);
                
                // Recycled rows still hold the labels from their last bind, so the container is
                // emptied before the new labels are added.
                viewHolder.typesLayout.removeAllViews();
                // A null types list is treated as empty, and the row then shows no labels.
                for (int i = 0; act.types != null && i < act.types.size(); i++) {
                    ActType actType = act.types.get(i);
                    // The label is inflated without a parent and then added to the container,
                    // which assigns it LinearLayout layout params. That is why getLayoutParams
                    // runs after addView and why the cast to LinearLayout.LayoutParams holds.
                    TextView tv = (TextView) mInflater.inflate(2130903157, null);
                    viewHolder.typesLayout.addView(tv);
                    // Only labels after the first get a 5dp left margin, converted to pixels. With
                    // three types, the first label sits flush and the next two are each spaced 5dp
                    // from the one before.
                    if (i > 0) {
                        ViewGroup.LayoutParams params = tv.getLayoutParams();
                        ((LinearLayout.LayoutParams) params).leftMargin = DisplayMetricsTools.dip2px(mContext, 5.0f);
                    }
                    tv.setText(actType.name);
                }
                // The club logo loads on every bind with no placeholder, unlike the face image,
                // which is loaded only when its URL changes.
                DataProvider.getInstance().getImage(act.club_log, viewHolder.clubLogoIv, 2, true, null, 600, 0);
                viewHolder.clubNameTv.setText(act.club_name);
                // The reload is skipped when the view's tag already equals the face URL. A null
                // face clears the tag and the image.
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

    static class ViewHolder {
        @InjectView(R.id.club_logo_iv) ImageView clubLogoIv;
        @InjectView(R.id.club_name_tv) TextView clubNameTv;
        @InjectView(R.id.act_big_image)ImageView actBigImg;
        @InjectView(R.id.title_tv)TextView titleTv;
        @InjectView(R.id.price_tv)TextView priceTv;
        @InjectView(R.id.time_tv)TextView timeTv;
        @InjectView(R.id.types_layout)LinearLayout typesLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static  class AdViewHolder {
        @InjectView(R.id.face)ImageView faceImg;

        AdViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
