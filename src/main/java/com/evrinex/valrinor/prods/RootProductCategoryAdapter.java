/*
 * Adapts a list of SimpleCat categories to list rows that show each name and a remote icon, with
 * one optional row highlighted. getView builds the icon address from a template by putting the
 * category id in place of a placeholder. It recycles rows through a ViewHolder stored as the view
 * tag. setPosition records the highlighted index and asks the list to redraw, which applies the
 * text colors again.
 */
package com.evrinex.valrinor.prods;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrinex.gson.SimpleCat;
import com.talvario.android.designer.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;

public class RootProductCategoryAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<SimpleCat> simpleCatArrayList;
    /**
     * Index of the highlighted row; -1 matches no position, so no row is highlighted until
     * setPosition is called.
     */
    public int checkPosition = -1;

    public RootProductCategoryAdapter(Activity context, ArrayList<SimpleCat> simpleCatArrayList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.simpleCatArrayList = simpleCatArrayList;

    }

    /**
     * A null list reports zero rows, so no row views are requested against it.
     */
    public int getCount() {
        if (simpleCatArrayList != null) {
            return simpleCatArrayList.size();
        }

        return 0;
    }

    public Object getItem(int position) {
        if (simpleCatArrayList != null) {
            return simpleCatArrayList.get(position);
        }

        return null;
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
        String chosenURL = "https://products.example/Categories/NewVersion/{{ID}}@2x.png";
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lst_catalog_categories_item, parent, false);
            holder = new ViewHolder();
            holder.txt = (TextView) convertView.findViewById(R.id.txtCatName);
            holder.img = (TUrlImageView) convertView.findViewById(R.id.imgIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt.setText(simpleCatArrayList.get(position).name);

        chosenURL = chosenURL.replace("{{ID}}", simpleCatArrayList.get(position).getId());
        holder.img.setImageUrl(chosenURL);

        // Both branches set a color because a recycled row may still carry the highlight from an
        // earlier position.
        if (position == checkPosition) {
            holder.txt.setTextColor(0xFFFFCC00);
        } else {
            holder.txt.setTextColor(0xFF717171);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView txt;
        public TUrlImageView img;
    }
}
