/*
 * Wraps a list of TopBannerItemEntry values in data; each item carries four strings, desc, imgUrl,
 * type and url, with no parsing or checks.
 */
package com.talvario.designerhome.entry;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 首页，上部banner Entry
 */

public class TopBannerEntry implements IMTOPDataObject {

    public List<TopBannerItemEntry> data;

    public static class TopBannerItemEntry implements IMTOPDataObject {
        public String desc;
        public String imgUrl;
        public String type;
        public String url;
    }
}
