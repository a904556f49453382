/*
 * Shows the user's fund details and a list of events, both fetched from the server when the screen
 * is created. `onCreate` builds the views, then requests the fund info and one page of events,
 * each with its own listener object built with this activity. The public static accessors let that
 * outside code reach the fund views and call `renderActivities`. Each event becomes a freshly
 * inflated row appended to a `LinearLayout`, with labels and visibility set from its bonus and
 * discount fields. Title-bar and text controls open the rule, score and home screens.
 */
package com.garnevex.youji;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.bean.Act;

import java.util.ArrayList;

import unnamed.ActClickListener;
import unnamed.FundDataListener;
import unnamed.FundInfoListener;

public class FundActivity extends RootFragmentActivity implements View.OnClickListener {

	private TextView title_normal_tv, backTv;
	private TextView amountTv;
	private TextView balanceTv;
	private TextView ruleTv;
	private ImageView headerImg;
	private LinearLayout tipLayout;
	private TextView scoreTv;
	private TextView homeTv;
	private LinearLayout actListLayout;
	/**
	 * The page sent with the event request; it starts at 1, and nothing in this class changes it.
	 */
	private int currentPage = 1;
	protected Bitmap mImageDefault = null;
	private int fundState = 0;

	public FundActivity() {
		super();
		currentPage = 1;
		mImageDefault = null;
		fundState = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_fund_activity);
		initViews();
		loadUserFund();
		loadActivities();
	}

	private void initViews() {
		actListLayout = (LinearLayout) findViewById(R.id.fund_intere_layout);
		scoreTv = (TextView) findViewById(R.id.huoshan_score_tv);
		scoreTv.setOnClickListener(this);
		homeTv = (TextView) findViewById(R.id.huoshan_home_tv);
		homeTv.setOnClickListener(this);
		tipLayout = (LinearLayout) findViewById(R.id.fund_tip_layout);
		amountTv = (TextView) findViewById(R.id.fund_amout_tv);
		balanceTv = (TextView) findViewById(R.id.fund_balance_tv);
		ruleTv = (TextView) findViewById(R.id.fund_rule_tv);
		backTv = (TextView) findViewById(R.id.title_normal_back_tv);// 返回
		title_normal_tv = (TextView) findViewById(R.id.title_normal_tv);
		title_normal_tv.setText(R.string.title_odds);
		headerImg = (ImageView) findViewById(R.id.fund_header_img);
		headerImg.setImageBitmap(BitmapTools.decodeResource(this,
				R.drawable.music_detail_fund_bg));
		backTv.setOnClickListener(this);
		ruleTv.setOnClickListener(this);
		// The tip area starts hidden; `getTipLayout` exposes it to outside code.
		tipLayout.setVisibility(View.GONE);
	}

	private void loadActivities() {
		final String url = URLFactory
				.getActivitys(0, 2, currentPage);
		DataProvider.getInstance().getData(url, false, new FundDataListener(this));
	}
	
	private void renderActivities(ArrayList<Act> datalist){
		// A null or empty list leaves the layout as it is.
		if(datalist == null || datalist.size() == 0) return;
		
		// Decoded once per call and shared as the placeholder for every row's large image.
		mImageDefault = BitmapTools.decodeResource(this, R.drawable.broad_mask);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		for (int i = 0; i < datalist.size(); i++) {
			Act act = datalist.get(i);
			// Inflated without attaching, so the parent's layout params apply; the row is added at
			// the end of the loop.
			View convertView = inflater.inflate(R.layout.event_list_item, actListLayout, false);
			// Rows are never reused, so each call appends its rows after any rows already in the
			// layout.
			FundActivity$ViewHolder holder = new FundActivity$ViewHolder(convertView);
			holder.tipsLayout.setVisibility(View.VISIBLE);
			holder.privilegeLayout.setVisibility(View.VISIBLE);
			// 广播语
			holder.actShowTipTv.setText(act.getShow_tip());
			// 放映时间
			holder.actShowTimeTv.setText(act.getShow_time());
			// 价格
			holder.actPriceTv.setText(act.getPrice()+"");
			// The branches depend on `has_bonus` and `preferential`, e.g. `has_bonus` 1 with
			// `preferential` 5 reaches the last branch and shows both labels with "立减5元". Any
			// other combination, such as `has_bonus` 2, also reaches that last branch.
			if (act.has_bonus == 0 && act.preferential == 0) { // 没有立减且没有红包
				holder.tipsLayout2.setVisibility(View.GONE);
				holder.actConfirmCountTv.setVisibility(View.VISIBLE);
			} else if (act.has_bonus == 1 && act.preferential == 0) { // 有红包但是没有立减
				holder.tipsLayout2.setVisibility(View.VISIBLE);
				holder.actConfirmCountTv.setVisibility(View.GONE);
				holder.actConfirmCountTv2.setVisibility(View.VISIBLE);
				holder.lijianTv.setVisibility(View.GONE);
				holder.hongbaoTv.setVisibility(View.VISIBLE);
			} else if (act.has_bonus == 0 && act.preferential > 0) { // 有立减但是没有红包
				holder.tipsLayout2.setVisibility(View.VISIBLE);
				holder.actConfirmCountTv.setVisibility(View.GONE);
				holder.actConfirmCountTv2.setVisibility(View.VISIBLE);
				holder.lijianTv.setText("立减" + act.preferential + "元");
				holder.lijianTv.setVisibility(View.VISIBLE);
				holder.hongbaoTv.setVisibility(View.GONE);
			} else { // 立减和红包都有
				holder.tipsLayout2.setVisibility(View.VISIBLE);
				holder.actConfirmCountTv.setVisibility(View.GONE);
				holder.actConfirmCountTv2.setVisibility(View.VISIBLE);
				holder.lijianTv.setText("立减" + act.preferential + "元");
				holder.lijianTv.setVisibility(View.VISIBLE);
				holder.hongbaoTv.setVisibility(View.VISIBLE);
			}

			// With no logo, both flag views become `INVISIBLE` and keep their space in the row.
			if (StringUtils.isEmpty(act.tag_logo)) {
				holder.actFlagTv.setVisibility(View.INVISIBLE);
				holder.actFlagImg.setVisibility(View.INVISIBLE);
			} else {
				holder.actFlagTv.setText(act.origi_site);
				holder.actFlagImg.setVisibility(View.VISIBLE);
				// Cleared first, so the view is blank until the logo arrives.
				holder.actFlagImg.setImageBitmap(null);
				DataProvider.getInstance().getImage(
						act.tag_logo, holder.actFlagImg,
						2, true, null, 0, 0);
			}
			// 标题
			holder.actTitleTv.setText(act.getTitle());
			// 报名人数
			holder.actConfirmCountTv.setText(act.confirm_user_count + "人报名");
			holder.actConfirmCountTv2.setText(act.confirm_user_count + "人报名");
		
			// The large image is requested only when the event has a face URL that differs from
			// the view's tag.
			if (act.getFace() != null && !act.getFace().equals(holder.actBigImg.getTag())) {
				DataProvider.getInstance().getImage(
						act.getFace(), holder.actBigImg,
						2, true, mImageDefault,
						600, 0);
			}
			// Each row's listener captures its own `Act`, so a tap acts on the event it shows.
			holder.actBigImg.setOnClickListener(new ActClickListener(this, act));
			actListLayout.addView(convertView);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_normal_back_tv:
			finish();
			break;

		case R.id.fund_rule_tv:
			RuleActivity.start(this);
			break;
		case R.id.huoshan_score_tv:
			ScoreActivity.start(this);
			break;

		case R.id.huoshan_home_tv:
			HomeActivity.start(this, 2);
			break;

		default:
			break;
		}
	}

	private void loadUserFund() {
		final String url = URLFactory.URL_GET_USER_FUND;
		DataProvider.getInstance().getData(url, false, new FundInfoListener(this));
	}

	/**
	 * Stores `value` in `fundState` and returns it; `currentPage` is left unchanged.
	 */
	public static int setCurrentPage(FundActivity activity, int value) {
		activity.fundState = value;
		return value;
	}

	public static TextView getAmountTv(FundActivity activity) {
		return activity.amountTv;
	}

	/**
	 * Passes the raw list straight to `renderActivities`, so its elements are treated as `Act`.
	 */
	public static void showActivities(FundActivity activity, ArrayList list) {
		activity.renderActivities(list);
	}

	public static TextView getBalanceTv(FundActivity activity) {
		return activity.balanceTv;
	}

	public static LinearLayout getTipLayout(FundActivity activity) {
		return activity.tipLayout;
	}
}
