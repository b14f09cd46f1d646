/*
 * Binds one child space tag as a rounded label inside a group row's child strip. It reads and
 * writes the selection state held on the popup, which it reaches through its GroupHolder. A tag is
 * highlighted when its code matches the popup's current space. Tapping it stores the tag,
 * refreshes every group row, reports the tag to the listener and closes the popup.
 */
package com.talvario.android.contribution.publish.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.model.ContributionSpaceTag;
import com.talvario.commonview.SimpleRecyclerAdapter;

class ChildTagHolder extends SimpleRecyclerAdapter.BaseSimpleDataView<ContributionSpaceTag> {


    final GroupHolder group;

    ChildTagHolder(GroupHolder group, int layoutId) {
        super(layoutId);
        this.group = group;
    }

    TextView nameText;

    @Override
    public void inflateView(ViewGroup parent) {
        super.inflateView(parent);
        nameText = (TextView) findView(R.id.tvName);
    }

    @Override
    public void bindData(final ContributionSpaceTag tag) {
        // Tags are matched by code rather than by object identity, so a preselected tag passed in
        // from outside can still highlight against freshly fetched tags.
        if (group.pop.currentSpace != null && group.pop.currentSpace.code.equals(tag.code)) {
            nameText.setBackgroundResource(R.drawable.shape_black_round);
            nameText.setTextColor(group.pop.getResources().getColor(R.color.white));
        } else {
            nameText.setBackgroundResource(R.drawable.shape_white_round);
            nameText.setTextColor(group.pop.getResources().getColor(R.color.color_33353B));
        }
        nameText.setText(tag.name);
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.pop.currentSpace = tag;
                group.pop.groupAdapter.notifyDataSetChanged();
                group.pop.iSpaceSelectListener.onSpaceSelected(tag);
                group.pop.dismiss();
            }
        });
    }
}
