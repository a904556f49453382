/*
 * Lets the user search for a place and pick it as a location. Typing or tapping search calls
 * searchTips, which asks the AMap Inputtips service for suggestions and lists each one as
 * "name，district". Row taps go to a TipItemClickListener from the unnamed package, which reaches
 * the selected tip, query, result and applyPoiItem through the static accessors. applyPoiItem
 * updates the stored group when one was loaded, then returns a Location extra with RESULT_OK.
 */
package com.garnevex.youji;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.widget.LoadingLayout;
import com.garnevex.youji.bean.Location;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.views.MLoadingLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.TipItemClickListener;

/**
 * 选择地点
 */
public class AddLocationActivity2 extends RootActivity implements View.OnClickListener {
	/**
	 * Intent extra key under which applyPoiItem returns the chosen Location.
	 */
	public static final String LOCATION = "location";

	@InjectView(R.id.title_left)
	TextView backTv;
	@InjectView(R.id.search_tv)
	TextView searchTv;
	@InjectView(R.id.searchEdit)
	EditText searchEdit;
	@InjectView(R.id.clear_btn)
	ImageView clearBtn;
	@InjectView(R.id.listview)
	public ListView listView;
	/**
	 * 选中的
	 */
	private Tip selectedTip;

	/**
	 * 搜索的结果
	 */
	private PoiResult poiResult;
	/**
	 * Current POI query; in this class it is read and written only through the static accessors.
	 */
	private PoiSearch.Query poiQuery;
	/**
	 * 搜索到的tip的名称结果
	 */
	private List<String> tipNames;

	/**
	 * tip对象
	 */
	private List<Tip> tipList;
    
	/**
	 * ListView 列表填充
	 */
    private BaseAdapter adapter;
    
    /**
     * Group to update; null when no "groupId" extra was passed or no group is stored, and then a
     * pick only returns the result without saving.
     */
    private GroupInfo groupInfo;
    
    /**
     * Wraps listView; created in initViews and hidden right away.
     */
    private LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location2);

        // Injection must come before initViews, which dereferences the injected views.
        ButterKnife.inject(this);
        initViews();
        loadGroupInfo();
    }

	/**
	 * Static accessors for the listener classes in the unnamed package, which reach this
	 * activity's private fields and methods through them.
	 */
	public static List<Tip> getTipList(AddLocationActivity2 activity){
		return activity.tipList;
	}

	public static Tip getSelectedTip(AddLocationActivity2 activity){
		return activity.selectedTip;
	}

	/**
	 * Each setter returns the value it stores, so a caller can assign and use it in one
	 * expression.
	 */
	public static Tip setSelectedTip(AddLocationActivity2 activity, Tip selectedTip){
		activity.selectedTip = selectedTip;
		return selectedTip;
	}

	public static PoiSearch.Query getPoiQuery(AddLocationActivity2 activity){
		return activity.poiQuery;
	}

	public static PoiSearch.Query setPoiQuery(AddLocationActivity2 activity, PoiSearch.Query poiQuery){
		activity.poiQuery = poiQuery;
		return poiQuery;
	}

	public static PoiResult getPoiResult(AddLocationActivity2 activity){
		return activity.poiResult;
	}

	public static PoiResult setPoiResult(AddLocationActivity2 activity, PoiResult poiResult){
		activity.poiResult = poiResult;
		return poiResult;
	}

	/**
	 * Forwards to the private applyPoiItem so the listener outside this class can complete a pick.
	 */
	public static void applyPoiItem(AddLocationActivity2 activity, PoiItem poiItem){
		activity.applyPoiItem(poiItem);
	}

	private void loadGroupInfo(){
		// -1 marks a missing extra; groupInfo then stays null and the screen works without a
		// group.
		int groupId = getIntent().getIntExtra("groupId", -1);
		if (groupId != -1){
			groupInfo = YJLocal.getInstance().getGroupInfo(groupId);
			if (groupInfo != null){
			}
		}

	}

	/**
	 * 搜索
	 */
	private void searchTips(){
		// Blank input sends no request, so the list keeps its last suggestions.
		String text = searchEdit.getText().toString().trim();
		if (!StringUtils.isEmpty(text)){
			Inputtips inputTips = new Inputtips(AddLocationActivity2.this,
					new Inputtips.InputtipsListener() {
						@Override
						public void onGetInputtips(List<Tip> tipList, int rCode) {
							// Each response replaces both tipList and tipNames, so list row
							// positions match indexes into tipList. A tip named "A" with district
							// "B" shows as "A，B", and one with an empty district shows only "A".
							if (tipList != null){
								//获取搜索结果，解析出需要的值，然后填列表
								AddLocationActivity2.this.tipList = tipList;

								tipNames = new ArrayList<String>();
								for (int i=0; i<tipList.size(); i++){
									Tip tip = tipList.get(i);
									String addr = tip.getName();
									if (!TextUtils.isEmpty(tip.getDistrict())){
										addr += "，" + tip.getDistrict();
									}
									tipNames.add(addr);
								}
								// A new ArrayAdapter is built for every response instead of
								// updating the previous one.
								adapter = new ArrayAdapter<String>(AddLocationActivity2.this,
										android.R.layout.simple_list_item_1, tipNames);
								listView.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							}
						}
			});

			//第二个参数为城市
			try {
				// The city argument is passed empty. Any exception from the request is only
				// logged, and the list keeps its previous contents.
				inputTips.requestInputtips(text, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//初始化界面
	private void initViews() {
		loadingLayout = new MLoadingLayout(this, listView);
		loadingLayout.hide();

		backTv.setOnClickListener(this);

		searchEdit.setHint(R.string.search_key_hint);
		
		clearBtn.setOnClickListener(this);
		searchTv.setOnClickListener(this);
		
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after){}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Every non-blank edit starts a new search, so each keystroke can send a request.
				String txt=searchEdit.getText().toString().trim();
				if(!TextUtils.isEmpty(txt)) {
					clearBtn.setVisibility(View.VISIBLE);
					searchTips();
				}else{
					clearBtn.setVisibility(View.GONE);
				}
			}
		});
		
		listView.setOnItemClickListener(new TipItemClickListener(this));
	}

	private void applyPoiItem(PoiItem poiItem){
		dismissPregross();
		// Needs both the POI and the tip chosen earlier; without either, nothing is saved or
		// returned and the screen stays open.
		if (poiItem != null && selectedTip != null){
			String addr = selectedTip.getName();
			if (!TextUtils.isEmpty(addr)){
				if (groupInfo != null){
					groupInfo.addr = addr;
					// Coordinates are stored as strings by concatenating with "", so a longitude
					// of 116.397 becomes "116.397".
					groupInfo.longitude = "" + poiItem.getLatLonPoint().getLongitude();
					groupInfo.latitude = "" + poiItem.getLatLonPoint().getLatitude();
					groupInfo.zipcode = selectedTip.getAdcode();
					groupInfo.district = selectedTip.getDistrict();

					YJLocal.getInstance().saveGroupInfo(groupInfo);
				}
				// The Location carries the same five values as the group update, so the caller
				// gets them even when no group was loaded.
				Location location = new Location();
				location.addr = addr;
				location.longitude = "" + poiItem.getLatLonPoint().getLongitude();
				location.latitude = "" + poiItem.getLatLonPoint().getLatitude();
				location.zipcode = selectedTip.getAdcode();
				location.district = selectedTip.getDistrict();

				Intent intent = new Intent();
				intent.putExtra(LOCATION, location);
				setResult(RESULT_OK, intent);
				finish();
			}
		}else {
			System.out.println("poiItem == null");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.back_normal_tv:
				finish();
				break;
			case R.id.btnClear:
				// Clearing the text fires afterTextChanged with empty text, which hides the clear
				// button without searching.
				searchEdit.setText("");
				break;
			case R.id.search_tv:
				searchTips();
				break;
		}
	}
}
