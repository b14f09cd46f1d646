/*
 * Network data object for one page module: its type and id, the components it contains, an
 * optional list of design works and a jsonData config giving component count, row limit and title.
 */
package com.talvario.android.designerbusiness.entry;

import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

/**
 * 模块
 */

public class BlockEntry implements IBaseMTOPDataObject {

    /**
     * 类型
     */
    public String type;

    /**
     * 包含组件信息
     */
    public List<ComponmentEntry> componentDTOS;

    /**
     * Design works reuse the same row type as the work-category listing.
     */
    public List<DesignerWorkCategoryDataListBean> goodworkList;

    public BlockJsonData jsonData;

    /**
     * 模块ID
     */
    public String id;

    public static class BlockJsonData implements IBaseMTOPDataObject {

        /**
         * 多少组件
         */
        public int component;

        /**
         * 多少条数据
         */
        public int limit;

        public String title;

    }

}
