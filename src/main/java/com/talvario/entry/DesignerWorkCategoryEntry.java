/*
 * Response listing the filter groups for design works. data.data holds the groups; each has a
 * name, a type and a list of tag options, and each option has a name, type and value.
 */
package com.talvario.entry;

import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;

public class DesignerWorkCategoryEntry extends BaseOutDo {
    public String code;
    public Object msg;
    public boolean success;
    public DesignerWorkCategoryData data;

    @Override
    public DesignerWorkCategoryData getData() {
        return this.data;
    }

    public static final class DesignerWorkCategoryData implements IBaseMTOPDataObject {
        public List<DesignerWorkCategoryChildData> data;

        public static final class DesignerWorkCategoryChildData implements IBaseMTOPDataObject {
            public String name;
            public String type;
            /**
             * The selectable options of this group; each option's value is a string.
             */
            public List<DesignerWorkCategoryChildChildData> tagsBeans;

            public static final class DesignerWorkCategoryChildChildData implements IBaseMTOPDataObject {
                public String name ;
                public String type ;
                public String value ;
            }
        }
    }
}
