/*
 * Response wrapper for a designer's home-page profile. getData narrows the base data to a DataBean
 * with nickname, avatar, city and its abbreviation, description and experience, plus
 * detailInfoList rows that each carry a title, value and icon.
 */
package com.talvario.android.designerbusiness.entry;

import com.talvario.network.BaseTalvarioEntry;
import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

public class DesignerUserHomePageInformationEntry extends BaseTalvarioEntry {

    @Override
    public DataBean getData() {
        return data;
    }

    public DataBean data;

    public static class DataBean implements IBaseMTOPDataObject {


        public String cityAbbname;
        public String avatar;
        public String description;
        public String city;
        public String nickName;
        public String experience;

        public List<DetailInfoListBean> detailInfoList;

        public static class DetailInfoListBean implements IBaseMTOPDataObject {
            public String value;
            public String icon;
            public String title;
        }
    }
}
