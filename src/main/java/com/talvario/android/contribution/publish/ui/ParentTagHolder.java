/*
 * Binds one parent tag name inside a group row's grid and lets the user pick it. Tapping stores
 * the name as the popup's currentName and refreshes the whole group adapter, so every row rebinds.
 * This cell and its peers restyle, and the row holding the chosen parent opens its child strip
 * while the others close theirs.
 */
package com.talvario.android.contribution.publish.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvario.android.contribution.R;
import com.talvario.commonview.SimpleRecyclerAdapter;

class ParentTagHolder extends SimpleRecyclerAdapter.BaseSimpleDataView<String> {


    final GroupHolder group;

    ParentTagHolder(GroupHolder group, int layoutId) {
        super(layoutId);
        this.group = group;
    }

    TextView nameText;
    View arrowView;
    FrameLayout parentLayout;

    @Override
    public void inflateView(ViewGroup parent) {
        super.inflateView(parent);
        nameText = (TextView) findView(R.id.tvName);
        arrowView = findView(R.id.sanjiao);
        parentLayout = (FrameLayout) findView(R.id.flParent);
    }

    @Override
    public void bindData(final String name) {
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.pop.currentName = name;
                group.pop.groupAdapter.notifyDataSetChanged();
            }
        });
        // The chosen parent gets the dark background, white text and a visible arrow. The others
        // get the light background, another text color and a hidden arrow.
        if (name.equals(group.pop.currentName)) {
            parentLayout.setBackgroundResource(R.drawable.tph_shape_fitler_bg_dark);
        } else {
            parentLayout.setBackgroundResource(R.drawable.tph_shape_fitler_bg);
        }
        nameText.setText(name);
        nameText.setTextColor(group.pop.getResources().getColor(name.equals(group.pop.currentName) ? R.color.white : R.color.color_33353B));
        // INVISIBLE rather than GONE keeps the arrow's space, so a cell keeps the same size
        // whether it is chosen or not.
        arrowView.setVisibility(name.equals(group.pop.currentName) ? View.VISIBLE : View.INVISIBLE);

    }
}
