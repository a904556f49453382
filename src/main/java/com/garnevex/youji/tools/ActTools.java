/*
 * Text helpers for activity and order screens. One colors the part of a string after a divider
 * with R.color.pink; the other maps a pay type code to its label.
 */
package com.garnevex.youji.tools;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.garnevex.youji.R;

/**
 * 活动、订单页面的文字工具
 */
public class ActTools {

	/**
	 * 分隔符之后的部分(如 "价格 : 12" 中的 "12")用醒目的颜色显示; 没有分隔符时原样返回
	 */
	public static CharSequence getDivideColor(Context context, String text, String divider) {
		// Only the first occurrence counts. For "价格 : 12" with divider " : ", index is 2 and the
		// span covers characters 5 to 7, which is "12".
		int index = text.indexOf(divider);
		if (index < 0) {
			return text;
		}
		SpannableString spannable = new SpannableString(text);
		spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),
				index + divider.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * 1 微信支付, 2 支付宝
	 */
	public static String getPayString(int payType) {
		switch (payType) {
		case 1:
			return "微信支付";
		case 2:
			return "支付宝";
		default:
			// Unknown codes give an empty string, not null.
			return "";
		}
	}
}
