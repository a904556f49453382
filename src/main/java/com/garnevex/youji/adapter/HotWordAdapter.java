/*
 * Lists Article titles as hot-word rows, one TextView per row. New rows get a ButterKnife holder
 * stored as their tag.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garnevex.youji.bean.Article;

import java.util.List;

public class HotWordAdapter extends BaseAdapterEx<Article> {

    public HotWordAdapter(Context context, List<Article> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(2130903169, parent, false);
            view.setTag(new HotWordAdapter$ViewHolder(view));
        }
        HotWordAdapter$ViewHolder holder = (HotWordAdapter$ViewHolder) view.getTag();
        // Positions past the list end return the row untouched, so a recycled row keeps the title
        // it last showed.
        if (mList != null && mList.size() > position) {
            Article article = mList.get(position);
            holder.hotwordText.setText(article.title);
        }

        return view;
    }
}
