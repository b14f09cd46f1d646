/*
 * Callbacks for a paged list of design schemes that report success with the items, or failure, for
 * the first fetch and for each further page.
 */
package com.talvario.designermywork.view;

import com.talvario.base.IBaseUI;
import com.talvario.designermywork.data.DesignSchemeData;

import java.util.List;

public interface MyWorkView extends IBaseUI {
    void onFetchSuccess(List<DesignSchemeData> weektasks);

    void onFetchFail();

    void onLoadMoreSuccess(List<DesignSchemeData> weektasks,int page);

    void onLoadMoreFail();
}
