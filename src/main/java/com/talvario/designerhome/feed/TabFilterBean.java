/*
 * A selectable spinner entry that also carries request params and nested sub-filters, parsed from
 * JSON with fastjson.
 */
package com.talvario.designerhome.feed;

import com.alibaba.fastjson.JSONObject;
import com.talvario.commonview.spinner.TPHSelectPop;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class TabFilterBean extends TPHSelectPop.SelectableItem implements IMTOPDataObject {
    public JSONObject params;
    public List<TabFilterBean> subFilterList;

    @Override
    public TabFilterBean clone() {
        TabFilterBean bean = new TabFilterBean();
        bean.params = this.params;
        bean.selected = this.selected;
        bean.subFilterList = this.subFilterList;
        bean.id = this.id;
        bean.name = this.name;
        return bean;
    }
}
