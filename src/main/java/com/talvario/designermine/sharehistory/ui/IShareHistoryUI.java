/*
 * Callback contract for a share-history screen: it receives a queried page with a has-next flag,
 * or a failure that says whether it was the first page.
 */
package com.talvario.designermine.sharehistory.ui;

import com.talvario.base.IBaseUI;
import com.talvario.designermine.sharehistory.bean.ShareHistoryQueryResponse;

public interface IShareHistoryUI extends IBaseUI {
    void onQuerySucceed(ShareHistoryQueryResponse.ShareHistotyQueryData data,
                        boolean hasNext);

    void onQueryFailed(boolean isFirstPage);
}
