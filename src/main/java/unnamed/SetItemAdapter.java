/*
 * Builds the rows of the settings list from SetItem entries. It reuses recycled row views through
 * an ItemViewHolder kept in the view's tag, and it inflates a new row only when there is nothing
 * to reuse. Each row shows the entry's icon and title resources.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.youji.R;
import com.garnevex.youji.SetActivity;
import com.garnevex.youji.adapter.BaseAdapterEx;

import java.util.List;

public class SetItemAdapter extends BaseAdapterEx<SetItem> {

    final SetActivity activity;

    public SetItemAdapter(SetActivity activity, Context context, List items) {
        super(context, items);
        this.activity = activity;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A recycled view without a tag is treated like a missing view, because the cast in the
        // else branch needs a holder there.
        if(convertView == null || convertView.getTag() == null) {
            holder = new ItemViewHolder();
            convertView = mInflater.inflate(2130903181, parent, false);
            holder.icon = (ImageView)convertView.findViewById(R.id.icon);
            ((ItemViewHolder)holder).title = (TextView)convertView.findViewById(R.id.title);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        }
        else {
            holder = (ItemViewHolder)convertView.getTag();
        }

        // An out-of-range position or an empty list skips binding and returns the row as it is.
        // For example, position 5 with 4 items binds nothing.
        if(mList != null && mList.size() > 0 && position < mList.size()) {
            SetItem item = mList.get(position);
            // The line view is looked up but not changed here, so it keeps whatever the layout
            // sets.
            holder.icon.setImageResource(item.iconRes);
            ((ItemViewHolder)holder).title.setText(item.textRes);
        }

        return convertView;
    }
}
