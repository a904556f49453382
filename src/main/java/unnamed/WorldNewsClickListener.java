/*
 * Handles clicks inside one news block of the world list, picking the action from the clicked
 * view's resource id. Two ids open the block's first article, one id opens the second, and one
 * builds a More object from the block's title and more field to open the list screen. Each click
 * reads mList at the stored position when it happens.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.WorldMoreActivity;
import com.garnevex.youji.adapter.WorldAdapterNew;
import com.garnevex.youji.bean.More;

/**
 * 资讯点击头条
 */

public class WorldNewsClickListener implements View.OnClickListener {
    final WorldAdapterNew adapter;
    int position;

    public WorldNewsClickListener(WorldAdapterNew adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Any exception is caught and logged. For example, if the block's articles list holds one
        // item, clicking the control for the second article fails its lookup and nothing opens.
        try {
            switch (v.getId()) {
                case 2131558697: {
                    WorldDetailActivity.start(adapter.mContext, adapter.mList.get(position).articles.get(0));
                    break;
                }
                case 2131558942: {
                    WorldDetailActivity.start(adapter.mContext, adapter.mList.get(position).articles.get(1));
                    break;
                }
                case 2131558935: {// 更多
                    More more = new More();
                    more.title = adapter.mList.get(position).title;
                    more.url = adapter.mList.get(position).more;
                    WorldMoreActivity.start(adapter.mContext, more);

                    break;
                }
                case 2131558939: {
                    WorldDetailActivity.start(adapter.mContext, adapter.mList.get(position).articles.get(0));
                    break;
                }

                // Clicks from any other view id do nothing.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
