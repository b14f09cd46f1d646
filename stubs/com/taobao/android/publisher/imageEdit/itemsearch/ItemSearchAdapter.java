/**
 * Stand-in for the publisher SDK's item-search result adapter: a plain list adapter that shows
 * no results.
 */
package com.taobao.android.publisher.imageEdit.itemsearch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ItemSearchAdapter extends BaseAdapter {
    private final Context context;

    public ItemSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(context);
    }
}
