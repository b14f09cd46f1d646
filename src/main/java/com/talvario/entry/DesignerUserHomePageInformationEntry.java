/*
 * Response for a designer's profile: description, avatar, nickname, city, experience and a list of
 * detail rows. Each row is a title, icon and value. getData returns the profile object.
 */
package com.talvario.entry;

import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;

public class DesignerUserHomePageInformationEntry extends BaseOutDo {

    public DataBean data;
    @Override
    public DataBean getData() {
        return this.data;
    }

    public static class DataBean implements IBaseMTOPDataObject{
        public String description;
        public String avatar;
        public String nickName;
        public String city;
        public String cityAbbname;
        public String experience;
        public List<DetailInfoListBean> detailInfoList;

        /**
         * One labelled row of profile detail; value is a string, whatever it shows.
         */
        public static class DetailInfoListBean implements IBaseMTOPDataObject{
            public String title;
            public String icon;
            public String value;
        }
    }
}
