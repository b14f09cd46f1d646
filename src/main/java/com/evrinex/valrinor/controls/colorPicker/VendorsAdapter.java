/*
 * Shows the color picker dialog's vendor entries as list rows, each with a downloaded vendor icon.
 * The selected row also gets a "more info" link. A tap on a row or its icon sends the row position
 * back to the dialog. setPressedRow stores the highlighted row and redraws the list, so getView
 * re-checks each row against it. Rows are recycled through a tagged view holder, so every getView
 * call first clears the background, padding, link visibility and click listeners, then applies the
 * state for that position.
 */
package com.evrinex.valrinor.controls.colorPicker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrinex.valrinor.util.ImageDownloaderAsyncTask;
import com.evrinex.valrinor.util.Utils;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.talvario.android.designer.R;

import java.util.ArrayList;

public class VendorsAdapter extends ArrayAdapter<ColorPickerDialog.VendorData> {
    /**
     * Holds the three child views found once when a row is inflated, so recycled rows can skip
     * findViewById.
     */
    public static class VendorsViewHolder {
        public ImageButton vendorIcon;
        public RelativeLayout vendorsItem;
        public TextView vendorMoreInfo;
    }

    public ColorPickerDialog dialog;
    public Context context;
    public ArrayList<ColorPickerDialog.VendorData> m_data = new ArrayList();
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until
     * setPressedRow is called.
     */
    public int pressedRow = 0;

    public VendorsAdapter(Context context, ArrayList<ColorPickerDialog.VendorData> data, ColorPickerDialog dialog) {
        super(context, R.layout.lst_vendors_item, data);
        this.context = context;
        this.m_data = data;
        this.dialog = dialog;
        notifyDataSetChanged();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final VendorsViewHolder holder;
        if (convertView == null) {
            convertView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.lst_vendors_item, null);
            holder = new VendorsViewHolder();
            holder.vendorIcon = (ImageButton) convertView.findViewById(R.id.vendorIcon);
            holder.vendorsItem = (RelativeLayout) convertView.findViewById(R.id.vendorsItem);
            holder.vendorMoreInfo = (TextView) convertView.findViewById(R.id.vendorMoreInfo);
            convertView.setTag(holder);
        } else {
            holder = (VendorsViewHolder) convertView.getTag();
        }
        // A recycled convertView may still carry the highlight, padding, link and listeners of
        // another position, so they are cleared before anything is applied; without this a reused
        // highlighted row would stay gray.
        convertView.setOnClickListener(null);
        holder.vendorIcon.setBackground(null);
        holder.vendorsItem.setBackground(null);
        // Default bottom spacing for every row; it is removed only on the pressed row when its
        // link is shown.
        holder.vendorsItem.setPadding(0, 0, 0, (int) this.context.getResources().getDimension(R.dimen.valrinor_base_dialog_spacing));
        holder.vendorMoreInfo.setVisibility(View.GONE);
        holder.vendorMoreInfo.setOnClickListener(null);
        // A position past the end of m_data returns the row in its cleared state and logs an
        // analytics event with the position and count.
        if (position >= this.m_data.size()) {
            V1AnalyticsUtils.trackComplexAnalyticsEvent("Error-GetView out of bounds!", "VendorsAdapter", "Position: " + String.valueOf(position), "Count: " + String.valueOf(getCount()));
            return convertView;
        }
        final ColorPickerDialog.VendorData vendorData = this.m_data.get(position);
        String vendorIconUrl = vendorData.icon;
        // Each bind starts a new download into the icon button, tagged with the position and
        // bounded to a square of maxDim on each side.
        ImageDownloaderAsyncTask downloader = new ImageDownloaderAsyncTask((Activity) this.context, "vendor_" + position, false);
        downloader.setImageMethod = 1;
        int maxDim = this.context.getResources().getDimensionPixelSize(R.dimen.paint_dialog_col2_image_width);
        downloader.setParamsAndExecute(vendorIconUrl, holder.vendorIcon, maxDim, maxDim, true, null);
        // The icon is an ImageButton, which takes its own clicks, so it gets the same listener as
        // the row to report the same position.
        holder.vendorIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VendorsAdapter.this.dialog.setOnListVendorsItemSelected(position);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VendorsAdapter.this.dialog.setOnListVendorsItemSelected(position);
            }
        });
        // The pressed row is always shaded light gray; the link is shown and the bottom padding
        // dropped only when the vendor has a url.
        if (position == this.pressedRow) {
            if (vendorData.url != null) {
                holder.vendorsItem.setPadding(0, 0, 0, 0);
                holder.vendorMoreInfo.setVisibility(View.VISIBLE);
                holder.vendorMoreInfo.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        V1AnalyticsUtils.trackAnalyticsEventWithCategory("vendor link", "site", vendorData.url);
                        Utils.h5View(v.getContext(), vendorData.url);
                    }
                });
            }
            holder.vendorsItem.setBackgroundColor(VendorsAdapter.this.context.getResources().getColor(R.color.light_gray));
        }
        if (vendorData.url == null) {
            holder.vendorMoreInfo.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * notifyDataSetChanged makes the list rebind its visible rows, which moves the highlight to
     * the new row.
     */
    public void setPressedRow(int pressedRow) {
        this.pressedRow = pressedRow;
        notifyDataSetChanged();
    }

    /**
     * All rows use one layout, so they share a single recycling pool and any convertView fits any
     * position.
     */
    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }
}
