/*
 * Shows keyword search results as rows of name and address and reports taps and long presses to a
 * listener. Rows come either from place results, set with setData or appended with addData, or
 * from search tips, which setTipsData turns into WlcPoiNearbyInfo objects. The flag mIsTips
 * records which kind the list holds now, and each tap passes it along so the listener can tell a
 * tip from a place result.
 */
package com.alibaba.triver.ebiz.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.triver.api.ebiz.R;
import com.alibaba.triver.ebiz.model.SearchTipsData;
import com.alibaba.triver.ebiz.model.WlcPoiNearbyInfo;

import java.util.ArrayList;
import java.util.List;

public class KeyWordSearchAdapter extends BaseAdapter {

    private List<WlcPoiNearbyInfo> mList = new ArrayList<>();

    private OnAddressOptionListener listener;

    /**
     * True only while the list was last filled by setTipsData; addData and setData reset it, and
     * clearData leaves it unchanged.
     */
    private boolean mIsTips = false;

    public interface OnAddressOptionListener {
        void onItemClick(WlcPoiNearbyInfo info, int position, boolean isTips);

        void onItemLongClick(WlcPoiNearbyInfo info);
    }

    Activity activity;

    public KeyWordSearchAdapter(Activity activity, OnAddressOptionListener listener) {
        this.activity = activity;
        this.listener = listener;

    }

    static class KeyWordSearchHolder extends AddressViewHolder {
        public View itemView;
        public TextView nameView;
        public TextView addressView;
        public View rootView;


        public KeyWordSearchHolder(View v) {
            itemView = v;
            nameView = (TextView) v.findViewById(R.id.keyword_search_item_name);
            addressView = (TextView) v.findViewById(R.id.keyword_search_item_address);
            rootView = v;
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public WlcPoiNearbyInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycles rows through the view tag. bindView casts the tag to KeyWordSearchHolder, so
     * view2Holder must return that type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.triver_gethome_item_keyword_search_list, parent, false);
            convertView.setTag(view2Holder(convertView));
        }
        bindView((KeyWordSearchHolder) convertView.getTag(), position);

        return convertView;
    }

    protected AddressViewHolder view2Holder(View view) {
        return new KeyWordSearchHolder(view);
    }

    /**
     * The listeners capture this position's item, but mIsTips is read when the tap happens. A tap
     * therefore reports the flag for whatever data is loaded at that moment.
     */
    protected void bindView(final KeyWordSearchHolder holder, final int position) {
        final WlcPoiNearbyInfo info = mList.get(position);

        holder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(info, position, mIsTips);
                }
            }
        });
        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(info);
                }
                return true;
            }
        });
        holder.nameView.setText(info.getName());
        holder.addressView.setText(info.getAddress());
    }

    /**
     * Appends more place results after the current rows and marks the whole list as place results,
     * even if it held tips. Null is ignored and causes no refresh.
     */
    public synchronized void addData(List<WlcPoiNearbyInfo> data) {
        if(data != null){
            mIsTips = false;
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with place results, and an empty list clears them. The list must not be
     * null, because ArrayList.addAll throws on null.
     */
    public void setData(List<WlcPoiNearbyInfo> list) {
        mList.clear();
        mList.addAll(list);
        mIsTips = false;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with tips, copying id, name, address, adcode and location into new
     * WlcPoiNearbyInfo objects. A null or empty list is ignored, which leaves the current rows and
     * flag unchanged. For example, three tips give three rows, and tapping any of them reports
     * isTips true.
     */
    public void setTipsData(List<SearchTipsData> list) {
        if(list != null && list.size() > 0) {
            mIsTips = true;
            mList.clear();
            for (SearchTipsData item : list) {
                WlcPoiNearbyInfo info = new WlcPoiNearbyInfo();
                info.setId(item.id);
                info.setName(item.name);
                info.setAddress(item.address);
                info.setAdcode(item.adcode);
                info.setLocation(item.location);
                mList.add(info);
            }
            notifyDataSetChanged();
        }
    }

}
