/*
 * Data object for a pop config list, nested as data then configList, with each item carrying an
 * alert id, a level, click and no-click show limits, a page limit, a ratio string and data source
 * settings.
 */
package com.talvario.designerresource.popdialog.oppop.bean;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class NormalConfigEntry implements IMTOPDataObject, Serializable {

    public NormalConfigListDataEntry data;

    public static final class NormalConfigListDataEntry implements IMTOPDataObject, Serializable {

        public List<NormalConfigDataEntry> configList;

        /**
         * The int fields default to 0 when a value is absent, while the String fields default to
         * null.
         */
        public static final class NormalConfigDataEntry implements IMTOPDataObject, Serializable {
            public String alertId;
            public int level;
            public int clickShowCount;// 点击后的最多展示次数
            public int noClickShowCount;// 未点击的最多展示次数
            public String pageLimit;
            public String ratio;//展示概率
            public String dxcDataSourceId;
            public String dxcPageName;
        }

    }
}
