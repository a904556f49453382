package com.garnevex.youji.iface;

import android.view.View;

/**
 * 
 * 
 *         <br>
 *         说明：各种处理接口 <br>
 * 
 */
public class IFace {

	// 列表项点击接口
	public static interface IOnListItemClick {
		/**
		 * view点击
		 * 
		 * @param v
		 * @param position
		 */
		public void onViewClick(View v, int position);
	}

	// 是否选定回调接口
	public static interface IOnItemSelected {
		/**
		 * 通知选定或非选定
		 * 
		 * @param isSelected
		 */
		public void onItemSelected(boolean isSelected);
	}
}
