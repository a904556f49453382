/*
 * Feeds a gallery from a list of prebuilt views and returns the view at each position instead of
 * inflating or recycling one. Each getView call also animates the image of every non-selected view
 * vertically, toward an offset taken from its Item, so views on either side of the selected
 * position shift into place. setSelectedItem decides which side a position falls on, and the
 * selected view itself is not animated.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.bean.Item;

import java.util.ArrayList;
import java.util.List;

import unnamed.GalleryAnimationListener;

/**
 * 相册面板的浏览图片
 */
public class GalleryAdapter extends BaseAdapter {
    private static final String TAG="GalleryAdapter";
    /**
     * Item data and views are parallel lists: getCount uses this list, and getView indexes both
     * with the same position, so viewList must be at least as long.
     */
    private List<Item> list=new ArrayList();
    private List<View> viewList=new ArrayList();
    // 设置Gallery获焦的Item
    private int selectedItem = 0;
    protected LayoutInflater mInflater;
    /**
     * @param context
     * @description:构造函数
     */
    public GalleryAdapter(Context context,List<Item> list,List<View> viewList) {
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list=list;
        this.viewList=viewList;
    }

    /**
     * Affects only views returned after this call; no refresh is triggered here.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /*
     * (non-Javadoc)
     *
     * @see android.widget.BaseAdapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            System.out.println("getView  position=" + position);
            // 说明是selectItem的左侧
            if (position < selectedItem) {
                // Views left of the selection move to their item's right Y offset and views on the
                // right move to the left Y offset.
                Item item = ((Item) list.get(position));
                // 设置动画
                showAnimation(
                        (ImageView) viewList.get(position)
                                .findViewById(
                                        2131558821),
                        100, 0, 0, 0, item.getRightY());

            } else if (position > selectedItem) {
                // 说明是selectItem的右侧
                Item item = ((Item) list.get(position));
                showAnimation(
                        (ImageView) viewList.get(position)
                                .findViewById(
                                        2131558821),
                        100, 0, 0, 0, item.getLeftY());
            }

            // 取出item
            return viewList.get(position);

    }

    /**
     * Translates from (fromX, fromY) to (toX, toY) over time ms; callers pass 0 for both X values
     * and for fromY, so only a vertical move to toY happens, for example 100 ms to
     * item.getRightY().
     */
    private void showAnimation(View view, long time, int fromX, int toX,
                               int fromY, int toY) {
        LogManager.d(TAG, "fromX=" + fromX + "  toX=" + toX + "  fromY="
                + fromY + "  toY=" + toY);
        view.setVisibility(View.VISIBLE);
        // setFillAfter on the set keeps the view at its end offset after the animation, so it does
        // not jump back.
        AnimationSet animationSet = new AnimationSet(false);
        Animation translateAnimation = new TranslateAnimation(fromX, toX,
                fromY, toY);
        // 设置不还原
        animationSet.setFillAfter(true);

        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(time);
        // 设置动画监听器
        animationSet
                .setAnimationListener(new GalleryAnimationListener(this));
        // Calling startAnimation right after setAnimation starts the animation immediately instead
        // of waiting for the next draw.
        view.setAnimation(animationSet);
        view.startAnimation(animationSet);
    }

}
