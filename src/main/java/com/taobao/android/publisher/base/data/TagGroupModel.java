/*
 * Serializable group of tags listed under one title.
 */
package com.taobao.android.publisher.base.data;

import java.io.Serializable;
import java.util.List;

public class TagGroupModel implements Serializable {

    public String title;
    public List<TagModel> tags;

}
