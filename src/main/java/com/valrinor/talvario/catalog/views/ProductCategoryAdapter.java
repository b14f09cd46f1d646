/*
 * List adapter for the category column that draws each category name and marks at most one row as
 * selected. checkPosition holds the selected index (-1 for none), and setPosition changes it and
 * redraws. getView reuses recycled rows through a ViewHolder stored in the view tag.
 */
package com.valrinor.talvario.catalog.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrinex.valrinor.database.obj.Categories;
import com.evrinex.valrinor.util.NoLayoutRequestImageView;
import com.talvario.android.designer.R;

import java.util.ArrayList;

public class ProductCategoryAdapter extends BaseAdapter {

	public LayoutInflater inflater;

	public int checkPosition = -1; 
			
	public ArrayList<Categories > categoriesList;

	public ProductCategoryAdapter(Activity act, ArrayList<Categories> categoriesList) {
		this.inflater = LayoutInflater.from(act);
		this.categoriesList = categoriesList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lst_catalog_categories_item_ar, parent,false);
			holder = new ViewHolder();
			holder.txt = (TextView) convertView.findViewById(R.id.txtCatName);
			holder.img = (NoLayoutRequestImageView) convertView.findViewById(R.id.imgIcon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.txt.setText(categoriesList.get(position).getName());
		
		// Recycled rows keep their last look, so both branches set the icon visibility and text
		// colour. The selected row shows its icon with yellow text; other rows hide the icon with
		// INVISIBLE, keeping its space, and use gray text.
		if (position == checkPosition) {
			holder.img.setVisibility(View.VISIBLE);
			holder.txt.setTextColor(0xFFFFCC00);			
		} else {
			holder.img.setVisibility(View.INVISIBLE);
			holder.txt.setTextColor(0xFF717171);
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no row is ever requested from it.
		return (categoriesList == null) ? 0 : categoriesList.size();
	}

	@Override
	public Object getItem(int position) {
		return categoriesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setPosition(int position) {
		checkPosition = position;
		notifyDataSetChanged();
	}

	public class ViewHolder {
		public TextView txt;
		public NoLayoutRequestImageView img;
	}
}
