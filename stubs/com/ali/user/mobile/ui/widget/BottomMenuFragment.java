package com.ali.user.mobile.ui.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the sign-in SDK's BottomMenuFragment: a dialog listing its menu items, one line each. */
public class BottomMenuFragment extends DialogFragment {
    private List<MenuItem> menuItems = new ArrayList<>();

    public void setMenuItems(List<MenuItem> items) {
        menuItems = items == null ? new ArrayList<>() : items;
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (MenuItem item : menuItems) {
            TextView line = new TextView(requireContext());
            line.setText(item.getText());
            line.setPadding(32, 32, 32, 32);
            line.setOnClickListener(item.getMenuItemOnClickListener());
            list.addView(line);
        }
        TextView cancel = new TextView(requireContext());
        cancel.setText(android.R.string.cancel);
        cancel.setPadding(32, 32, 32, 32);
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        list.addView(cancel);
        return list;
    }
}
