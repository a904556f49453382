/*
 * Receives the results of the asynchronous AMap POI search started by a tip click and applies them
 * to the location activity. Detail searches are ignored. Only errorCode 0 reaches result handling.
 * There, a non-null result whose query matches the activity's current one is stored, and its first
 * POI is applied, or null if the page is empty. Every other error code and a null result or query
 * also apply null.
 */
package unnamed;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.garnevex.youji.AddLocationActivity2;

import java.util.List;

class PoiSearchResultListener implements OnPoiSearchListener {
	final TipItemClickListener tipItemClickListener;

	PoiSearchResultListener(TipItemClickListener tipItemClickListener) {
		this.tipItemClickListener = tipItemClickListener;
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail poiDetail, int errorCode) {

	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int errorCode) {
		if (errorCode == 0) {
			if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
				// Comparing with the stored query drops replies to an earlier search, so a slow
				// older response cannot override the latest pick. Such replies apply nothing.
				if (poiResult.getQuery().equals(AddLocationActivity2.getPoiQuery(tipItemClickListener.activity))) {// 是否是同一条
					AddLocationActivity2.setPoiResult(tipItemClickListener.activity, poiResult);
					List<PoiItem> poiItems = AddLocationActivity2.getPoiResult(tipItemClickListener.activity).getPois();// 取得第一页的poiitem数据，页数从数字0开始
					AddLocationActivity2.getPoiResult(tipItemClickListener.activity).getSearchSuggestionCitys();
					if (poiItems != null && poiItems.size() > 0) {
						PoiItem poiItem = poiItems.get(0);
						AddLocationActivity2.applyPoiItem(tipItemClickListener.activity, poiItem);
					} else {
						AddLocationActivity2.applyPoiItem(tipItemClickListener.activity, null);
					}
				}
			} else {
				AddLocationActivity2.applyPoiItem(tipItemClickListener.activity, null);
			}
		} else if (errorCode == 27) {
			AddLocationActivity2.applyPoiItem(tipItemClickListener.activity, null);
		} else if (errorCode == 32) {
			AddLocationActivity2.applyPoiItem(tipItemClickListener.activity, null);
		} else {
			AddLocationActivity2.applyPoiItem(tipItemClickListener.activity, null);
		}
	}
}
