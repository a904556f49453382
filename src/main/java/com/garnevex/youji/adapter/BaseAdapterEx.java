/*
 * Shared list adapter base that holds the data list, the context, a LayoutInflater taken from the
 * context, and an optional default bitmap. It supplies the count, item and id methods, and
 * subclasses provide getView from these fields.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.garnevex.common.tools.BitmapTools;

import java.util.List;

public abstract class BaseAdapterEx<T> extends BaseAdapter {
    protected static String TAG = BaseAdapterEx.class.getSimpleName();
    public Context mContext = null;
    public LayoutInflater mInflater = null;
    public List<T> mList = null;
    protected Bitmap mImageDefault = null;

    /**
     * This constructor leaves mImageDefault null, so subclasses built with it pass no placeholder.
     */
    public BaseAdapterEx(Context context, List<T> list) {
        mList = list;
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public BaseAdapterEx(Context context, List<T> list,int id) {
        mList = list;
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The given resource is decoded once here and reused as the placeholder for every row.
        mImageDefault = BitmapTools.decodeResource(mContext, id);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or beyond the end returns null instead of throwing.
        return mList == null || mList.size() <= position ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycles the default bitmap and nulls the field, so later binds pass a null placeholder.
     */
    public void releaseData() {
        if (null != mImageDefault) {
            mImageDefault.recycle();
            mImageDefault = null;
        }
    }
}
