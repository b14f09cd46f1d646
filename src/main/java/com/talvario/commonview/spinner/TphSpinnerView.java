/*
 * Displays one dropdown header, made of a title and an arrow inside a rounded background, that
 * opens a TPHSelectPop selection popup when tapped. Setters store the items, select and show
 * modes, theme and listeners; only setTitle and setThemeType change the visible views straight
 * away. The first click builds the popup from the values held at that moment and keeps it. The
 * popup's show and dismiss callbacks flip the arrow, and selections update the title and are
 * forwarded to the listeners stored in the fields. Detaching destroys the popup, so the next click
 * builds a new one.
 */
package com.talvario.commonview.spinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.commonview.xpopup.core.BasePopupView;
import com.talvario.commonview.xpopup.interfaces.SimpleCallback;
import com.talvario.utils.DimensionUtil;
import com.taobao.ihomed.ihomed_framework.R;

import java.util.List;

public class TphSpinnerView extends FrameLayout {

    /**
     * Title given by setTitle, kept so that a selection can put it back in the header.
     */
    private String title;
    private List<? extends TPHSelectPop.SelectableItem> data;
    private TPHSelectPop.ShowType showType;
    private TPHSelectPop.SelectType selectType;
    private TPHSelectPop.ThemeType themeType;
    private TPHSelectPop.SingleSelectListener singleListener;
    private TPHSelectPop.MultiSelectListener multiListener;
    /**
     * Heading passed to the popup builder; unlike title, it is never shown in the header itself.
     */
    private String filterTitleName;
    /**
     * Built lazily on the first click and reused while attached; setPop lets a caller supply one,
     * in which case no popup is built.
     */
    private TPHSelectPop pop;
    private LinearLayout container;
    private TextView tvTitle;
    private ImageView imgArrow;
    private ITphSpinnerCallback tphSpinnerCallback;
    public TphSpinnerView(@NonNull Context context) {
        super(context);
        initLayout(R.layout.tph_spiner);
    }

    public TphSpinnerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(R.layout.tph_spiner);
    }

    public TphSpinnerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(R.layout.tph_spiner);
    }

    public TphSpinnerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(R.layout.tph_spiner);
    }

    /**
     * Restores the downward arrow for the current theme when the popup closes; it pairs with
     * onPopShow, which sets the upward arrow.
     */
    private void onPopDismiss(){
        if (themeType == TPHSelectPop.ThemeType.Dark) {
            imgArrow.setImageResource(R.drawable.tph_filter_arrow_down_light);
        } else {
            imgArrow.setImageResource(R.drawable.tph_arrow_down_black);
        }
    }

    private void onPopShow(){
        if (themeType == TPHSelectPop.ThemeType.Dark) {
            imgArrow.setImageResource(R.drawable.tph_filter_arrow_up_light);
        } else {
            imgArrow.setImageResource(R.drawable.tph_arrow_up_black);
        }
    }

    /**
     * Restyles the header for the theme. Dark uses a near-black background with white text, and
     * anything else, including null, uses a light grey background with black text. Both use 2dp
     * corners and a new drawable on each call. The null checks allow a call before the layout is
     * inflated.
     */
    private void updateUIOnThemeChange(){
        if (themeType == TPHSelectPop.ThemeType.Dark) {
            if (container != null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(DimensionUtil.dpToPx(2));
                gradientDrawable.setColor(0xFF1A1A1A);
                container.setBackground(gradientDrawable);
            }
            if (tvTitle != null){
                tvTitle.setTextColor(Color.WHITE);
            }
            if (imgArrow != null) {
                imgArrow.setImageResource(R.drawable.tph_filter_arrow_down_light);
            }
        } else {
            if (container != null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(DimensionUtil.dpToPx(2));
                gradientDrawable.setColor(0xFFF8F8F8);
                container.setBackground(gradientDrawable);
            }
            if (tvTitle != null){
                tvTitle.setTextColor(Color.BLACK);
            }
            if (imgArrow != null) {
                imgArrow.setImageResource(R.drawable.tph_arrow_down_black);
            }
        }
    }
    public List<? extends TPHSelectPop.SelectableItem> getData() {
        return data;
    }

    public TPHSelectPop.MultiSelectListener getMultiListener() {
        return multiListener;
    }

    public TPHSelectPop getPop() {
        return pop;
    }

    public TPHSelectPop.SelectType getSelectType() {
        return selectType;
    }

    public TPHSelectPop.ShowType getShowType() {
        return showType;
    }

    public TPHSelectPop.SingleSelectListener getSingleListener() {
        return singleListener;
    }

    public TPHSelectPop.ThemeType getThemeType() {
        return themeType;
    }



    /**
     * Called from every constructor. removeAllViews makes a repeat call replace the content
     * instead of stacking it. Inflating with a null root means layout attributes on the layout's
     * root are ignored and the child gets this FrameLayout's default params. The three lookups
     * expect views with those ids and types in the layout, and the click listener is set on this
     * whole view.
     */
    public void initLayout(int layoutId) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(layoutId, null);
        this.addView(v);
        container = (LinearLayout) findViewById(R.id.ll_container);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imgArrow = (ImageView) findViewById(R.id.img_arrow);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click callback runs on every tap, before the early return, so it also fires
                // while the popup is already open.
                if (tphSpinnerCallback != null) {
                    tphSpinnerCallback.onSpinnerClick();
                }
                if (pop != null && pop.isPopupShowing()) {
                    return;
                }
                // The builder copies the data, modes, theme and heading as they are now. Setters
                // called after the first click do not reach this popup until it is destroyed on
                // detach and rebuilt.
                if (pop == null) {
                    TPHSelectPop.Builder builder = new TPHSelectPop.Builder();
                    builder.setAnchorView(TphSpinnerView.this);
                    builder.setItems(data);
                    builder.setShowType(showType);
                    builder.setSelectType(selectType);
                    builder.setThemeType(themeType);
                    builder.setTitle(filterTitleName);
                    builder.setSingleSelectListener(new TPHSelectPop.SingleSelectListener() {
                        @Override
                        public void onSingleSelected(TPHSelectPop pop, TPHSelectPop.SelectableItem item) {
                            // Single selection closes the popup before notifying. The outer
                            // listener is read from the field at selection time, so a later
                            // setSingleListener still takes effect.
                            pop.dismissPopup();
                            if (singleListener != null) {
                                singleListener.onSingleSelected(pop, item);
                            }
                            // the "all" item restores the original title
                            if ("全部".equals(item.name)) {
                                tvTitle.setText(title);
                            } else {
                                tvTitle.setText(item.name);
                            }
                        }
                    });
                    builder.setMultiSelectListener(new TPHSelectPop.MultiSelectListener() {
                        @Override
                        public void onMultiSelected(TPHSelectPop pop, List<TPHSelectPop.SelectableItem> items) {
                            if (multiListener != null) {
                                multiListener.onMultiSelected(pop, items);
                            }
                            // When several items are chosen, the header shows only the first one's
                            // name; an empty selection falls back to the stored title.
                            if (items.size() > 0) {
                                tvTitle.setText(items.get(0).name);
                            } else {
                                tvTitle.setText(title);
                            }
                            pop.dismissPopup();
                        }
                    });
                    pop = builder.build();
                    // Show and dismiss events drive the arrow direction through onPopShow and
                    // onPopDismiss.
                    pop.setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);
                            onPopShow();
                        }
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            onPopDismiss();
                        }
                    });
                }
                pop.showPopup();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        tphSpinnerCallback = null;
        if (pop != null) {
            pop.destroyPopup();
            pop = null;
        }
    }

    /**
     * Only stored here; a popup that is already built keeps the list it was given.
     */
    public void setData(List<? extends TPHSelectPop.SelectableItem> data) {
        this.data = data;
    }

    public void setFilterTitleName(String filterTitleName) {
        this.filterTitleName = filterTitleName;
    }

    public void setMultiListener(TPHSelectPop.MultiSelectListener multiListener) {
        this.multiListener = multiListener;
    }

    public void setPop(TPHSelectPop pop) {
        this.pop = pop;
    }

    public void setSelectType(TPHSelectPop.SelectType selectType) {
        this.selectType = selectType;
    }

    public void setShowType(TPHSelectPop.ShowType showType) {
        this.showType = showType;
    }

    public void setSingleListener(TPHSelectPop.SingleSelectListener singleListener) {
        this.singleListener = singleListener;
    }

    /**
     * Applies the new colours and resets the arrow to point down straight away, even while the
     * popup is open.
     */
    public void setThemeType(TPHSelectPop.ThemeType themeType) {
        this.themeType = themeType;
        updateUIOnThemeChange();
    }

    /**
     * Stores the title for later restoring and shows it at once, replacing any selection name
     * currently in the header.
     */
    public void setTitle(String title) {
        this.title = title;
        if (tvTitle != null){
            tvTitle.setText(title);
        }
    }

    public void setTphSpinnerCallback(ITphSpinnerCallback tphSpinnerCallback) {
        this.tphSpinnerCallback = tphSpinnerCallback;
    }

    public interface ITphSpinnerCallback {
        void onSpinnerClick();
    }
}
