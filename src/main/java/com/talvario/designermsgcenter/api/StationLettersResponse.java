/*
 * Result of getMsgList: one page of LetterBean entries plus its PagingData; both fields stay null
 * until assigned.
 */
package com.talvario.designermsgcenter.api;

import com.talvario.designermsgcenter.stationletters.bean.LetterBean;
import com.talvario.designermsgcenter.stationletters.bean.PagingData;
import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

public class StationLettersResponse implements IBaseMTOPDataObject {
    public List<LetterBean> list;
    public PagingData pagingData;
}
