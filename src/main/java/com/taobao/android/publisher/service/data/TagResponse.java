/*
 * Serializable holder whose data field carries a list of TagModel entries.
 */
package com.taobao.android.publisher.service.data;

import com.taobao.android.publisher.base.data.TagModel;

import java.io.Serializable;
import java.util.List;

public class TagResponse implements Serializable {
    public List<TagModel> data;
}
