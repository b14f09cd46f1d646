/*
 * Shows the user's delivery addresses in a list and keeps one row highlighted as the current
 * choice. getView inflates a row or reuses one, keeps a DeliverAddrHolder in the view's tag and
 * passes it to bindView, which fills in the texts and sets the click listeners. The highlight is
 * state shared across rows: mCurrentAddress and mLastHolder name the highlighted item and row. A
 * tap restores the old row and highlights the new one, while binding highlights the row whose id
 * matches mHomeDeliverID. setHomeAddressId does not refresh the list, so it has to be called
 * before setData to show on the next bind.
 */
package com.alibaba.triver.ebiz.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.triver.api.ebiz.R;
import com.alibaba.triver.ebiz.model.DeliverAddrInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收货地址列表适配器
 *
 */
public class DeliverAddrAdapter extends BaseAdapter {

    private List<DeliverAddrInfo> mList = new ArrayList<>();

    /**
     * Id of the address to highlight when rows are bound; null or empty means binding highlights
     * no row.
     */
    private String mHomeDeliverID = null;

    /**
     * Item whose row is highlighted now; together with mLastHolder it is used to give that row its
     * plain style again when another row is tapped.
     */
    private DeliverAddrInfo mCurrentAddress;

    /**
     * Holder of the highlighted row. Rows are recycled, so bindView clears this when the holder is
     * rebound to an item that is not highlighted. A later tap then does not restyle a row that now
     * shows another address.
     */
    private DeliverAddrHolder mLastHolder;

    private OnAddressOptionListener listener;

    /**
     * Callbacks for a tap on an address row, with the row's position in the list, and for a long
     * press.
     */
    public interface OnAddressOptionListener {
        void onAddressSelected(DeliverAddrInfo info, int position);

        void onAddressLongClick(DeliverAddrInfo info);
    }

    Activity activity;

    public DeliverAddrAdapter(Activity activity, OnAddressOptionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Restyles one row by wrapping its name, phone and address again in colour spans. With
     * selected true the row gets a white background, a black name and phone, and the themed
     * secondary colour for the address. With false it gets the themed select background and
     * all-white text, which is the highlight given to the tapped or home row. Nothing changes when
     * the holder lacks its container, name or location view, or when the info lacks an id or
     * address. A missing name or phone shows as an empty string.
     */
    private void ChangeHolderStyle(DeliverAddrHolder holder, DeliverAddrInfo info, boolean selected) {
        if (holder == null || holder.containerView == null || holder.nameView == null || holder.locationView == null) {
            return;
        }
        if (info == null || info.getId() == null || info.getAddress() == null) {
            return;
        }
        if (selected) {
            // 选中状态,非聚焦
            holder.containerView.setBackgroundColor(0xFFFFFFFF);
            if (info.getName() != null) {
                SpannableString ss = new SpannableString(info.getName());
                ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);
                ss.setSpan(span, 0, ss.length(), 0);
                holder.nameView.setText(ss);
            } else {
                holder.nameView.setText("");
            }
            if (info.getMobile() != null) {
                SpannableString ss = new SpannableString(info.getMobile());
                ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);
                ss.setSpan(span, 0, ss.length(), 0);
                holder.phoneView.setText(ss);
            } else {
                holder.phoneView.setText("");
            }
            if (info.getAddress() != null) {
                SpannableString ss = new SpannableString(info.getAddress());
                ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(R.color.triver_address_list_item_text_color2));
                ss.setSpan(span, 0, ss.length(), 0);
                holder.locationView.setText(ss);
            } else {
                holder.locationView.setText("");
            }
        } else {
            //非选中状态，聚焦
            holder.containerView.setBackgroundColor(activity.getResources().getColor(R.color.triver_address_list_item_select_bg));
            if (info.getName() != null) {
                SpannableString ss = new SpannableString(info.getName());
                ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
                ss.setSpan(span, 0, ss.length(), 0);
                holder.nameView.setText(ss);
            } else {
                holder.nameView.setText("");
            }
            if (info.getMobile() != null) {
                SpannableString ss = new SpannableString(info.getMobile());
                ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
                ss.setSpan(span, 0, ss.length(), 0);
                holder.phoneView.setText(ss);
            } else {
                holder.phoneView.setText("");
            }
            if (info.getAddress() != null) {
                SpannableString ss = new SpannableString(info.getAddress());
                ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
                ss.setSpan(span, 0, ss.length(), 0);
                holder.locationView.setText(ss);
            } else {
                holder.locationView.setText("");
            }
        }
    }

    /**
     * Row views are looked up once per inflated layout and kept in the view tag; itemView and
     * containerView both refer to the row root.
     */
    static class DeliverAddrHolder extends AddressViewHolder {
        public View itemView;
        public TextView nameView;
        public TextView phoneView;
        public TextView locationView;
        public View containerView;


        public DeliverAddrHolder(View v) {
            itemView = v;
            nameView = (TextView) v.findViewById(R.id.delivery_address_name);
            phoneView = (TextView) v.findViewById(R.id.delivery_address_phone);
            locationView = (TextView) v.findViewById(R.id.delivery_address_location);
            containerView = v;
        }
    }

    private String getShortName(String name) {
        if (name.length() > 4) {
            return name.substring(0, 4) + "...";
        }
        return name;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DeliverAddrInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever setData reorders or replaces the
        // items.
        return position;
    }

    /**
     * Reuses convertView when one is given, so its tag already holds a holder from view2Holder.
     * bindView casts that holder to DeliverAddrHolder, so an override of view2Holder must still
     * return that type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.triver_gethome_item_delivery_address_list, parent, false);
            convertView.setTag(view2Holder(convertView));
        }
        bindView((DeliverAddrHolder) convertView.getTag(), position);

        return convertView;
    }

    protected AddressViewHolder view2Holder(View view) {
        return new DeliverAddrHolder(view);
    }

    /**
     * Binds the item at position into a possibly reused holder; the listeners capture this item
     * and holder, so they are replaced on every bind. A tap does nothing without a listener.
     * Otherwise it restores the previous highlighted row, reports the choice, then highlights this
     * row and records it. Binding highlights the row only when its id equals mHomeDeliverID,
     * whatever was tapped last.
     */
    protected void bindView(final DeliverAddrHolder holder, final int position) {
        final DeliverAddrInfo info = mList.get(position);
        holder.containerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (mLastHolder != null) {
                        ChangeHolderStyle(mLastHolder, mCurrentAddress, true);
                    }
                    listener.onAddressSelected(info, position);
                    ChangeHolderStyle(holder, info, false);
                    mCurrentAddress = info;
                    mLastHolder = holder;
                }
            }
        });
        holder.containerView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onAddressLongClick(info);
                }
                return true;
            }
        });
        String text2;
        // Plain strings replace any colour spans left from the row's earlier use.
        holder.nameView.setText(info.getName());
        holder.phoneView.setText(info.getMobile());
        text2 = info.getAddress();
        holder.locationView.setText(text2);
        if (mHomeDeliverID != null && !mHomeDeliverID.isEmpty() && info.getId().equals(mHomeDeliverID)) {
            //选中
            ChangeHolderStyle(holder, info, false);
            mCurrentAddress = info;
            mLastHolder = holder;
        } else {
            //非选中
            holder.containerView.setBackgroundColor(0xFFFFFFFF);
            if (mLastHolder == holder) {
                mLastHolder = null;
            }
        }
    }

    /**
     * Copies the given items into the adapter's own list and refreshes; null leaves the list
     * empty.
     */
    public void setData(List<DeliverAddrInfo> list) {
        mList.clear();
        if (list != null)
            mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Stores the id only; rows pick it up the next time they are bound, for example after setData.
     */
    public void setHomeAddressId(String id) {
        mHomeDeliverID = id;
    }
}
