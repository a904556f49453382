/*
 * Shows each Order as a row with goods image, title, show time, price, unit and quantity,
 * confirmed-user count and a colored status. A row is built once per recycled view and its child
 * views are cached in an OrderItemHolder stored as the tag. The whole build and bind runs inside a
 * try block, so any exception is logged and the row is still returned.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.Order;
import com.garnevex.youji.tools.ActTools;

import java.util.List;

import unnamed.OrderItemHolder;

public class OrderAdapter extends BaseAdapterEx<Order>{

	public OrderAdapter(Context context, List<Order> list) {
		super(context, list, 2130837834);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderItemHolder holder01 = null;
		try {
			if(convertView == null || convertView.getTag() == null ) {
				holder01 = new OrderItemHolder(null);
				convertView = mInflater.inflate(2130903175, null);
				holder01.goodsImg = (ImageView) convertView.findViewById(R.id.face_img);
				holder01.goodsTitleText = (TextView) convertView.findViewById(R.id.goods_title_text);
				holder01.goodsTimeText = (TextView) convertView.findViewById(R.id.goods_time_text);
				holder01.priceText = (TextView) convertView.findViewById(R.id.money_text);
				holder01.unitText = (TextView) convertView.findViewById(R.id.order_unit_text);
				holder01.statusText = (TextView) convertView.findViewById(R.id.order_status_text);
				holder01.confirmText = (TextView) convertView.findViewById(R.id.confirm_text);
				holder01.dividerView = convertView.findViewById(R.id.order_divider_text);
				convertView.setTag(holder01);
			} else {
				holder01 = (OrderItemHolder) convertView.getTag();
			}
			if(mList != null && mList.size() > 0 && position < mList.size()) {
				Order order = mList.get(position);
				holder01.goodsTitleText.setText(order.goods_title);
				holder01.goodsTimeText.setText(mContext.getString(2131165194)+" : "+order.googs_show_time);
				
				String format = mContext.getResources().getString(2131165347);
				String priceFormat;
				// A null or empty price still formats the string, with an empty argument, so the
				// label keeps its fixed text.
				if(order.price != null && !order.price.equals("")){
					priceFormat = String.format(format, order.price);
				}else{
					priceFormat = String.format(format, "");
				}
				holder01.priceText.setText(ActTools.getDivideColor(mContext, priceFormat,  " : "));
				// The parentheses combine count and child_count before they are appended, so
				// numeric values are added rather than printed side by side.
				holder01.unitText.setText(ActTools.getDivideColor(mContext, order.goods_unit+" : "+(order.count+order.child_count),  " : "));
				holder01.confirmText.setText(String.format(mContext.getResources().getString(2131165405),order.confirm_user_count));
				holder01.statusText.setText(order.show_status);
				// Status 0 and 1 each get their own color; every other status value, negative ones
				// included, shares the third.
				if (order.status == 0) {
					holder01.statusText.setTextColor(mContext.getResources().getColor(2131492931));
				} else if (order.status == 1) {
					holder01.statusText.setTextColor(mContext.getResources().getColor(2131492929));
				} else {
					holder01.statusText.setTextColor(mContext.getResources().getColor(2131492928));
				}
				// A new load starts only when goods_face differs from the image view's current
				// tag, so a row whose tag already equals the URL is not reloaded.
				if (order != null && !order.goods_face.equals(holder01.goodsImg.getTag())) {
					DataProvider.getInstance().getImage(order.goods_face, holder01.goodsImg, 2, true, mImageDefault, 0,0);
				}
			}
		} catch (Exception e) {
			LogManager.e(TAG, "getView", e);
		}
		return convertView;
	}
}
