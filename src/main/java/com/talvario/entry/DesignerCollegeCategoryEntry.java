/*
 * Response listing course categories, each with a name, id and s_id. msg is typed Object, so its
 * JSON value is not tied to a string.
 */
package com.talvario.entry;

import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;

public class DesignerCollegeCategoryEntry extends BaseOutDo {

    public String code;
    public Object msg;
    public boolean success;
    public List<DataBean> data;

    @Override
    public List<DataBean> getData() {
        return this.data;
    }

    public static class DataBean implements IBaseMTOPDataObject {
        public String name;
        public String id;
        public String s_id;
    }
}
