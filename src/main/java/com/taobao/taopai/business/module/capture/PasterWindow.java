/*
 * Wires the paster panel: a TabLayout and ViewPager backed by a PasterPagerAdapter, a none button
 * that clears the selection, and an error overlay with a retry button. The caller loads the type
 * list and passes it to setPasterType, which hides the progress bar and either shows the error
 * overlay or attaches the adapter and tabs. Retry clicks are reported through WindowCallback so
 * the caller can load the types again.
 */
package com.taobao.taopai.business.module.capture;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.request.paster.PasterType;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class PasterWindow implements View.OnClickListener {
    private final View root;

    private TabLayout tab;

    private ViewPager pager;

    private ImageView resetPaster;

    private PasterPagerAdapter pagerAdapter;

    private PasterItemAdapter.Callback pasterItemCallBack;

    private List<PasterType> pasterTypes;

    private View errorFlow;

    private ProgressBar progressBar;

    private View retry;

    WindowCallback callback;

    public PasterWindow(
            View content,
            CompositeDisposable subscription,
            int channelCode,
            TaopaiParams params,
            PasterItemAdapter.Callback pasterItemCallBack
    ) {
        this.pasterItemCallBack = pasterItemCallBack;
        this.root = content;
        this.tab = (TabLayout) content.findViewById(R.id.tp_tab);
        this.pager = (ViewPager) content.findViewById(R.id.tp_vp_paster);
        this.resetPaster = (ImageView) content.findViewById(R.id.tp_paster_none);
        this.resetPaster.setOnClickListener(this);
        this.pagerAdapter = new PasterPagerAdapter(subscription, channelCode, params);
        // Item clicks from every page reach the outer callback through the pager adapter.
        this.pagerAdapter.setItemCallback(pasterItemCallBack);

        this.errorFlow = content.findViewById(R.id.tp_fl_error_flow);
        this.progressBar = (ProgressBar) content.findViewById(R.id.tp_vp_pb);
        this.retry = content.findViewById(R.id.tp_record_retry);
        this.retry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tp_record_retry:
                // Retry is only reported; reloading the types is left to the callback's owner.
                if (callback != null) {
                    callback.onRetry();
                }
                break;
            case R.id.tp_paster_none:
                // Clears the highlight on the current type's page, then reports a click with null
                // item and null type to mean no paster.
                pagerAdapter.resetUnselectedItem();
                pasterItemCallBack.onPasterItemClick(null, null, 0);
                break;
        }
    }

    public void setTopicItem(PasterItemBean topicItem) {
        if (pagerAdapter != null) {
            pagerAdapter.setTopicItem(topicItem);
        }
    }

    public void setPasterType(List<PasterType> pastetType) {
        this.pasterTypes = pastetType;
        progressBar.setVisibility(View.GONE);
        // Null means no type list was obtained; an empty list still attaches the adapter and gives
        // zero tabs.
        if (pasterTypes == null) {
            errorFlow.setVisibility(View.VISIBLE);
        } else {
            errorFlow.setVisibility(View.GONE);

            pagerAdapter.setPasterType(pasterTypes);
            // The offscreen limit equals the type count, so pages stay alive when swiped away and
            // keep their loaded data and selection.
            pager.setOffscreenPageLimit(pasterTypes.size());
            // The adapter is attached only after it has the list, so its count is right from the
            // start.
            pager.setAdapter(pagerAdapter);
            tab.setupWithViewPager(pager);
        }
    }

    public List<PasterType> getPasterType() {
        return pasterTypes;
    }

    public void setCallback(WindowCallback callback) {
        this.callback = callback;
    }

    /**
     * Lets the owner reload the paster types when the user taps retry on the error overlay.
     */
    public interface WindowCallback {
        void onRetry();

    }
}
