package com.taobao.android.detail.sdk.structure;

import java.util.ArrayList;
import java.util.List;

/**
 * A built area of the detail page: its view models in display order.
 */
public class DetailStructure<T> {

    public List<T> contents;

    public DetailStructure(List<T> contents) {
        this.contents = contents == null ? new ArrayList<T>() : contents;
    }
}
