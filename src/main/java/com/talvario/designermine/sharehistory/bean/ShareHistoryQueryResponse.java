/*
 * Data object for one share-history query reply: a result code, a success flag kept as a string,
 * and a nested page that holds the entries and a total count.
 */
package com.talvario.designermine.sharehistory.bean;

import com.talvario.android.designerbusiness.share.ShareHistoryBean;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ShareHistoryQueryResponse implements IMTOPDataObject, Serializable {

    public String resultCode;
    /**
     * The presenter counts a reply as usable only when this equals "true" in any letter case.
     */
    public String successAndHasValue;
    public ShareHistotyQueryData data;

    public static class ShareHistotyQueryData implements Serializable {
        public List<ShareHistoryBean> data;
        public int total;
    }

}
