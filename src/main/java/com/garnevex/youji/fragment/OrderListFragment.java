/*
 * Lists the current user's orders page by page and opens the detail screen for a tapped order. The
 * static fields mId, mOrderState and mPosition are public, so another class can report a changed
 * order. onItemClick records the tapped position. When mId is set, onResume updates the order at
 * that position if the ids match, then clears mId.
 */
package com.garnevex.youji.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.OrderDetailActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.adapter.OrderAdapter;
import com.garnevex.youji.bean.Order;
import com.garnevex.youji.login.UserManager;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.OrderListTypeToken;

public class OrderListFragment extends BaseListFragment<Order> {
	private String TAG = OrderListFragment.class.getSimpleName();
	
	@Override
	public void onRequestSuccess(List<Order> orders) {
		// Each successful load replaces the adapter with a new one over the delivered list.
		mBaseAdapter = new OrderAdapter(getActivity(), orders);
	}

	@Override
	public String getUrl(int page) {
		// The user id comes from UserManager, and page and PAGE_SIZE select the slice.
		return URLFactory.getUserOrders(UserManager.getUserId(), page, PAGE_SIZE);
	}
	
	/**
	 * 用来通知订单列表 是那个订单状态发生了变化
	 */
	public static String mId;
	/**
	 * Static, so the values are shared by every instance and outlive the fragment.
	 */
	public static int mOrderState;
	public static int mPosition;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		mUserCache = false;
		//初始化
		mId = null;
		super.onActivityCreated(savedInstanceState);
	}
	
	
	@Override
	public void onResume() {
		//如果存在 说明订单状态发生了变化
		if(mBaseAdapter != null && StringUtils.isNotEmpty(mId)){
			// mPosition is the row last tapped. The id check stops the update from landing on a
			// different order if that row now holds one.
			Order order = mList.get(mPosition);
			if(mId.equals(order.id)) {
				order.status = mOrderState;
				// Only statuses 1 and 3 get a new label; any other status keeps the old
				// show_status text.
				if(order.status == 1) {
					order.show_status = "已付款";
				} else if(order.status == 3){
					order.show_status = "已退款";
				}
				
				mBaseAdapter.notifyDataSetChanged();
			}
		}
		
		// Cleared on every resume, so a reported change is applied at most once.
		mId = null;
		super.onResume();
	}
	
	@Override
	public Type getType() {
		return new OrderListTypeToken(this).getType();
	}

	@Override
	public void initViews() {
		// loadingLayout may not exist yet, and then the custom empty-list text is skipped.
		if(loadingLayout != null) {
			loadingLayout.no_data = getActivity().getString(R.string.ui_string_no_data_orderlist);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Any failure here, such as a position outside mList, is logged instead of thrown.
			Order order = (Order)mList.get(position);
			mPosition = position;
			OrderDetailActivity.start(mActivity, order.id);
			LogManager.d(TAG, "order.id-->" + order.id);
		} catch (Exception e) {
			LogManager.e(TAG, "onItemClick", e);
		}
	}
}
