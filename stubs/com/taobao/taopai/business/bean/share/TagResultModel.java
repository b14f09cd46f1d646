package com.taobao.taopai.business.bean.share;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the video SDK's TagResultModel: the video tags, in groups. */
public class TagResultModel implements Serializable {
    public List<GroupBean> groups;

    public List<GroupBean> getGroups() {
        return groups;
    }

    /** One group of tags. */
    public static class GroupBean implements Serializable {
        public String id;
        public String name;
        public ArrayList<TagsBean> tags;

        public ArrayList<TagsBean> getTags() {
            return tags;
        }

        /** One tag. */
        public static class TagsBean implements Serializable {
            public String id;
            public String name;

            public String getName() {
                return name;
            }
        }
    }
}
