/*
 * Response wrapper for the work-category filter tree. data holds groups, each with a type, a name
 * and a tagsBeans list of options, and each option has its own value, name and type.
 */
package com.talvario.android.designerbusiness.entry;

import com.talvario.network.BaseTalvarioEntry;
import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

public class DesignerWorkCategoryEntry extends BaseTalvarioEntry{


    /**
     * code, msg and success are declared on this class itself; msg is typed as Object, so its
     * shape is left open.
     */
    public String code;
    public Object msg;
    public boolean success;
    public DesignerWorkCategoryData data;


    @Override
    public DesignerWorkCategoryData getData() {
        return data;
    }

    public static final class DesignerWorkCategoryData implements IBaseMTOPDataObject {
        /**
         * Groups keep the order in which they were received.
         */
        public List<DesignerWorkCategoryChildData> data;

        public static final class DesignerWorkCategoryChildData implements IBaseMTOPDataObject {

            public String type;
            public String name;

            public List<DesignerWorkCategoryChildChildData> tagsBeans;


            public static final class DesignerWorkCategoryChildChildData implements IBaseMTOPDataObject {

                public String value;
                public String name;

                public String type;

            }

        }


    }

}
