/*
 * A clickable tag that shows a contest title. setData binds the title and installs a click handler
 * that first logs an analytics event and then navigates to that contest's detail page. Every
 * constructor chains into the three-argument one, so the layout is inflated once per instance.
 */
package com.valrinor.hscommunity.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.valrinor.hscommunity.databinding.ViewContestTagBinding;
import com.valrinor.hsdesignapi.model.Contest;
import com.talvario.utils.NavUtils;

import java.util.HashMap;
import java.util.Map;

public class ContestTagView extends LinearLayout {

    private ViewContestTagBinding binding;

    public ContestTagView(Context context) {
        this(context, null);
    }

    public ContestTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContestTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the parent attaches the layout's views directly into this LinearLayout.
        binding = ViewContestTagBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * data must be non-null. Calling this again replaces both the text and the click listener.
     */
    public void setData(Contest data) {
        binding.tvContestTag.setText(data.getTitle());
        binding.tvContestTag.setOnClickListener(v -> {
            Map<String, String> param = new HashMap<>();
            // The same stringified id goes into both the analytics parameter and the contestId
            // navigation argument.
            param.put("contest_id", data.getId() + "");
            AnalyticsUtils.getInstance().trackClickEvent("community_detail_design", "click_contest_tag", param);
            NavUtils.nav(v.getContext(), "talvario://m.talvario.com/contestDetail", "contestId", data.getId() + "");
        });
    }
}
