/*
 * Shows one row per Tixian record: the record's formatted time followed by fixed text, and the
 * amount as a negative yuan figure. Rows are inflated once, and each keeps its holder in the view
 * tag for reuse.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garnevex.youji.R;
import com.garnevex.youji.bean.Tixian;

import java.util.List;

public class TixianAdapter extends BaseAdapterEx<Tixian> {

    public TixianAdapter(Context context, List<Tixian> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in the tag, so only a new row is inflated and
        // bound.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_tixian, parent, false);
            convertView.setTag(new TixianAdapter$ViewHolder(convertView));
        }
        TixianAdapter$ViewHolder holder = (TixianAdapter$ViewHolder) convertView.getTag();
        // A position outside the list leaves the row as it was rather than throwing.
        if (mList != null && mList.size() > position) {
            // The spacer is hidden only under the last row. With 3 records, position 2 gets GONE
            // and positions 0 and 1 get VISIBLE. Both branches are set because recycled rows keep
            // their old visibility.
            if (position == mList.size() - 1) {
                holder.spaceLayout.setVisibility(View.GONE);
            } else {
                holder.spaceLayout.setVisibility(View.VISIBLE);
            }
            Tixian tixian = mList.get(position);
            holder.titleTv.setText(tixian.format_ctime + " 进行了提现");
            // A money of 50 shows as -50元.
            holder.moneyTv.setText("-" + tixian.money + "元");
        }
        return convertView;
    }
}
