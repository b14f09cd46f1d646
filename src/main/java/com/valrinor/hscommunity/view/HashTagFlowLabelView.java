/*
 * Turns a mixed tag array into child views of the inflated flowLabelLayout. setLabelData picks a
 * builder for each entry by its runtime type, producing contest tags, styler tags or clickable
 * hashtag items. Every constructor runs initView first, so flowLabelLayout exists before any data
 * arrives. The whole view hides itself when there is nothing to show.
 */
package com.valrinor.hscommunity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrinor.hscommunity.R;
import com.valrinor.hscommunity.detail.bean.WebDesignDetailBean;
import com.valrinor.hscommunity.detail.view.ContestTagView;
import com.valrinor.hscommunity.detail.view.StylerTagView;
import com.valrinor.hsdesignapi.model.Contest;
import com.talvario.commonview.FlowLabelLayout;
import com.talvario.utils.NavUtils;

public class HashTagFlowLabelView extends RelativeLayout {

    public FlowLabelLayout flowLabelLayout;

    public View rootView;

    public HashTagFlowLabelView(Context context) {
        super(context);
        initView(context);
    }

    public HashTagFlowLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HashTagFlowLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // Passing this view as the parent attaches the layout and makes inflate return this view
        // itself, so rootView is the same object as this.
        rootView = LayoutInflater.from(context).inflate(R.layout.hashtag_flowlabel_view, this);
        flowLabelLayout = (FlowLabelLayout) rootView.findViewById(R.id.flowLabelLayout);
    }

    /**
     * Rebuilds all tag views on each call. Null entries, and any type other than Contest,
     * LabelsInfoBean or JSONObject, are skipped without notice. A non-empty list holding only such
     * entries therefore leaves the view visible but empty.
     */
    public void setLabelData(JSONArray tagList) {
        if (tagList == null || tagList.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Clearing first stops repeated calls from piling old tags in with the new ones.
        flowLabelLayout.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            Object obj = tagList.get(i);
            if (obj != null) {
                if (obj instanceof Contest) {
                    addContestTag((Contest) obj);
                } else if (obj instanceof WebDesignDetailBean.LabelsInfoBean) {
                    addStylerTag((WebDesignDetailBean.LabelsInfoBean) obj);
                } else if (obj instanceof JSONObject) {
                    addHashTag((JSONObject) obj);
                }
            }
        }
    }

    /**
     * Contest and styler tags leave their content to their own view classes and wrap their content
     * in both directions.
     */
    public final void addContestTag(Contest contest) {
        ContestTagView contestTagView = new ContestTagView(getContext());
        contestTagView.setData(contest);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flowLabelLayout.addView(contestTagView, layoutParams);
    }

    public final void addStylerTag(WebDesignDetailBean.LabelsInfoBean data) {
        StylerTagView stylerTagView = new StylerTagView(getContext());
        stylerTagView.setData(data);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flowLabelLayout.addView(stylerTagView, layoutParams);
    }

    public final void addHashTag(JSONObject jsonObj) {
        String id = jsonObj.getString("tagId");
        // An entry without a tagId gets no view at all, since the click target needs the id.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String name = jsonObj.getString("tagName");
        // Inflated with no parent, so the item's own root layout params are dropped and the params
        // passed to addView below apply instead.
        View v = LayoutInflater.from(flowLabelLayout.getContext()).inflate(R.layout.layout_item_hashtag, null);
        TextView tvHashTag = (TextView) v.findViewById(R.id.tv_hashtag);
        tvHashTag.setText(name);

        // The listener captures this entry's id and name. A missing tagName gives a blank label
        // and a null name in the navigation arguments.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.nav(v.getContext(), "talvario://m.talvario.com/tagDetail", "tagId", id, "tagName", name);
            }
        });

        // Uses MarginLayoutParams with all margins at zero, unlike the plain LayoutParams given to
        // contest and styler tags.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flowLabelLayout.addView(v, marginLayoutParams);
    }
}
