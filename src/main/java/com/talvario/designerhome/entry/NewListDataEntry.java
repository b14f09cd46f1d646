/*
 * Models a paged list response: getData exposes the Databean payload, which carries the item list
 * and the paging values total, offset and limit. Each DataBean item holds an int id, two long
 * values, and cover, s_id, jumpUrl and title strings.
 */
package com.talvario.designerhome.entry;

import com.talvario.network.BaseTalvarioEntry;
import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

public class NewListDataEntry extends BaseTalvarioEntry {

    public Databean data;

    @Override
    public Object getData(){
        return data;}


    public static final class Databean implements IBaseMTOPDataObject {
        public List<DataBean> list;

        public PagingDataBean pagingData;

        public static class DataBean implements IBaseMTOPDataObject {
            public long gmtModify;
            public long gmtCreate;
            public int id;
            public String cover;
            public String s_id;
            public String jumpUrl;
            public String title;
        }

        public static class PagingDataBean implements IBaseMTOPDataObject {
            public int total;
            public int offset;
            public int limit;
        }
    }
}
