/*
 * Fragment pager adapter that shows one ImgFragment for each entry of ImgsActivity's data list.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garnevex.youji.ImgsActivity;
import com.garnevex.youji.fragment.ImgFragment;

public class ImgsPagerAdapter extends FragmentPagerAdapter {

    final ImgsActivity activity;

    public ImgsPagerAdapter(ImgsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // The position runs from 0 to getCount() - 1, so each page gets the list entry at the same
        // index.
        return ImgFragment.instance(ImgsActivity.getDataList(activity).get(position));
    }

    @Override
    public int getCount() {
        // The list is read from the activity on every call, so the count matches the list at the
        // moment the pager asks.
        return ImgsActivity.getDataList(activity).size();
    }

}
