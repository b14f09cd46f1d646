/*
 * Turns a size-chart component into SizeChartItemModel columns. Each element of "columnData"
 * becomes one item with its title, tip, maximum length and the column's "rowData" strings. parse
 * stops before reading anything else when "columnData" is missing, and isEmpty stays false either
 * way.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.network.size.SizeChartItemModel;
import com.taobao.android.detail.sdk.model.template.ComponentModel;
import com.taobao.android.detail.sdk.utils.DetailModelUtils;
import com.taobao.android.detail.sdk.utils.EntryConverter;

public class SizeChartViewModel extends DescViewModel {

    public SizeChartViewModel(ComponentModel modelData) {
        super(modelData);
    }

    @Override
    public void parse(JSONObject modelData) {
        // Missing column data ends parse here, before tableTitle is read.
        JSONArray columnDataArray = modelData.getJSONArray("columnData");
        if (columnDataArray == null) {
            return;
        }

        String tableTitle = modelData.getString("tableTitle");


        DetailModelUtils.convertArray(columnDataArray, new EntryConverter<SizeChartItemModel>() {
            @Override
            public SizeChartItemModel convert(Object entry) {
                // Each column element is cast to JSONObject, so the array must hold objects only.
                JSONObject jsonObject = (JSONObject) entry;
                SizeChartItemModel sizeChartItemModel = new SizeChartItemModel();
                sizeChartItemModel.title = jsonObject.getString("title");
                sizeChartItemModel.tip = jsonObject.getString("tip");
                // getInteger, unlike getIntValue, gives null rather than 0 for a missing
                // "maxLength".
                sizeChartItemModel.maxLength = jsonObject.getInteger("maxLength");

                // Row cells are nested inside each column, so a second convertArray call converts
                // them; each cell must be a String or the cast fails.
                sizeChartItemModel.rowData = DetailModelUtils.convertArray(jsonObject.getJSONArray("rowData"),
                    new EntryConverter<String>() {
                        @Override
                        public String convert(Object entry) {
                            return (String) entry;
                        }
                    });
                return sizeChartItemModel;
            }
        });


    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int getViewModelType() {
        return 35014;
    }
}
