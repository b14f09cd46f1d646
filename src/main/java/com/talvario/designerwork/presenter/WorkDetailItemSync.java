/*
 * A shared, stateless map step that stores each fetched work detail in ItemListManager and passes
 * the same object on unchanged, so later stages still receive it.
 */
package com.talvario.designerwork.presenter;

import com.talvario.android.designerbusiness.entry.DesignerWorkDetailEntry;
import com.talvario.designerwork.ItemListManager;

import io.reactivex.functions.Function;

final class WorkDetailItemSync implements Function<DesignerWorkDetailEntry.DataBean, DesignerWorkDetailEntry.DataBean> {

    static final WorkDetailItemSync INSTANCE = new WorkDetailItemSync();

    private WorkDetailItemSync() {
    }

    @Override
    public DesignerWorkDetailEntry.DataBean apply(DesignerWorkDetailEntry.DataBean workDetail) throws Exception {
        ItemListManager.getInstance().setWorkDetail(workDetail);
        return workDetail;
    }
}
