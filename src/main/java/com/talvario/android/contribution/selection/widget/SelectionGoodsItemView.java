/*
 * Renders one goods card: a white, elevated container with 12dp rounded corners that clips its
 * children, filled from a view-binding layout that the constructor chain inflates. bindData copies
 * the cover image, price, commission line, title and shop name into the bound views. The
 * commission line comes from the static, package-visible brokerageContentText.
 */
package com.talvario.android.contribution.selection.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.talvario.android.contribution.databinding.LayoutSelectionGoodsItemBinding;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.utils.DimensionUtil;

public class SelectionGoodsItemView extends FrameLayout {

    private LayoutSelectionGoodsItemBinding binding;

    /**
     * All constructors delegate to the three-argument one, so initView runs exactly once per
     * instance.
     */
    public SelectionGoodsItemView(Context context) {
        this(context, null);
    }

    public SelectionGoodsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectionGoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    static CharSequence brokerageContentText(SelectionGoods goods) {
        int commissionRateValue = 0;
        try {
            // The rate is read as a fraction and truncated to a whole percent: "0.125" becomes
            // 12.5, then 12. A null or non-numeric rate throws, is caught, and leaves 0.
            commissionRateValue = (int) (Double.parseDouble(goods.getCommissionRate()) * 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commissionRateValue + "%丨预计" + goods.getActualCommissionFee() + "元";
    }

    private void initView() {
        setBackgroundColor(Color.WHITE);
        setElevation(DimensionUtil.dpToPx(6));
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline alpha sets how strong the elevation shadow is. The rectangle is
                // built from the view's size at the moment the outline is requested.
                outline.setAlpha(0.4f);
                int cornerRadius = DimensionUtil.dpToPx(12);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        // The layout is attached to this view as children, so its cover and texts are clipped to
        // the rounded outline set above.
        binding = LayoutSelectionGoodsItemBinding.inflate(LayoutInflater.from(getContext()), this, true);

        {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DimensionUtil.dpToPx(3));
            drawable.setStroke(DimensionUtil.dpToPx(0.5f), 0xFFFDEEEC);
            binding.llSelectionGoodsItemBrokerage.setBackground(drawable);
        }
        {
            GradientDrawable drawable = new GradientDrawable();
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left. Only the left corners are rounded, by 3dp, matching the 3dp radius of
            // the stroked box.
            drawable.setCornerRadii(new float[]{
                    DimensionUtil.dpToPx(3), DimensionUtil.dpToPx(3),
                    0, 0,
                    0, 0,
                    DimensionUtil.dpToPx(3), DimensionUtil.dpToPx(3)
            });
            drawable.setColor(0xFFFDEEEC);
            binding.tvSelectionGoodsItemBrokeragePrefix.setBackground(drawable);
        }
    }

    public void bindData(SelectionGoods goods) {
        // A null goods leaves whatever was bound earlier on screen.
        if (goods != null) {
            binding.ivSelectionGoodsItemCover.setImageUrl(goods.getPictureUrl());
            binding.tvSelectionGoodsItemPrice.setText("¥" + goods.getActualPrice());
            binding.tvSelectionGoodsItemBrokerageContent.setText(brokerageContentText(goods));
            binding.tvSelectionGoodsItemName.setText(goods.getTitle());
            binding.tvSelectionGoodsItemShopName.setText(goods.getShopName());
        }
    }

}
