/*
 * Adapts a list of Categories to rows that show each name, and marks one chosen row by showing its
 * icon and switching its text color. Rows are recycled through a ViewHolder kept in the view tag.
 * setPosition stores the chosen index and triggers a redraw, so every visible row checks its
 * marker again.
 */
package com.evrinex.valrinor.prods;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrinex.valrinor.database.obj.Categories;
import com.evrinex.valrinor.util.NoLayoutRequestImageView;
import com.talvario.android.designer.R;

import java.util.ArrayList;

public class SubProductCategoryAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<Categories> categoriesList;
    public int checkPosition = -1;

    public SubProductCategoryAdapter(Activity context, ArrayList<Categories> categoriesList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.categoriesList = categoriesList;

    }

    /**
     * The list passed to the constructor must be non-null, since its size is read with no guard.
     */
    public int getCount() {
        return categoriesList.size();
    }

    public Object getItem(int position) {
        return categoriesList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public void setPosition(int position) {
        checkPosition = position;
        this.notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lst_catalog_categories_item_ar, parent, false);
            holder = new ViewHolder();
            holder.txt = (TextView) convertView.findViewById(R.id.txtCatName);
            holder.img = (NoLayoutRequestImageView) convertView.findViewById(R.id.imgIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt.setText(categoriesList.get(position).getName());
        // Each branch resets both the icon visibility and the text color, so a recycled row does
        // not keep an earlier row's marker; INVISIBLE keeps the icon's space, so unchecked rows
        // stay aligned with the checked one.
        if (position == checkPosition) {
            holder.img.setVisibility(View.VISIBLE);
            holder.txt.setTextColor(0xFFFFCC00);
        } else {
            holder.img.setVisibility(View.INVISIBLE);
            holder.txt.setTextColor(0xFF717171);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView txt;
        public NoLayoutRequestImageView img;
    }
}
