/*
 * Lists group-travel posts through BaseListFragment in one of three modes, HOT, ATTENTION or MY,
 * taken from the "what" argument set by getInstance. The mode picks the request URL, the
 * empty-state text and the adapter mode. A BroadcastReceiver for the two ACTION constants is
 * registered in onCreate and unregistered in onDestroy. Changes made on other screens are left in
 * the static listGw, attGw and delGw fields, and onResume applies the one that matches the mode to
 * the adapter.
 */
package com.garnevex.youji.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.garnevex.common.constant.URLFactory;
import com.garnevex.youji.adapter.GowithAdapter;
import com.garnevex.youji.bean.Gowith;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.GowithBroadcastReceiver;
import unnamed.GowithListTypeToken;

public class GowithFragment extends BaseListFragment<Gowith> {

    public static final int HOT = 1; // 热门
    public static final int ATTENTION = 2; // 我的关注
    public static final int MY = 3; // 我的发布

    /**
     * Replaced in initViews by the value from the arguments; HOT only holds until then.
     */
    public int mWhat = HOT;

    /**
     * The mode travels in the arguments Bundle, so it is restored when the system recreates the
     * fragment.
     */
    public static Fragment getInstance(int what) {
        GowithFragment fragment = new GowithFragment();
        Bundle args = new Bundle();
        args.putInt("what", what);
        fragment.setArguments(args);
        return fragment;
    }

    public static final String ACTION_ATTENTION = "action_gowith_attention";
    public static final String ACTION_ADD_NEW = "action_gowith_add_new";
    
    private BroadcastReceiver myReceiver = new GowithBroadcastReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_ATTENTION);
        intentFilter.addAction(ACTION_ADD_NEW);
        // Registration needs the activity to exist, as does the matching unregister in onDestroy.
        getActivity().registerReceiver(myReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(myReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each pending change is cleared after this check even when there is no adapter yet,
            // so it is applied at most once and otherwise dropped.
            if (mWhat == HOT) {
                if (mBaseAdapter != null && listGw != null) {
                    ((GowithAdapter) mBaseAdapter).refresh(listGw);
                }
                listGw = null;
            } else if (mWhat == ATTENTION) {
                if (mBaseAdapter != null && attGw != null) {
                    ((GowithAdapter) mBaseAdapter).refresh(attGw);
                }
                attGw = null;
            } else if (mWhat == MY) {
                // In MY mode the pending post is removed from the adapter instead of refreshed.
                if (mBaseAdapter != null && delGw != null) {
                    ((GowithAdapter) mBaseAdapter).del(delGw);
                }
                delGw = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onRequestSuccess(List<Gowith> list) {
        // The adapter gets the mode so it can present each list for HOT, ATTENTION or MY.
        mBaseAdapter = new GowithAdapter(getActivity(), list, mWhat);
    }

    @Override
    public String getUrl(int mPageNumber) {
        String url;
        // Any other value falls back to the hot post list. For example, mode 0 requests the same
        // URL as HOT.
        switch (mWhat) {
        case HOT:
            url = URLFactory.getPostList(mPageNumber, PAGE_SIZE);
            break;
        case ATTENTION:
            url = URLFactory.getMyAttentionPostList(mPageNumber, PAGE_SIZE);
            break;
        case MY:
            url = URLFactory.getMyPulishPostList(mPageNumber, PAGE_SIZE);
            break;
        default:
            url = URLFactory.getPostList(mPageNumber, PAGE_SIZE);
            break;
        }
        return url;
    }

    @Override
    public Type getType() {
        return new GowithListTypeToken(this).getType();
    }
    
    @Override
    public void initViews() {
        Bundle mbundle = getArguments();
        // Without arguments the mode is HOT. With arguments that lack "what", getInt returns 0, so
        // the URL falls back to the hot list and the empty text stays empty.
        mWhat = mbundle != null ? mbundle.getInt("what") : HOT;
        // loadingLayout must already exist here because its empty-state text is set directly.
        loadingLayout.no_data = getNo();
    }

    private String getNo() {
        String no = "";
        switch (mWhat) {
        case HOT:
            no = "木有人发布结伴信息哦";
            break;
        case ATTENTION:
            no = "还没有关注过任何结伴信息哦";
            break;
        case MY:
            no = "您还没有发布任何结伴信息哦";
            break;
        default:
            break;
        }
        return no;
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }
    
    // 返回列表页时需要刷新或删除的结伴信息
    public static Gowith listGw = null;
    /**
     * Static, so they are shared by every instance and survive leaving the list screen. Each one
     * waits for the onResume of a fragment whose mode matches it.
     */
    public static Gowith attGw = null;
    public static Gowith delGw = null;

}
