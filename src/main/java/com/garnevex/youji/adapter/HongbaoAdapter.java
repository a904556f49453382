/*
 * Shows Hongbao records as list rows with time, title and money, and hides the spacer under the
 * last row. A record with status 1 shows its "+money" text; any other status shows the image
 * instead. showdialog builds a dialog with the amount, a spinning icon and a dismiss view.
 */
package com.garnevex.youji.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.garnevex.youji.R;
import com.garnevex.youji.bean.Hongbao;

import java.util.List;

import unnamed.HongbaoDismissClickListener;

public class HongbaoAdapter extends BaseAdapterEx<Hongbao> {

    public HongbaoAdapter(Context context, List<Hongbao> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // New rows are inflated against the parent without attaching and get a holder stored
            // as their tag; recycled rows reuse that holder.
            view = mInflater.inflate(2130903168, parent, false);
            view.setTag(new HongbaoAdapter$ViewHolder(view));
        }
        HongbaoAdapter$ViewHolder holder = (HongbaoAdapter$ViewHolder) view.getTag();
        // Positions past the list end return the row unbound.
        if (mList != null && mList.size() > position) {

            if(position == mList.size() - 1) {
                holder.spaceLayout.setVisibility(View.GONE);
            } else {
                holder.spaceLayout.setVisibility(View.VISIBLE);
            }

            Hongbao hongbao = mList.get(position);
            holder.timeText.setText(hongbao.format_ctime);
            holder.nameText.setText(hongbao.title);
            holder.moneyText.setText("+" + hongbao.money);

            // INVISIBLE keeps the image's space in the status 1 case, while GONE removes the money
            // text's space in the other case.
            if (hongbao.status == 1) {
                holder.moneyText.setVisibility(View.VISIBLE);
                holder.hongbaoImage.setVisibility(View.INVISIBLE);
            } else {
                holder.moneyText.setVisibility(View.GONE);
                holder.hongbaoImage.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    /**
     * The icon makes one turn per 5000 ms; a repeat count of 500 means 501 runs, about 2505 s in
     * all. The dismiss view's listener receives this dialog.
     */
    private void showdialog(Hongbao hongbao) {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(2130903112, null);
            Dialog dialog = new Dialog(mContext, 2131296271);

            TextView textTv = (TextView) layout.findViewById(R.id.hongbao_detail_tv);
            textTv.setText("恭喜您本次获得" + hongbao.money + "元红包");

            View dismissView = layout.findViewById(R.id.hongbao_dialog_reveal);

            View rotateView = layout.findViewById(R.id.dialog_hongbao_icon);
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(5000);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setRepeatCount(500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateView.startAnimation(rotateAnimation);

            dismissView.setOnClickListener(new HongbaoDismissClickListener(this, dialog));
            dialog.setContentView(layout);
            // Casting mContext to Activity throws if it is not one, and the catch below only
            // prints it. The dialog is shown only while the activity is not finishing.
            if(!((Activity) mContext).isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
