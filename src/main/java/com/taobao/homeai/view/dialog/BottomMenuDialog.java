/*
 * Builds a bottom sheet dialog whose only content is a vertical RecyclerView listing MenuItem
 * rows, and forwards show, dismiss and item clicks to it. The constructor creates the dialog and
 * its adapter in one step, so every other method can rely on the adapter existing. The adapter
 * styles the last item as a plain grey row with its header shown, and styles every other row with
 * optional colours and a subtitle. Clicks report only the row position, which the caller maps back
 * to its own menu list.
 */
package com.taobao.homeai.view.dialog;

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

import com.taobao.android.dinamic.property.ScreenTool;
import com.taobao.ihomed.R;

import java.io.Serializable;
import java.util.List;

/**
 * 复用 V7 RecyclerView 和 BottomSheetDialog 自定义一个可配置垂直 RecyclerView 功能的 BottomSheetDialog。
 */

public class BottomMenuDialog {
    private BottomSheetDialog mDialog;
    private MenuAdapter mMenuAdapter;

    public BottomMenuDialog(Context context, List<MenuItem> menuItems) {
        mDialog = getBottomMenuDialog(context, menuItems);
    }

    // 自定义一个符合需求的 BottomSheetDialog 对象。
    private BottomSheetDialog getBottomMenuDialog(Context context, List<MenuItem> menuItems) {
        RecyclerView recyclerView = new RecyclerView(context);
        // The list height is 50 per item before conversion, e.g. 4 items request 200 from
        // ScreenTool.getPx; an empty list gets height 0.
        int h = ScreenTool.getPx(context, menuItems.size() * 50, 0);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mMenuAdapter = new MenuAdapter(menuItems);
        recyclerView.setAdapter(mMenuAdapter);
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(recyclerView);
        return dialog;
    }

    // 显示菜单
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    // 取消显示
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    // 设置某一项的 click 事件，点击时会回调 onItemClick()。
    public void setOnItemClickListener(OnItemClickListener li) {
        // The listener is only attached when a row is bound, so rows bound before this call get no
        // click handler until they are bound again.
        mMenuAdapter.setOnItemClickListener(li);
    }

    /**
     * 自定义 RecyclerView 的 Adapter
     */
    public static class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
        List<MenuItem> mMenuItems;
        private OnItemClickListener mItemClickListener;

        public MenuAdapter(List<MenuItem> menuItems) {
            this.mMenuItems = menuItems;
        }

        // 设置 Adapter 每一项的 click 监听
        public void setOnItemClickListener(OnItemClickListener li) {
            mItemClickListener = li;
        }


        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bottom_dialog_item, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            MenuItem menuItem = mMenuItems.get(position);
            holder.title.setText(menuItem.title);
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time, so
                        // it matches the row's current place in the layout.
                        mItemClickListener.onItemClick(holder.getLayoutPosition());
                    }
                });
            }
            // The last item's textColor, subTitle and subTextColor are ignored; its title is
            // always grey and its subtitle hidden.
            if (position == mMenuItems.size() - 1) {//底部title
                holder.subTitle.setVisibility(View.GONE);
                holder.title.setTextColor(Color.parseColor("#999999"));
                holder.footer.setVisibility(View.GONE);
                holder.header.setVisibility(View.VISIBLE);
            } else {
                // Colour strings go straight to Color.parseColor, which throws
                // IllegalArgumentException for text it cannot parse, such as a name it does not
                // know or a bad hex length.
                if (!TextUtils.isEmpty(menuItem.textColor)) {
                    holder.title.setTextColor(Color.parseColor(menuItem.textColor));
                } else {
                    holder.title.setTextColor(Color.parseColor("#333333"));
                }
                if (TextUtils.isEmpty(menuItem.subTitle)) {
                    holder.subTitle.setVisibility(View.GONE);
                } else {
                    holder.subTitle.setVisibility(View.VISIBLE);
                    holder.subTitle.setText(menuItem.subTitle);
                    if (!TextUtils.isEmpty(menuItem.subTextColor)) {
                        holder.subTitle.setTextColor(Color.parseColor(menuItem.subTextColor));
                    } else {
                        holder.subTitle.setTextColor(Color.parseColor("#999999"));
                    }
                }
                // Header and footer visibility are set on both branches because recycled holders
                // may still carry the other branch's state.
                holder.footer.setVisibility(View.VISIBLE);
                holder.header.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return mMenuItems.size();
        }
        //自定义每一项的 ViewHolder ，获取对应的 View 成员。
        class Holder extends RecyclerView.ViewHolder {
            TextView title;
            TextView subTitle;
            View header;
            View footer;

            public Holder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.item_text);
                subTitle = (TextView) itemView.findViewById(R.id.item_sub_text);
                header = itemView.findViewById(R.id.item_header);
                footer = itemView.findViewById(R.id.item_footer);
            }
        }

    }
    /**
     * 菜单项
     */
    public static class MenuItem implements Serializable {
        /**
         * Only title, subTitle, textColor and subTextColor are read by the adapter; type and
         * action are carried for the caller.
         */
        public String type;
        public String title;
        public String action;
        public String textColor;
        public String subTextColor;
        public String subTitle;

        /**
         * subTitle stays null here, so a row built this way shows no subtitle.
         */
        public MenuItem(String type, String title, String action, String textColor) {
            this.type = type;
            this.title = title;
            this.action = action;
            this.textColor = textColor;
        }

        /**
         * The argument order differs from the other constructor: textColor comes before subTitle,
         * and action is left null.
         */
        public MenuItem(String type, String title, String textColor, String subTitle, String subTextColor) {
            this.type = type;
            this.title = title;
            this.subTitle = subTitle;
            this.textColor = textColor;
            this.subTextColor = subTextColor;
        }

    }

}
