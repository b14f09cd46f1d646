/*
 * Renders one shop as a rounded, shadowed search-result card and binds its logo, name and coloured
 * average-commission line from a shop entry. Every constructor runs initView, which sets up the
 * binding that setBrandData needs. Each setBrandData call makes the card visible, logs a show
 * event, and sets a click handler that opens the shop detail page and logs a click event with the
 * same shop id and keyword.
 */
package com.talvario.designersearch.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.android.designerbusiness.shop.ShopUtil;
import com.talvario.designersearch.databinding.ItemFastBrandBinding;
import com.talvario.designersearch.entry.SearchItenShopEntry;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.H5UrlUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class FastBrandView extends RelativeLayout {
    ItemFastBrandBinding binding;
    private Context context;

    public FastBrandView(@NonNull Context context) {
        this(context, null);
    }

    public FastBrandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastBrandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // Passing true attaches the inflated layout as a child of this view.
        binding = ItemFastBrandBinding.inflate(LayoutInflater.from(context), this, true);
        binding.rlContent.setElevation(DimensionUtil.dpToPx(6.0f));
        // Clipping to the outline, with the round-rect provider below, trims the content to the
        // same 6dp corners the elevation shadow uses.
        binding.rlContent.setClipToOutline(true);
        binding.rlContent.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setAlpha(0.5f);
                // The rectangle is taken from the view's current size, so the rounded clip follows
                // any resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimensionUtil.dpToPx(6.0f));
            }
        });

    }

    public void setBrandData(String keyword, SearchItenShopEntry shop) {
        setVisibility(VISIBLE);
        binding.brandIcon.setImageUrl(shop.shopLogo);
        binding.brandName.setText(shop.shopName);
        StringBuffer desc = new StringBuffer();
        desc.append("平均佣金");
        try {
            int commission = ShopUtil.ceilPercent(new BigDecimal(shop.averageCommission));

            desc.append(commission).append("%");
            SpannableString spannableString = new SpannableString(desc.toString());
            // The span begins one past the last prefix character, so only the number and percent
            // sign are blue: for a commission of 12, the prefix ends at index 3 and indices 4 to 7
            // are coloured.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3C6EFF")),
                    desc.toString().indexOf("金") + 1, desc.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.brandDesc.setText(spannableString);

        } catch (Exception e) {
            binding.brandDesc.setText("");
        }
        // A null or non-numeric commission is caught above, clearing brandDesc while the
        // rest of the binding continues.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shop id is appended directly to the detail-page base URL.
                NavUtils.navigate(getContext(), H5UrlUtils.getShopDetailUrl()+shop.shopId);
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("shopId", shop.shopId);
                stringMap.put("keyword", keyword);
                UTUtil.clickEventTrack("Page_selectionsearchResult", "shopClick", stringMap);
            }
        });

        // A show event is logged on every call, so binding the card again logs it again.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("shopId", shop.shopId);
        stringMap.put("keyword", keyword);
        UTUtil.showEventTrack("Page_selectionsearchResult", "shopshow", stringMap);

    }
}
