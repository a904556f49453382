/*
 * Handles one page of travel notes for YoujiFragment, either a full reload (load type 0) or an
 * appended page. A reply with notes advances the fragment's page offset by 10 and either rebuilds
 * the list adapter or appends to the existing list. Empty replies and failures update either the
 * loading layout or the footer helper. Which one depends on the load type and on whether notes are
 * already shown.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.adapter.TravelNoteAdapter;
import com.garnevex.youji.bean.TravelNote;
import com.garnevex.youji.fragment.YoujiFragment;

public class TravelNoteListListener implements DataListener {
    final YoujiFragment fragment;
    final int loadType;

    public TravelNoteListListener(YoujiFragment youjiFragment, int i) {
        this.fragment = youjiFragment;
        this.loadType = i;
    }

    @Override
    public void onDataReady(Object result) {
        try {
            // The loading layout and the pull-to-refresh state are cleared first, before parsing.
            // So they end even when the parse then fails.
            YoujiFragment.getLoadingLayout(fragment).hide();
            YoujiFragment.getListView(fragment).onRefreshComplete();

            TypeToken<JsonListData<TravelNote>> token = new TravelNoteListTypeToken3(this);
            JsonListData<TravelNote> list = (new Gson()).fromJson(result.toString(), token.getType());
            LogManager.d(YoujiFragment.getLogTag(), result.toString());
            // DATA_NULL counts as a valid empty reply, not an error.
            if (list.error_code == 0 || list.error_code == HttpConstant.ResultCode.DATA_NULL) {

                if (list.error_code == HttpConstant.ResultCode.DATA_NULL || list.data == null || list.data.size() == 0) {
                    // load type 0 replaces the whole list, anything else appends a page
                    if (loadType == 0) {
                        // When a reload comes back empty, notes already on screen are kept and the
                        // footer is told 0 results. Only a fragment with no notes shows the empty
                        // state.
                        if (YoujiFragment.getTravelNotes(fragment) != null && YoujiFragment.getTravelNotes(fragment).size() != 0) {
                            YoujiFragment.getFootLoadHelper(fragment).setResultSize(0);
                            return;
                        } else {
                            YoujiFragment.getLoadingLayout(fragment).showEmpty("");
                            return;
                        }
                    } else {
                        YoujiFragment.getFootLoadHelper(fragment).setResultSize(0);
                        return;
                    }

                }
                // The offset grows by 10 for every reply with notes, in both modes, and is not
                // reset here: 0 becomes 10, then 20.
                YoujiFragment.setPage(fragment, YoujiFragment.getPage(fragment) + 10);
                if (loadType == 0) {
                    // A reload replaces the list and builds a new adapter around it rather than
                    // notifying the old one.
                    YoujiFragment.setTravelNotes(fragment, list.data);
                    YoujiFragment.getFootLoadHelper(fragment).setResultSize(list.data.size());
                    YoujiFragment.setAdapter(fragment, new TravelNoteAdapter(fragment.getActivity(), YoujiFragment.getTravelNotes(fragment), YoujiFragment.getItemClickListener(fragment)));
                    YoujiFragment.getListView(fragment).setAdapter(YoujiFragment.getAdapter(fragment));
                } else {
                    // Appending needs a list from an earlier reload; a null list throws and ends
                    // in onNoData.
                    YoujiFragment.getTravelNotes(fragment).addAll(list.data);
                    YoujiFragment.getAdapter(fragment).notifyDataSetChanged();
                    YoujiFragment.getFootLoadHelper(fragment).setResultSize(list.data.size());
                }
            } else {
                onNoData(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onNoData(0);
        }
    }


    @Override
    public void onNoData(int result) {
        // A failed reload shows the error layout only when no notes are on screen. A failed page
        // append shows the footer's network error instead.
        YoujiFragment.getListView(fragment).onRefreshComplete();
        if (loadType == 0) {
            if (YoujiFragment.getTravelNotes(fragment) == null || YoujiFragment.getTravelNotes(fragment).size() == 0) {
                YoujiFragment.getLoadingLayout(fragment).showError();
            }
        } else {
            YoujiFragment.getFootLoadHelper(fragment).showNetError();
        }
    }
}
