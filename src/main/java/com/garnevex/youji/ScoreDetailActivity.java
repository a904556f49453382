/*
 * Shows the details of one ScoreRule that start passes as the serializable extra "SCORE_RULE".
 * onCreate binds the views, reads the rule and then builds nested views. Each Explain becomes a
 * block showing its name, and inside that block each Rule adds its text followed by its images,
 * which are loaded through DataProvider. After the explains, an action button may be added whose
 * target intent depends on the rule type. The button's listener class reads that target through
 * getNextIntent.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.bean.Explain;
import com.garnevex.youji.bean.Rule;
import com.garnevex.youji.bean.ScoreRule;

import java.util.List;

import unnamed.ScoreDetailOpenClickListener;

public class ScoreDetailActivity extends RootActivity {
	
	private LinearLayout rulesContainer;
	private ScoreRule scoreRule;
	private LayoutInflater inflater;
	/**
	 * Stays null unless the rule type is "1", "4" or "6".
	 */
	private Intent nextIntent = null;

	public static Intent getNextIntent(ScoreDetailActivity scoreDetailActivity) {
		return scoreDetailActivity.nextIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_detail);
		initViews();
		populateExplains();
	}
	
	private void initViews(){
		inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rulesContainer = (LinearLayout) findViewById(R.id.rule_detail_content_container);
		setTextTitle(getResources().getString(R.string.rule_detail_title),null);
		// If the extra is missing this is null, and populateExplains then adds nothing.
		scoreRule = (ScoreRule) this.getIntent().getSerializableExtra("SCORE_RULE");
	}
	
	public static void start(final Context c,final ScoreRule scoreRule){
		Intent intent = new Intent(c, ScoreDetailActivity.class);
		intent.putExtra("SCORE_RULE", scoreRule);
		c.startActivity(intent);
	}
	
	private void populateExplains(){
		// When the rule or its explain list is missing, neither explains nor the button are added.
		if(scoreRule != null && scoreRule.explain != null){
			List<Explain> explains = scoreRule.explain;
			for(int i = 0; i < explains.size(); i++){
				rulesContainer.addView(createExplainView(explains.get(i)));
			}
			setupButton(rulesContainer);
		}
	}

	private void setupButton(LinearLayout rulesContainer) {
		// No button when the type is null or button_info is null or empty.
		if(scoreRule.type == null || scoreRule.button_info == null || scoreRule.button_info.equals("")){
			return;
		}
		// Types map to targets as follows: "1" opens SelectPhotoActivity, "4" opens HomeActivity
		// with which_fragment 1, and "6" opens HomeActivity with which_fragment 2. Any other type,
		// such as "2", leaves nextIntent null.
		if(scoreRule.type.equals("1")){
			nextIntent = new Intent(this, SelectPhotoActivity.class);
		} else if(scoreRule.type.equals("4")){
			nextIntent = new Intent(this, HomeActivity.class);
			nextIntent.putExtra("which_fragment", 1);
		} else if(scoreRule.type.equals("6")){
			nextIntent = new Intent(this, HomeActivity.class);
			nextIntent.putExtra("which_fragment", 2);
		} 
		
		View view = inflater.inflate(R.layout.view_score_button, null);
		TextView buttonInfoText = (TextView) view.findViewById(R.id.detail_button_text);
		buttonInfoText.setText(scoreRule.button_info);
		buttonInfoText.setOnClickListener(new ScoreDetailOpenClickListener(this));
		// The button view is inflated and wired in every case, but it is attached only when a
		// target was chosen.
		if(nextIntent != null){
			rulesContainer.addView(view);
		}
	}

	private View createExplainView(Explain explain){
		View view = inflater.inflate(R.layout.view_score_explain, null);
		TextView nameText = (TextView) view.findViewById(R.id.explain_name_text);
		LinearLayout ruleContainer = (LinearLayout) view.findViewById(R.id.rule_container);
		nameText.setText(explain.name);
		List<Rule> rules = explain.rule;
		// explain.rule must be non-null; an empty list yields a block with only the name.
		for(int i = 0; i < rules.size(); i++){
			addRuleView(ruleContainer, rules.get(i));
		}
		return view;
	}
	
	private View addRuleView(LinearLayout container,Rule rule){
		View view = inflater.inflate(R.layout.view_score_rule, null);
		TextView contentText = (TextView) view.findViewById(R.id.rule_content_text);
		contentText.setText(rule.text);
		// The text view is added before the images, so each rule's images follow its text inside
		// the explain's shared rule_container.
		container.addView(view);
		List<String> imgA = rule.images;
		// rule.images must be non-null.
		for(int i = 0; i < imgA.size(); i++){
			addImageView(container, imgA.get(i));
		}
		return view;
	}
	
	private View addImageView(LinearLayout container,String imgUrl){
		LogManager.d("ScoreDetailActivity", "imgUrl=" + imgUrl);
		View view = inflater.inflate(R.layout.view_score_rule_img, null);
		ImageView imgView = (ImageView) view.findViewById(R.id.rule_img);
		container.addView(view);
		// The image is requested after its view is attached, and DataProvider fills imgView.
		DataProvider.getInstance().getImage(imgUrl, imgView, 2, true,null, 0, 0);
		return view;
	}
	 @Override
	 protected void onDestroy() {
	     super.onDestroy();
	 }
}
