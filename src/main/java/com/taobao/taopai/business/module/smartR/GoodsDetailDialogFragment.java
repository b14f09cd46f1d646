/*
 * Shows a bottom-anchored, undimmed card list of goods details that closes on an outside tap and
 * reports its visibility to its result target through sendResult. EVENT_START goes out on onStart
 * and EVENT_STOP on onStop. The Builder serializes an ObjectLocator into the fragment arguments.
 * onActivityCreated reads that locator back, locates the PublishModel, fills the RecyclerView with
 * a GoodsDetailListAdapter, and then sizes the list so that at most three rows show at once.
 */
package com.taobao.taopai.business.module.smartR;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.taopai.business.share.PublishModel;
import com.taobao.taopai.business.ui.common.FragmentBuilder;
import com.taobao.taopai.business.ui.common.ResponseDialogFragment;
import com.taobao.taopai.business.view.NoLastDividerItemDecoration;

public class GoodsDetailDialogFragment extends ResponseDialogFragment {
    /**
     * Result codes passed to sendResult with no payload; start is sent from onStart and stop from
     * onStop.
     */
    public static final int EVENT_START = 1;
    public static final int EVENT_STOP = 2;
    private static final String KEY_LOCATOR = "locator";
    /**
     * Rows shown before the list has to scroll; longer lists are clipped to this many rows and get
     * the long background.
     */
    private static final int VISIBLE_COUNT_MAX = 3;
    /**
     * Found through the locator in onActivityCreated and handed to the adapter; null before that.
     */
    private PublishModel model;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Theme_Taopai_Dialog_CardList);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Anchored to the bottom with a dim amount of 0, so the screen behind stays undimmed.
        wlp.gravity = Gravity.BOTTOM;
        wlp.dimAmount = (float) 0;
        window.setAttributes(wlp);
        // The window feature must be requested before the dialog's content view is set, which
        // DialogFragment does later in the lifecycle.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window layout is applied again once the dialog exists and is about to show, so it
        // spans the full width and wraps its content height.
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
        sendResult(EVENT_START, null);

    }

    @Override
    public void onStop() {
        // Counterpart of EVENT_START; sent on every stop, including when the host itself stops.
        sendResult(EVENT_STOP, null);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.taopai_dialog_fragment_goodsdetail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must carry the locator put there by Builder.fillArguments. The cast is
        // unchecked.
        ObjectLocator<Context> locator = (ObjectLocator<Context>) getArguments().getSerializable(KEY_LOCATOR);
        Context context = getContext();
        Resources res = context.getResources();
        model = locator.locate(context, PublishModel.class);
        RecyclerView rvGoodsDetail = (RecyclerView) getView().findViewById(R.id.rv_goods_detail);
        // The adapter has to be set before doConfigureViewHeight, which reads its item count.
        rvGoodsDetail.setAdapter(new GoodsDetailListAdapter(res, model));
        // Draws dividers between rows but not after the last row.
        DividerItemDecoration decoration = new NoLastDividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        Drawable dividerDrawawble = ContextCompat.getDrawable(context, R.drawable.taopai_goods_detail_item_divider);
        decoration.setDrawable(dividerDrawawble);
        rvGoodsDetail.addItemDecoration(decoration);
        doConfigureViewHeight(rvGoodsDetail);
    }

    /**
     * Sizes the list to its first VISIBLE_COUNT_MAX rows plus the gaps between them, and picks
     * padding and background by whether the list overflows. Example: 5 items, item height 60px and
     * gap 12px give visibleCount 3 and a height of 3*60 + 2*12 = 204px; 2 items give 2*60 + 12 =
     * 132px.
     */
    private void doConfigureViewHeight(RecyclerView recyclerView) {
        View root = getView();
        Resources res = root.getResources();
        int count = recyclerView.getAdapter().getItemCount();
        int padding = res.getDimensionPixelSize(R.dimen.taopai_goods_detail_dialog_padding);
        int itemHeight = res.getDimensionPixelSize(R.dimen.taopai_goods_detail_item_height);
        // The gap between rows is read from the dialog padding dimension.
        int dividerHeight = res.getDimensionPixelSize(R.dimen.taopai_goods_detail_dialog_padding);
        int visibleCount = Math.min(count, VISIBLE_COUNT_MAX);
        int windowPaddingBottom;
        int backgroundRes;
        // Overflowing lists drop the root's bottom padding and use the long background; lists of
        // three or fewer items keep the bottom padding and use the short background.
        if (count > VISIBLE_COUNT_MAX) {
            windowPaddingBottom = 0;
            backgroundRes = R.drawable.taopai_goods_detail_list_background_long;
        } else {
            windowPaddingBottom = padding;
            backgroundRes = R.drawable.taopai_goods_detail_list_background_short;
        }
        root.setPadding(padding, 0, padding, windowPaddingBottom);
        recyclerView.setBackgroundResource(backgroundRes);
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        lp.height = itemHeight * visibleCount + (visibleCount - 1) * dividerHeight;
        recyclerView.setLayoutParams(lp);
    }

    /**
     * Stores the locator in the fragment arguments. If setModel is not called before building, the
     * stored argument is null.
     */
    public static class Builder extends FragmentBuilder<GoodsDetailDialogFragment> {
        private ObjectLocator<Context> locator;

        @Override
        protected GoodsDetailDialogFragment newFragment() {
            return new GoodsDetailDialogFragment();
        }

        public Builder setModel(ObjectLocator<Context> locator) {
            this.locator = locator;
            return this;
        }

        @Override
        protected void fillArguments(Bundle args) {
            super.fillArguments(args);
            args.putSerializable(KEY_LOCATOR, locator);
        }

    }
}
