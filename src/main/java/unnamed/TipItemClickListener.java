/*
 * When a search tip is picked from the list, records it on the location activity and builds a POI
 * query from its name and area code, with an empty second argument. It then shows a progress
 * dialog and starts an asynchronous search, whose result PoiSearchResultListener applies.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.garnevex.youji.AddLocationActivity2;
import com.garnevex.youji.R;

public class TipItemClickListener implements AdapterView.OnItemClickListener {
	final AddLocationActivity2 activity;
	
	public TipItemClickListener(AddLocationActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		AddLocationActivity2.setSelectedTip(activity, (Tip) AddLocationActivity2.getTipList(activity).get(position));
		AddLocationActivity2.setPoiQuery(activity, new Query(AddLocationActivity2.getSelectedTip(activity).getName(), "", AddLocationActivity2.getSelectedTip(activity).getAdcode()));
		// Page size 1 on page 0 requests only the top match, the one item the result listener
		// applies.
		AddLocationActivity2.getPoiQuery(activity).setPageSize(1);
		AddLocationActivity2.getPoiQuery(activity).setPageNum(0);
		activity.showPregrossDialog(activity.getString(R.string.app_locationing));
		PoiSearch poiSearch = new PoiSearch(activity, AddLocationActivity2.getPoiQuery(activity));
		poiSearch.setOnPoiSearchListener(new PoiSearchResultListener(this));
		poiSearch.searchPOIAsyn();
	}
}
