/*
 * Compound top bar that inflates its layout binding into itself and makes the search area open the
 * search page. All three constructors lead to the three-argument one, which inflates the views and
 * then wires the click. When the rotating word view is showing a word, that word is passed on as
 * the search default.
 */
package com.talvario.designerhome.customeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.talvario.designerhome.databinding.LayoutHomeTopBarBinding;
import com.talvario.utils.NavUtils;

/**
 * des:搜索框和通知bar的组合
 */
public class HomeTopBarView extends RelativeLayout {
    LayoutHomeTopBarBinding binding;


    public HomeTopBarView(Context context) {
        this(context, null);
    }

    public HomeTopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // With attachToParent set to true, the inflated views become children of this
        // RelativeLayout.
        binding = LayoutHomeTopBarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.imageSearchView.setNoticeCanShow(true);
        initClick();
    }

    public void initClick() {

        binding.rlSearch.setOnClickListener(v -> {
            // getCurrentText returns "" when no word is current, which selects the plain search
            // route.
            if (!TextUtils.isEmpty(binding.searchWord.getCurrentText())) {
                NavUtils.navigate(getContext(), "talvario://m.talvario.com/newSearch", "search_default_words", binding.searchWord.getCurrentText());

            } else {
                NavUtils.navigate(getContext(), "talvario://m.talvario.com/newSearch");

            }
        });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
