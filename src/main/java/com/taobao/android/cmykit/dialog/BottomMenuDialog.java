/*
 * Builds a bottom sheet that lists menu entries in a vertical RecyclerView sized to fit every row,
 * and forwards row taps to an OperateListener by position. The dialog and its adapter are created
 * together in the constructor. setOperateListener should be called before show, because rows bind
 * during layout and bindItem attaches a click handler only while a listener is set. The last entry
 * is always styled as a cancel row.
 */
package com.taobao.android.cmykit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.android.cmykit.event.MoreOperateEventHandler;
import com.taobao.ihomed.ResourceIds;

import java.io.Serializable;
import java.util.List;

import tb.DimensionUtils;

public class BottomMenuDialog {

    private BottomSheetDialog dialog;
    private MenuAdapter adapter;

    public BottomMenuDialog(Context context, List<MenuItem> menu) {
        dialog = createDialog(context, menu);
    }

    private BottomSheetDialog createDialog(Context context, List<MenuItem> menu) {

        RecyclerView recyclerView = new RecyclerView(context);
        // The row count times 50 is handed to DimensionUtils.toPx, so five entries give 250 before
        // conversion, and an empty menu gives a height of 0.
        int height = DimensionUtils.toPx(context, Integer.valueOf(menu.size() * 50), 0);
        recyclerView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height
                )
        );
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
        );
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is kept in a field so setOperateListener can reach it after construction.
        adapter = new MenuAdapter(menu);
        recyclerView.setAdapter(adapter);

        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(recyclerView);

        return dialog;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Only rows bound after this call get click handlers; rows that are already bound keep what
     * they had.
     */
    public void setOperateListener(MoreOperateEventHandler.OperateListener listener) {
        adapter.setListener(listener);
    }

    /**
     * A raw RecyclerView.Adapter, so onBindViewHolder casts each holder to MenuViewHolder; the
     * cast holds because onCreateViewHolder returns only what createHolder builds.
     */
    public static class MenuAdapter extends RecyclerView.Adapter {

        private MoreOperateEventHandler.OperateListener listener;
        /**
         * Held by reference, not copied, so later changes to the caller's list appear only once
         * the adapter is notified.
         */
        List<MenuItem> items;

        public MenuAdapter(List<MenuItem> items) {
            this.items = items;
        }

        public void setListener(MoreOperateEventHandler.OperateListener listener) {
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((MenuViewHolder) holder, position);
        }

        public MenuViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    ResourceIds.layout.item,
                    parent,
                    false
            );
            return new MenuViewHolder(view);
        }

        /**
         * Every bind sets text, colour and header and footer visibility again in both branches,
         * because a recycled holder keeps the state of its previous row.
         */
        public void bindItem(final MenuViewHolder holder, final int position) {
            holder.titleView.setText(items.get(position).name);

            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than taken from the captured
                        // one, so the reported index follows the row's current place in the
                        // layout.
                        listener.onOperate(holder.getLayoutPosition());
                    }
                });
            }

            // the last entry is styled as the cancel row
            if (position == items.size() - 1) {
                // Cancel row: grey text, footer hidden and header shown; any textColor set on this
                // item is ignored.
                holder.titleView.setTextColor(Color.parseColor("#999999"));
                holder.footerView.setVisibility(View.GONE);
                holder.headerView.setVisibility(View.VISIBLE);
            } else {
                // Default dark text is set first, and the item's own textColor then overrides it;
                // Color.parseColor throws IllegalArgumentException for a malformed value such as
                // "333333" written without the hash.
                holder.titleView.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(items.get(position).textColor)) {
                    holder.titleView.setTextColor(Color.parseColor(items.get(position).textColor));
                }
                // Non-cancel rows show the footer and hide the header, the reverse of the cancel
                // row.
                holder.footerView.setVisibility(View.VISIBLE);
                holder.headerView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the three child views once per holder, so binding avoids repeated findViewById
         * calls.
         */
        class MenuViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            View headerView;
            View footerView;

            public MenuViewHolder(View itemView) {
                super(itemView);

                titleView = (TextView) itemView.findViewById(ResourceIds.id.item_text);
                headerView = itemView.findViewById(ResourceIds.id.item_header);
                footerView = itemView.findViewById(ResourceIds.id.item_footer);
            }
        }
    }

    /**
     * Serializable, so a menu list can be passed in a Bundle; this dialog reads only name and
     * textColor, and type and action are carried for callers.
     */
    public static class MenuItem implements Serializable {
        public MenuItem(String type, String name, String action, String textColor) {
            this.type = type;
            this.name = name;
            this.action = action;
            this.textColor = textColor;
        }

        public String type;
        public String name;
        public String action;
        public String textColor;
    }
}
