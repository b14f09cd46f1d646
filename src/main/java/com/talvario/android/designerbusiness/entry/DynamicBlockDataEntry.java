/*
 * Wraps a dynamic block response whose DataBean pairs a chName with a list of BlockEntry items;
 * getData returns that bean with its concrete type.
 */
package com.talvario.android.designerbusiness.entry;

import com.talvario.network.BaseTalvarioEntry;
import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

/**
 * 动态区块数据实体类
 */
public class DynamicBlockDataEntry extends BaseTalvarioEntry {

    public DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static final class DataBean implements IBaseMTOPDataObject {
        public String chName;
        public List<BlockEntry> blockDetailDTOS;

    }

}
