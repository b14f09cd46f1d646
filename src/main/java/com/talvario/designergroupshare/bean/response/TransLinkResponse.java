/*
 * Result holder with a success flag kept as a string and a nested data object that holds a link
 * URL, a command URL and an item id, all strings.
 */
package com.talvario.designergroupshare.bean.response;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class TransLinkResponse implements IMTOPDataObject, Serializable {

    public String successAndHasValue;

    public TransLinkData data;

    public static class TransLinkData implements Serializable{
        public String linkUrl;
        public String commandUrl;
        public String itemId;
    }
}
