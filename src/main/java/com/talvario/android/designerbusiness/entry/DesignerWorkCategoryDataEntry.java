/*
 * Response wrapper for one page of design works within a category. getData returns a DataBean
 * pairing a list of DesignerWorkCategoryDataListBean rows with string-typed paging counts.
 */
package com.talvario.android.designerbusiness.entry;

import com.talvario.network.BaseTalvarioEntry;
import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

public class DesignerWorkCategoryDataEntry extends BaseTalvarioEntry {
    public DataBean data;

    @Override
    public DesignerWorkCategoryDataEntry.DataBean getData() {
        return data;
    }

    public static class DataBean implements IBaseMTOPDataObject {
        public PagingDataBean pagingData;
        /**
         * Same row type that BlockEntry uses for its goodworkList.
         */
        public List<DesignerWorkCategoryDataListBean> list;


        public static class PagingDataBean implements IBaseMTOPDataObject {
            public String total;
            public String offset;
            public String limit; //分页

        }
    }
}
