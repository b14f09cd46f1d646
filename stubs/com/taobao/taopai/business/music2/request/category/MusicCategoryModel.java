package com.taobao.taopai.business.music2.request.category;

import java.io.Serializable;
import java.util.List;

/** Stand-in for the video SDK's MusicCategoryModel: the music category list. */
public class MusicCategoryModel implements Serializable {
    public List<CategoryInfo> module;

    /** One music category: its name and logo. */
    public static class CategoryInfo implements Serializable {
        public String id;
        public String name;
        public String logo;
    }
}
