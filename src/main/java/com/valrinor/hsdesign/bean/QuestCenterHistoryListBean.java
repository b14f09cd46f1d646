/*
 * A serializable holder pairing a PagingBean with a QuestCenterHistoryJarBean payload. Both fields
 * start out null, and the getters are marked @Nullable so callers have to handle an unset value.
 */
package com.valrinor.hsdesign.bean;

import androidx.annotation.Nullable;

import com.allemex.businessimpl.common.bean.PagingBean;

import java.io.Serializable;

public class QuestCenterHistoryListBean implements Serializable {
    /**
     * Stays null until setPaging is called or a deserializer fills it in.
     */
    private PagingBean paging;
    private QuestCenterHistoryJarBean data;

    @Nullable
    public PagingBean getPaging() {
        return paging;
    }

    public void setPaging(@Nullable PagingBean paging) {
        this.paging = paging;
    }

    public void setData(QuestCenterHistoryJarBean data) {
        this.data = data;
    }


    @Nullable
    public QuestCenterHistoryJarBean getData() {
        return data;
    }


}
