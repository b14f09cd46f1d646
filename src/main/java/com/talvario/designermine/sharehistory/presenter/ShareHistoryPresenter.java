/*
 * Sends one paged share-history query at a time and passes the outcome to the attached UI.
 * queryShareHistory copies its arguments into a query request, marks the presenter busy and hands
 * the request to the network layer. The callback reports success only when the reply has a "true"
 * flag and a non-null nested list, and reports failure in every other case. The refresh flag from
 * the caller goes back unchanged in either UI callback.
 */
package com.talvario.designermine.sharehistory.presenter;

import com.talvario.base.BasePresenter;
import com.talvario.designermine.sharehistory.bean.ShareHistoryQueryResponse;
import com.talvario.designermine.sharehistory.request.ShareHistoryQueryRequest;
import com.talvario.designermine.sharehistory.ui.IShareHistoryUI;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;

/**
 * 推荐历史 Presenter
 */
public class ShareHistoryPresenter extends BasePresenter<IShareHistoryUI> {
    /**
     * Set while a request is in flight; calls made during that time return at once and are
     * dropped, not queued.
     */
    private boolean loading;


    public void queryShareHistory(int kind, int timeEnum, int pageNo, int pageSize, final boolean refresh) {
        if (loading) {
            return;
        }

        ShareHistoryQueryRequest request = new ShareHistoryQueryRequest();
        request.pageNo = pageNo;
        request.pageSize = pageSize;
        request.kind = kind;
        request.timeEnum = timeEnum;
        // Always 3, whatever the caller asks for.
        request.itemCount = 3;
        loading = true;

        TalvarioMtopfit.sendRequest(request, new IRequestCallback<ShareHistoryQueryResponse>() {
            @Override
            public void onError(Throwable error) {
                DesignerLog.error("ShareHistory", "doQueryShareHistory onError! the msg is: " + error.getMessage());
                // The UI may be detached by the time the reply arrives, so each branch checks it
                // before calling it.
                if (getUi() != null) {
                    getUi().onQueryFailed(refresh);
                }
                loading = false;
            }

            @Override
            public void onSuccess(ShareHistoryQueryResponse data) {
                // For example, a flag of "TRUE" with an empty list counts as success, while a null
                // flag, a null page or a null list goes to onQueryFailed.
                if (data != null && "true".equalsIgnoreCase(data.successAndHasValue) && data.data != null
                        && data.data.data != null) {
                    DesignerLog.error("ShareHistory", "doQueryShareHistory onSucceed!");
                    if (getUi() != null) {
                        getUi().onQuerySucceed(data.data, refresh);
                    }
                } else {
                    DesignerLog.error("ShareHistory", "doQueryShareHistory onSucceed! the response is null");
                    if (getUi() != null) {
                        getUi().onQueryFailed(refresh);
                    }
                }
                // Cleared only after the UI is told, in both callbacks, so a new query started
                // from inside a UI callback is still dropped.
                loading = false;
            }
        });
    }


}
