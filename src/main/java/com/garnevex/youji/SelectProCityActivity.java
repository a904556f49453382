/*
 * Hosts a ProvinceCityFragment for choosing a province or, when a province id is passed, a city,
 * and forwards the launch extras to the fragment.
 */
package com.garnevex.youji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class SelectProCityActivity extends RootFragmentActivity {
	public static final int FOR_PROVINCE=1;
	public static final int	FOR_CITY=2;
	
	/**
	 * A null id gives request code FOR_PROVINCE and any other id gives FOR_CITY, so callers can
	 * tell the two results apart.
	 */
	public static void start(Activity act,String proid){
		Intent intent=new Intent(act,SelectProCityActivity.class);
		intent.putExtra("id", proid);
		act.startActivityForResult(intent, proid==null?FOR_PROVINCE:FOR_CITY);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_pro_city);
		// TextUtils.isEmpty treats both a missing id and an empty string as no id when choosing
		// the title.
		if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
			setTextTitle("请选择省", null);
		}else{
			setTextTitle("请选择市", null);
		}
		ProvinceCityFragment fragment=new ProvinceCityFragment();
		fragment.setArguments(getIntent().getExtras());
		// The fragment replaces whatever is in list_root, so each launch shows exactly one list.
		getSupportFragmentManager().beginTransaction().replace(R.id.list_root, fragment).commit();
	}
	
}
