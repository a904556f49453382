/*
 * Handles the server reply for the search screen's hot-word grid. Gson parses it into an
 * HttpResult of Article, the list is stored on the SearchFragment, and the list is shown through a
 * HotWordAdapter. A null parse, a non-"0" error code, missing or empty data, or any exception all
 * end with the hot-word layout set to GONE.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.HttpResult;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.adapter.HotWordAdapter;
import com.garnevex.youji.fragment.SearchFragment;

import java.lang.reflect.Type;

public class HotWordDataListener implements DataListener {
    final SearchFragment fragment;

    public HotWordDataListener(final SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onDataReady(final Object o) {
        try {
            // The TypeToken subclass keeps the generic type HttpResult<Article>, which a plain
            // class literal would lose.
            final Type type = new HotWordTypeToken(this).getType();
            final HttpResult httpResult = (HttpResult) new Gson().fromJson(o.toString(), type);
            LogManager.d(this.fragment.TAG, o.toString());
            if (httpResult == null) {
                SearchFragment.getHotWordLayout(this.fragment).setVisibility(8);
                return;
            }
            // error_code is a string here. A null error_code or a null input throws, and the catch
            // hides the layout through onNoData.
            if (!httpResult.error_code.equals("0") || httpResult.data == null || httpResult.data.size() == 0) {
                SearchFragment.getHotWordLayout(this.fragment).setVisibility(8);
                return;
            }
            SearchFragment.setArticles(this.fragment, httpResult.data);
            SearchFragment.getHotWordGrid(this.fragment).setAdapter(new HotWordAdapter(YoujiApplication.mApplication, SearchFragment.getArticles(this.fragment)));
        } catch (Exception ex) {
            ex.printStackTrace();
            onNoData(0);
        }
    }

    @Override
    public void onNoData(final int n) {
        SearchFragment.getHotWordLayout(this.fragment).setVisibility(8);
    }
}
