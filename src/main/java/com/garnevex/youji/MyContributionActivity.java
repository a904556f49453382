/*
 * Lists the current user's articles in an expandable list, ten per page, and loads more when the
 * foot loader asks. Group clicks, child clicks, load-more and error retry are handled by listener
 * classes in the unnamed package that receive this activity. They reach articles through the
 * static accessors and can use the view fields directly because those fields are public. A page-0
 * request shows the loading view; later pages do not.
 */
package com.garnevex.youji;

import android.os.Bundle;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.widget.ListFootLoadHelper;
import com.garnevex.widget.LoadingLayout;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.views.MLoadingLayout;

import java.util.List;

import unnamed.MyContributionChildClickListener;
import unnamed.MyContributionClickListener;
import unnamed.MyContributionDataListener;
import unnamed.MyContributionGroupClickListener;
import unnamed.MyContributionLoadMoreListener;

@SuppressWarnings("ALL")
public class MyContributionActivity extends RootFragmentActivity {

    public ExpandableListView expandableListView;
    public LoadingLayout loadingLayout;
    public BaseExpandableListAdapter adapter;
    public ListFootLoadHelper footLoadHelper;
    /**
     * Written only through setArticles, and null until something calls it.
     */
    private List<Article> articles;
    /**
     * Created at construction, before onCreate has set the view fields, and attached to the list
     * in onCreate.
     */
    private ExpandableListView.OnChildClickListener childClickListener = new MyContributionChildClickListener(this);
    private ExpandableListView.OnGroupClickListener groupClickListener = new MyContributionGroupClickListener(this);

    /**
     * Static accessors for the listener classes in the unnamed package, which reach this
     * activity's private fields and methods through them.
     */
    public static List<Article> getArticles(MyContributionActivity activity) {
        return activity.articles;
    }

    public static List<Article> setArticles(MyContributionActivity activity, List<Article> articles) {
        activity.articles = articles;
        return articles;
    }

    public static void loadArticles(MyContributionActivity activity, int page) {
        activity.fetchArticles(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contribution);
        setTextTitle(getString(R.string.my_contribution), null);

        expandableListView = (ExpandableListView) findViewById(R.id.expandablelistView);
        expandableListView.setOnGroupClickListener(groupClickListener);
        expandableListView.setOnChildClickListener(childClickListener);

        loadingLayout = new MLoadingLayout(this, expandableListView);
        loadingLayout.setErrorClickListener(new MyContributionClickListener(this));

        // This 10 must match the page size in the URL that fetchArticles builds.
        footLoadHelper = new ListFootLoadHelper(expandableListView, 10);
        footLoadHelper.setOnLoadListener(new MyContributionLoadMoreListener(this));

        // Runs after loadingLayout is created, because a page-0 fetch calls showLoading on it.
        fetchArticles(0);
    }

    private void fetchArticles(final int page) {
        String url = URLFactory.getArticleMyList(page, 10);
        if (page == 0)
            loadingLayout.showLoading();

        // Passes false as the cache flag for every page, and each request's listener carries the
        // page number it was made for.
        DataProvider.getInstance().getData(url, false, new MyContributionDataListener(this, page));

    }
}
