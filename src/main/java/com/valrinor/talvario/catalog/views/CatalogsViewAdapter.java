/*
 * Recycler adapter for the catalog grid with two view types, product cells (type 1) and a no-more
 * footer (type 3), each mapped to its layout in the constructor. The height set through
 * setItemHeight is applied to the product icon when a cell is created. Binding fills only product
 * cells, with their images, name and click handling.
 */
package com.valrinor.talvario.catalog.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.valrinor.talvario.catalog.models.CatalogDisplayItem;
import com.valrinor.talvario.helpers.views.HSRecyclerItemViewHolder;
import com.valrinor.talvario.helpers.views.HSRecyclerViewAdapter;
import com.talvario.android.designer.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class CatalogsViewAdapter extends HSRecyclerViewAdapter<CatalogDisplayItem, HSRecyclerItemViewHolder> {
    public int mItemHeight = 0;

    public CatalogsViewAdapter() {
        addItemType(1, R.layout.girdview_list_item_ar);
        addItemType(3, R.layout.container_no_more);
    }

    public void setItemHeight(int height) {
        this.mItemHeight = height;
    }

    @NonNull
    @Override
    public HSRecyclerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HSRecyclerItemViewHolder holder = super.onCreateViewHolder(parent, viewType);
        ImageView imgView = (ImageView) holder.getView(R.id.product_icon);
        // A height of 0 leaves the layout's own value. The null check covers view types whose
        // layout has no product icon.
        if(imgView != null && mItemHeight > 0) {
            ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
            if(layoutParams.height != mItemHeight) {
                layoutParams.height = mItemHeight;
                imgView.setLayoutParams(layoutParams);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HSRecyclerItemViewHolder holder, int position) {
        if(holder.getItemViewType() == 1) {
            CatalogDisplayItem item = getItem(position);
            TUrlImageView productIcon = (TUrlImageView) holder.getView(R.id.product_icon);
            TUrlImageView vendorIcon = (TUrlImageView) holder.getView(R.id.brand_icon);
            productIcon.setImageUrl(item.getProductIcon());
            vendorIcon.setImageUrl(item.getVendorIcon());
            holder.setText(R.id.product_name, item.getProductName());
            View container = holder.getView(R.id.product_content_container);
            // The click is wired through the base class with the bound position, so a listener
            // receives the row index.
            setOnClickListener(container, position);
        }
    }
}
