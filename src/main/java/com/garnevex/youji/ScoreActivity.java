/*
 * Score home screen that loads three things on creation: the user's score, the score rules and the
 * goods that can be exchanged. Each request goes through DataProvider with its own response
 * listener class. Those listener classes live outside this class and reach its private fields and
 * methods only through the public static accessors, which read or write a field or forward to a
 * private method. The exchange flow builds an input dialog and a confirm dialog here, wires their
 * buttons to listener classes, and ends in requestExchange, which sends the goods type, id and
 * entered number. reloadAll lets a listener repeat all three requests.
 */
package com.garnevex.youji;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.youji.bean.Goods;
import com.garnevex.youji.bean.ScoreRule;
import com.garnevex.youji.iface.IFace;
import com.garnevex.youji.views.ListViewForScrollView;
import com.garnevex.youji.views.MLoadingLayout;

import java.util.ArrayList;

import unnamed.ScoreDialogCloseClickListener;
import unnamed.ScoreDismissClickListener;
import unnamed.ScoreExchangePhoneClickListener;
import unnamed.ScoreExchangeResponseListener;
import unnamed.ScoreGoodsConfirmClickListener;
import unnamed.ScoreGoodsResponseListener;
import unnamed.ScoreInputDialog;
import unnamed.ScoreItemViewClickListener;
import unnamed.ScoreListResponseListener;
import unnamed.ScoreLoadResponseListener;
import unnamed.ScoreRuleItemClickListener;
import unnamed.ScoreShowClickListener;

public class ScoreActivity extends RootActivity {
	
	private TextView userScoreText;
	private LinearLayout exchangeLayout;
    private ScrollView scrollView;
	private ListViewForScrollView scoreRuleListView;
	private ListViewForScrollView goodsListView;
	private ImageView backgroundImage;
	private MLoadingLayout loadingLayout;
	
	private ArrayList<ScoreRule> scoreRules;
	private ArrayList<Goods> goodsList;
	
	/**
	 * List position shared with the listener classes, starting at 0; it is only read and written
	 * through the static accessors.
	 */
	private int selectedPosition = 0;
	/**
	 * Holds whichever dialog a listener stored through setExchangeDialog.
	 */
	private Dialog exchangeDialog;

	// Accessors used by the listener classes
	public static int setSelectedPosition(ScoreActivity activity, int position) {
		activity.selectedPosition = position;
		return position;
	}

	public static Dialog setExchangeDialog(ScoreActivity activity, Dialog dialog) {
		activity.exchangeDialog = dialog;
		return dialog;
	}

	public static Dialog buildConfirmDialog(ScoreActivity activity, Goods goods) {
		return activity.createConfirmDialog(goods);
	}

	public static ArrayList setScoreRules(ScoreActivity activity, ArrayList rules) {
		// The raw list is stored without checking its elements, so callers must pass ScoreRule
		// items for getScoreRules to work.
		activity.scoreRules = rules;
		return rules;
	}

	public static void reloadAll(ScoreActivity activity) {
		// Runs all three requests again, including showing the loading layout for the rules
		// request.
		activity.loadAll();
	}

	public static void requestExchange(ScoreActivity activity, Goods goods, String number) {
		activity.exchangeGoods(goods, number);
	}

	public static Dialog buildExchangeInputDialog(ScoreActivity activity, Goods goods) {
		return activity.createExchangeInputDialog(goods);
	}

	public static ArrayList<ScoreRule> getScoreRules(ScoreActivity activity) {
		return activity.scoreRules;
	}

	public static ArrayList setGoodsList(ScoreActivity activity, ArrayList goods) {
		// Stored without checking its elements, so callers must pass Goods items for getGoodsList
		// to work.
		activity.goodsList = goods;
		return goods;
	}

	public static MLoadingLayout getLoadingLayout(ScoreActivity activity) {
		return activity.loadingLayout;
	}

	public static ListViewForScrollView getScoreRuleListView(ScoreActivity activity) {
		return activity.scoreRuleListView;
	}

	public static ArrayList<Goods> getGoodsList(ScoreActivity activity) {
		return activity.goodsList;
	}

	public static ListViewForScrollView getGoodsListView(ScoreActivity activity) {
		return activity.goodsListView;
	}

	public static TextView getUserScoreText(ScoreActivity activity) {
		return activity.userScoreText;
	}

	public static LinearLayout getExchangeLayout(ScoreActivity activity) {
		return activity.exchangeLayout;
	}

	public static int getSelectedPosition(ScoreActivity activity) {
		return activity.selectedPosition;
	}

	public static Dialog getExchangeDialog(ScoreActivity activity) {
		return activity.exchangeDialog;
	}
	
	public static void start(Context c) {
		Intent intent = new Intent(c, ScoreActivity.class);
		c.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score);
		initViews();
		// Must follow initViews, because loadScoreRules calls showLoading on the loadingLayout
		// created there.
		loadAll();
	}
	
	private void loadAll(){
		// The three requests start one after another without waiting, so their responses can
		// arrive in any order.
		loadUserScore();
		loadScoreRules();
		loadGoods();
	}
	
	private void initViews(){
		setTextTitle(getResources().getString(R.string.score_home_title),null);
		userScoreText = (TextView) findViewById(R.id.textview_user_score);
		exchangeLayout = (LinearLayout) findViewById(R.id.layout_exchange);
		scrollView = (ScrollView) findViewById(R.id.content_scroll_view);
		scoreRuleListView = (ListViewForScrollView) findViewById(R.id.score_rule_listview);
		goodsListView = (ListViewForScrollView) findViewById(R.id.goods_listview);
		backgroundImage = (ImageView) findViewById(R.id.image_background);
		backgroundImage.setImageBitmap(BitmapTools.decodeResource(this, R.drawable.content_bg));
		
		// The loading layout is built around the scroll view, and its error click goes to
		// ScoreShowClickListener.
		loadingLayout = new MLoadingLayout(this, scrollView);
		loadingLayout.setErrorClickListener(new ScoreShowClickListener(this));
		// The exchange section starts hidden.
		exchangeLayout.setVisibility(View.GONE);
		
		scoreRuleListView.setOnItemClickListener(new ScoreRuleItemClickListener(this));
	}

	/**
	 * This initializer runs at construction, before onCreate, so the listener is given the
	 * activity before any view exists.
	 */
	public IFace.IOnListItemClick itemClickListener = new ScoreItemViewClickListener(this);


	/**
	 * 加载积分规则数据
	 */
	private void loadScoreRules(){
		String url = URLFactory.URL_GET_SCORE_RULES;
		// Only the rules request shows the loading layout.
		loadingLayout.showLoading();
		DataProvider.getInstance().getData(url, false, new ScoreListResponseListener(this));
	}
	
	/**
	 * 加载兑换列表
	 */
	private void loadGoods(){
		String url = URLFactory.URL_GET_GOODS;
		DataProvider.getInstance().getData(url, false, new ScoreGoodsResponseListener(this));
	}
	
	/**
	 * 加载用户积分
	 */
	private void loadUserScore(){
		String url = URLFactory.URL_GET_USER_SCORE;
		DataProvider.getInstance().getData(url, false, new ScoreLoadResponseListener(this));
	}
	
	/**
	 * The same phone EditText is passed to both the dialog and the confirm listener, so they share
	 * one input field. The buttons are wired before setContentView, and the dialog is returned
	 * without being shown.
	 */
	private Dialog createExchangeInputDialog(Goods goods){
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_score_input, null);
		EditText phoneNumEdit = (EditText) view.findViewById(R.id.edittext_phone);
		// ScoreInputDialog takes this activity twice, once as its Context and once as the activity
		// itself, together with the dialog_score style.
		Dialog dialog = new ScoreInputDialog(this, this, R.style.dialog_score, phoneNumEdit);
		TextView cancelBtn = (TextView) view.findViewById(R.id.button_cancel);
		TextView confirmBtn = (TextView) view.findViewById(R.id.button_confirm);
		
		cancelBtn.setOnClickListener(new ScoreDialogCloseClickListener(this));
		confirmBtn.setOnClickListener(new ScoreExchangePhoneClickListener(this,phoneNumEdit, goods));
		dialog.setContentView(view);
		return dialog;
	}
	
	/**
	 * Plain dialog in the dialog_score style. Only the confirm listener gets the goods item;
	 * cancel goes to ScoreDismissClickListener. It is returned without being shown.
	 */
	private Dialog createConfirmDialog(Goods goods){
		Dialog dialog = new Dialog(this, R.style.dialog_score);
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_score_confirm, null);
		TextView cancelBtn = (TextView) view.findViewById(R.id.button_cancel);
		TextView confirmBtn = (TextView) view.findViewById(R.id.button_confirm);
		
		cancelBtn.setOnClickListener(new ScoreDismissClickListener(this));
		confirmBtn.setOnClickListener(new ScoreGoodsConfirmClickListener(this, goods));
		dialog.setContentView(view);
		return dialog;
	}

	private void exchangeGoods(Goods goods, String number){
		// The URL is built from the goods type and id plus the entered number. The response
		// listener also gets the goods item, so it knows which item was exchanged.
		String url = URLFactory.getExchange(goods.type, goods.id, number);
		DataProvider.getInstance().getData(url, false, new ScoreExchangeResponseListener(this, goods));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
