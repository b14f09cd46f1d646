package com.taobao.taopai.business.request.paster;

import com.taobao.taopai.business.request.areffects.ArTemplateListModel;

import java.io.Serializable;
import java.util.ArrayList;

/** Stand-in for the video SDK's page of stickers or filters: the materials of one category, made from a material-list answer. */
public class PasterData implements Serializable {
    public PasterType type;
    public ArrayList<PasterItemBean> items = new ArrayList<>();

    public static PasterData newInstance(PasterType type, ArrayList<ArTemplateListModel.ArTemplateItemInfo> module) {
        PasterData data = new PasterData();
        data.type = type;
        if (module != null) {
            for (ArTemplateListModel.ArTemplateItemInfo info : module) {
                PasterItemBean item = new PasterItemBean();
                item.tid = info.tid;
                item.name = info.name;
                item.coverUrl = info.logoUrl;
                item.type = PasterItemBean.NORMAL_TYPE;
                data.items.add(item);
            }
        }
        return data;
    }
}
