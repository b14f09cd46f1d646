package com.alibaba.triver.ebiz.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.triver.api.ebiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the e-commerce module's list of earlier address searches: one row per search term;
 * a tap hands the term and its position to the listener's onAddressSelected, a long press to
 * onAddressAction.
 */
public class HistorySearchAdapter extends BaseAdapter {

    public interface OnAddressOptionListener {
        void onAddressSelected(String address, int position);

        void onAddressAction(String address);
    }

    private final List<String> mList = new ArrayList<>();
    private final OnAddressOptionListener listener;
    Activity activity;

    public HistorySearchAdapter(Activity activity, OnAddressOptionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setData(List<String> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.triver_gethome_item_history_record_list, parent, false);
        }
        final String text = mList.get(position);
        ((TextView) convertView.findViewById(R.id.history_record_item_text)).setText(text);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddressSelected(text, position);
                }
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onAddressAction(text);
                }
                return true;
            }
        });
        return convertView;
    }
}
