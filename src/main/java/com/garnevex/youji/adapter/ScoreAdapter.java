/*
 * Lists ScoreRule entries with a name, a score and a logo, styled in one of two ways by whether
 * the rule is done. The ViewHolder records the logo's layout size and the score text colors as
 * first inflated, so a recycled row switched from the done style back to the pending style can
 * restore them. width is read from a dimension in the constructor and sizes the done-state logo.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.ScoreRule;

import java.util.List;

public class ScoreAdapter  extends BaseAdapterEx<ScoreRule> {
	private int width = 36;
	private boolean isFirst = true;
	/**
	 * Format string that takes the score, used as the score text of done rules.
	 */
	private String wancheng_text;

	public ScoreAdapter(Context context, List<ScoreRule> list) {
		super(context, list);
		width = (int) context.getResources().getDimension(2131230826);
		wancheng_text = context.getResources().getString(2131165508);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogManager.d(TAG, "getView");
		ViewHolder holder;
		if(convertView == null) {
			convertView = mInflater.inflate(2130903178, parent, false);
			ViewHolder holder0 = new ViewHolder(convertView);
			convertView.setTag(holder0);
		}
		holder = (ViewHolder) convertView.getTag();
		
		if(mList != null && mList.size() > position && isFirst) {
			if(position == mList.size() -1){
			}
			ScoreRule rule = mList.get(position);
			holder.desText.setText(rule.name);
			holder.scoreText.setText(rule.score + "");
			// Only the string "0" counts as not done; any other value takes the done branch.
			if(rule.is_done.equals("0")){
				holder.moneyImg.setVisibility(View.VISIBLE);
				holder.desAddText.setVisibility(View.VISIBLE);
				holder.desText.setTextColor(Color.parseColor("#6b6b6b"));
				holder.scoreText.setTextColor(holder.scoreColors);
				// Pending rows restore the logo size saved by the ViewHolder, undoing the smaller
				// size a done row may have set on this recycled view.
				holder.logoImg.getLayoutParams().height = holder.logoHeight;
				holder.logoImg.getLayoutParams().width = holder.logoWidth;
				DataProvider.getInstance().getImage(rule.logo, holder.logoImg, 2, true, mImageDefault, 0, 0);
			}else{
				String format = String.format(wancheng_text, rule.score);
				holder.scoreText.setText(format);
				holder.moneyImg.setVisibility(View.GONE);
				holder.desAddText.setVisibility(View.GONE);
				// The done logo is a square of 70 percent of width; for example a width of 40
				// pixels gives 28 by 28.
				holder.logoImg.getLayoutParams().height = (int) (width * 0.7f);
				holder.logoImg.getLayoutParams().width = (int) (width * 0.7f);
				holder.desText.setTextColor(Color.parseColor("#a0a0a0"));
				holder.scoreText.setTextColor(Color.parseColor("#a0a0a0"));
				holder.logoImg.setImageResource(2130837952);
			}
			
			LogManager.d(TAG, "getView  position=" + position+holder.desText.getText());
		}
		return convertView;
	}
	
	public static class ViewHolder {
		@InjectView(R.id.logo_score_img)
		ImageView logoImg;
		@InjectView(R.id.score_rule_money_img)
		ImageView moneyImg;
		@InjectView(R.id.des_score_tv)
		TextView desText;
		@InjectView(R.id.score_tv)
		TextView scoreText;//积分文本
		@InjectView(R.id.des_add_tv)
		TextView desAddText;
		int logoHeight;
		int logoWidth;
		ColorStateList scoreColors;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
			logoHeight = logoImg.getLayoutParams().height;
			logoWidth = logoImg.getLayoutParams().width;
			scoreColors = scoreText.getTextColors();
		}
	}

}
