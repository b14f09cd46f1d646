/*
 * Shows one paster category as a page: the inflated layout holds a RecyclerView of items, an error
 * view with a retry button and a progress bar. requestMaterial fetches the sticker list for this
 * page's type, fills the adapter, then asks ArEffectAction for AR content for each item tid.
 * Replies come back through arTemplateCallback into updatemPaster, which writes the download URL
 * and item fields onto the matching cached item. The dataLoaded and loading flags stop repeated
 * calls from starting a second fetch, and the retry button simply calls requestMaterial again.
 */
package com.taobao.taopai.business.module.capture;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.module.areffect.ArEffectAction;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.paster.MaterialContent;
import com.taobao.taopai.business.request.paster.PasterData;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.request.paster.PasterType;
import com.taobao.taopai.logging.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Display each paster content
 */
public class PasterPageContentView implements View.OnClickListener {
    /**
     * Inflated page root; the pager adapter adds it to its container and matches it in
     * isViewFromObject.
     */
    public final View view;

    private final DataService dataService;

    /**
     * Content view
     */
    private final RecyclerView recyclerView;

    /**
     * Error view
     */
    private final View errorView;

    /**
     * Adapter
     */
    private final PasterItemAdapter adapter;

    /**
     * Shared by the caller; each fetch is added here, so disposing it cancels a pending request
     * for this page.
     */
    private final CompositeDisposable subscription;

    private final PasterType pasterType;


    /**
     * Current position of this
     */
    private final int position;

    /**
     * Whether the data has been loaded
     */
    private boolean dataLoaded;

    /**
     * Is loading
     */
    private boolean loading;

    /**
     * Kept so the retry button can repeat the request with the same channel.
     */
    private final int channelCode;

    /**
     * Last loaded response, kept so updatemPaster can patch its items when AR content arrives
     * later.
     */
    private PasterData mPasterData;

    private ProgressBar mProgressBar;

    private PasterItemBean topicItem;


    private ArEffectAction arEffectAction;


    public PasterPageContentView(
            View view,
            CompositeDisposable subscription,
            int channelCode,
            TaopaiParams params,
            PasterType pasterType,
            int position
    ) {
        this.view = view;
        this.pasterType = pasterType;
        this.position = position;
        this.subscription = subscription;

        // arTemplateCallback is a field initializer, so it is already assigned when the
        // constructor body reaches this line.
        arEffectAction = new ArEffectAction(view.getContext(), arTemplateCallback);

        this.dataService = DataService.newInstance(view.getContext());
        this.recyclerView = (RecyclerView) view.findViewById(R.id.paster_content);
        this.adapter = new PasterItemAdapter(view.getContext(), pasterType, params);
        this.recyclerView.setAdapter(adapter);
        this.errorView = view.findViewById(R.id.paster_error);
        // The retry button is routed to onClick, which requests the material again.
        view.findViewById(R.id.tp_paster_retry).setOnClickListener(this);
        mProgressBar = (ProgressBar) view.findViewById(R.id.paster_progressbar);
        this.channelCode = channelCode;
    }

    /**
     * Inflates without attaching (attachToRoot is false) because the pager adapter adds the view
     * to the container itself.
     */
    public static PasterPageContentView newInstance(
            ViewGroup parent,
            CompositeDisposable subscription,
            int channelCode,
            TaopaiParams params,
            PasterType pasterType,
            int position) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.taopai_paster_content, parent, false);
        return new PasterPageContentView(view, subscription, channelCode, params, pasterType, position);
    }

    public void requestMaterial(int channelCode) {
        // Does nothing once data has loaded or while a request is in flight, so the pager can call
        // this on every page switch without refetching.
        if (!dataLoaded && !loading) {
            loading = true;
            this.subscription.add(
                    this.dataService.getStickerList(channelCode, 1, 80, pasterType)
                            .doOnDispose(new Action() {
                                @Override
                                public void run() throws Exception {
                                    // If the subscription is disposed before a result arrives,
                                    // loading is cleared so a later call can start a new request.
                                    loading = false;
                                }
                            })
                            .subscribe(new Consumer<PasterData>() {
                                           @Override
                                           public void accept(PasterData pasterData) throws Exception {
                                               // Success path: hide progress and error, cache the
                                               // response, fill the list and start the AR lookups;
                                               // dataLoaded is set so later calls become no-ops.
                                               mProgressBar.setVisibility(View.GONE);
                                               errorView.setVisibility(View.GONE);
                                               mPasterData = pasterData;
                                               adapter.updateData(pasterData.items);
                                               requestArContents(pasterData.items);
                                               dataLoaded = true;
                                               loading = false;
                                           }
                                       },
                                    new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            Log.e("PasterPageContentView", "failed to load remote resources", throwable);
                                            // Error path shows the retry view; dataLoaded stays
                                            // false, so a retry click or a later page switch
                                            // starts a new fetch.
                                            errorView.setVisibility(View.VISIBLE);
                                            mProgressBar.setVisibility(View.GONE);
                                            loading = false;
                                        }
                                    })
            );

        }
    }

    public void resetItems() {
        // Called by the pager adapter when the selection moves to a page of another type.
        adapter.resetTab();
    }


    public void setCallback(PasterItemAdapter.Callback callback) {
        adapter.setCallback(callback);
    }


    public void setTopicItem(PasterItemBean topicItem) {

        this.topicItem = topicItem;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Retry goes through the same guard, so a click while a request is still loading is
        // ignored.
        if (id == R.id.tp_paster_retry) {
            requestMaterial(channelCode);
        }
    }


    /**
     * Data for clearing resources
     */
    public void release() {

    }


    /*将请求的AR特效部分*/

    public void requestArContents(List<PasterItemBean> items) {
        // Sends one AR request per item, keyed by its tid; results arrive through
        // arTemplateCallback. A null list is ignored.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                arEffectAction.requestArContent(items.get(i).tid);
            }
        }
    }


    /**
     * updataItemUrl forwards each AR result to updatemPaster, which patches the cached item with
     * that tid.
     */
    private final ArEffectAction.ArTemplateCallback arTemplateCallback = new ArEffectAction.ArTemplateCallback() {
        @Override
        public void updatemItemStatus(String filePath) {

        }

        @Override
        public void onArTempDetailDataFetched(List<PasterItemBean> items) {
        }


        @Override
        public void updataItemUrl(String tid, MaterialContent materialContent) {
            updatemPaster(tid, materialContent);
        }
    };


    public void updatemPaster(String tid, MaterialContent materialContent) {
        // There is nothing to patch when the cached list is null or empty.
        if (mPasterData.items == null || mPasterData.items != null && mPasterData.items.size() <= 0) {
            return;
        }

        // Searches for the first item whose tid equals the given tid, overwrites its download URL,
        // item id, name and main image from the material content, then stops; an unknown tid
        // changes nothing, and with duplicate tids only the first is updated.
        for (int i = 0; i < mPasterData.items.size(); i++) {
            if (mPasterData.items.get(i).tid.equals(tid)) {
                mPasterData.items.get(i).zipUrl = materialContent.downloadUrl;
                mPasterData.items.get(i).itemId = materialContent.itemId;
                mPasterData.items.get(i).itemName = materialContent.itemName;
                mPasterData.items.get(i).itemMainUrl = materialContent.itemMainUrl;
                return;
            }
        }
    }
}
