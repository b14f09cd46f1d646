/*
 * Response model for the group binding pop query: a list of pop entries, each with an id and a
 * parameter object holding the dialog's title and content.
 */
package com.talvario.designermine.grouppop;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UserGroupPopData implements IMTOPDataObject {

    public List<UserGroupPopDataBean> data;

    public static class UserGroupPopDataBean implements IMTOPDataObject {

        public String id;
        public UserGroupDataBeanParams param;

        public static class UserGroupDataBeanParams implements IMTOPDataObject{
            public String title;
            public String content;
        }
    }
}
