/*
 * Lets the user pick a province, then a city, and optionally type spots, and returns them as a
 * Where result. Clicks launch SelectProCityActivity. onActivityResult stores request code 1
 * results in mArea and code 2 results in mCityArea, and shows their names. submit packs both plus
 * the spots text into the result intent and finishes. The isfrom extra, set only by startFrom,
 * hides the spots input and retitles the screen.
 */
package com.garnevex.youji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.bean.Area;
import com.garnevex.youji.bean.Where;

/**
 * 你想去哪里
 */

public class WhereActivity extends RootFragmentActivity {
	@InjectView(R.id.selected_province)
	TextView selectedProvince;
	@InjectView(R.id.where_layout)
	View whereLayout;
	@InjectView(R.id.selected_city)
	TextView selectedCity;
	@InjectView(R.id.where_et)
	EditText whereEditText;
	/**
	 * mArea must be set before the city picker opens, and mCityArea must be set before submit
	 * succeeds.
	 */
	public Area mArea,mCityArea;
	private boolean isFrom;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
            setContentView(R.layout.activity_where);
            ButterKnife.inject(this);
            setTextTitle("你想去哪里", "确定");
            isFrom=getIntent().getBooleanExtra("isfrom",false);
            // In departure mode only the province and city choices stay visible.
            if (isFrom){
                whereLayout.setVisibility(View.GONE);
                whereEditText.setVisibility(View.GONE);
				setTextTitle("从哪里出发", "确定");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	@OnClick({R.id.start_city, R.id.end_city, R.id.confirm})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_province_layout:
			SelectProCityActivity.start(this, null);
			break;
		case R.id.select_city_layout:
			// City choices depend on the province, so its id is passed to the picker, and a toast
			// asks for a province first when none is chosen.
			if (mArea != null)
				SelectProCityActivity.start(this, mArea.getId());
			else
				ToastUtil.showToast(getApplicationContext(), "请先选择省");
			break;
		case R.id.right_normal_tv:
			submit();
			break;
		default:
			break;
		}
	}
	
	private void submit() {
		String spots=whereEditText.getText().toString();
		// Only the city is checked, since the city picker only opens once mArea is set; spots may
		// be empty.
		if(mCityArea==null){
			ToastUtil.showToast(this, "请选择城市");
		}else{
			Where where=new Where();
			where.proArea=mArea;
			where.cityArea=mCityArea;
			where.spots=spots;
			Intent i=new Intent();
			i.putExtra("where", where);
			setResult(RESULT_OK,i);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks leave the previous selection untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				mArea = (Area) data.getSerializableExtra("data");
				selectedProvince.setText(mArea.getCname());
				break;
			case 2:
				mCityArea = (Area) data.getSerializableExtra("data");
				selectedCity.setText(mCityArea.getCname());
				break;
			}
		}
	}

	public static void start(Activity activity,int requestCode) {
		Intent intent = new Intent(activity, WhereActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}
    public static void startFrom(Activity activity,int requestCode) {
		Intent intent = new Intent(activity, WhereActivity.class);
        intent.putExtra("isfrom",true);
		activity.startActivityForResult(intent, requestCode);
	}
}
