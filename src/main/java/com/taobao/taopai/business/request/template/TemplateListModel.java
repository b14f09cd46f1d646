/*
 * Serializable page of template list entries with totalCount, totalPage and currentage counters,
 * each entry a TemplateItemInfo.
 */
package com.taobao.taopai.business.request.template;

import java.io.Serializable;
import java.util.ArrayList;

public class TemplateListModel implements Serializable{

    public ArrayList<TemplateItemInfo> module;

    public int totalCount;
    public int totalPage;
    public int currentage;

    public static class TemplateItemInfo implements Serializable{

        public String categoryDesc;
        public String duration;
        public String designerNick;
        public String name;
        public String logoUrl;
        public boolean free;
        public String templateTypeDesc;
        public String tid;

        public void setIsFree(String _free){

            this.free = "1".equals(_free);
        }
    }
}
