/*
 * Groups one response's paging info with two separate tag lists, content tags and item tags, as a
 * serializable object.
 */
package com.taobao.android.publisher.service.data;

import com.taobao.android.publisher.base.data.TagModel;

import java.io.Serializable;
import java.util.List;

public class TagResponseData implements Serializable{
    public PageInfo pageInfo;

    public List<TagModel> contentTags;

    public List<TagModel> itemTags;
}
