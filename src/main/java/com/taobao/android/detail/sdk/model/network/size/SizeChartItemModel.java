package com.taobao.android.detail.sdk.model.network.size;

import java.util.List;

/**
 * One column of a size chart: its title, tip, the longest cell allowed and the cells, top down.
 */
public class SizeChartItemModel {

    public String title;
    public String tip;
    public Integer maxLength;
    public List<String> rowData;
}
