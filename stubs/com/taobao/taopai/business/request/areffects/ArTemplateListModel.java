package com.taobao.taopai.business.request.areffects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the video SDK's ArTemplateListModel: one page of the material list under "module". */
public class ArTemplateListModel implements Serializable {
    public ArrayList<ArTemplateItemInfo> module;

    /** One material: its id, name and cover. */
    public static class ArTemplateItemInfo implements Serializable {
        public String tid;
        public String name;
        public String logoUrl;
    }
}
