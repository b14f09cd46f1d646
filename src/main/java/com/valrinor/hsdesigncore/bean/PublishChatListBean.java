/*
 * Serializable holder for one page of chat-publish items and their paging info; both fields are
 * set only through the setters, start null, and may come back null from the getters, so callers
 * must check both.
 */
package com.valrinor.hsdesigncore.bean;

import androidx.annotation.Nullable;

import com.valrinor.hsdesignapi.model.PagingBean;

import java.io.Serializable;
import java.util.List;

public class PublishChatListBean implements Serializable {
    private List<PublishChatData> items;
    private PagingBean paging;

    @Nullable
    public List<PublishChatData> getItems() {
        return items;
    }

    public void setItems(@Nullable List<PublishChatData> items) {
        this.items = items;
    }

    @Nullable
    public PagingBean getPaging() {
        return paging;
    }

    public void setPaging(@Nullable PagingBean paging) {
        this.paging = paging;
    }
}
