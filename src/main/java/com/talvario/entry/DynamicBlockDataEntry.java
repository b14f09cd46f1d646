/*
 * Response for a dynamic page: a channel name chName and an ordered list of BlockEntry blocks,
 * each with its components or work items.
 */
package com.talvario.entry;

import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;

public class DynamicBlockDataEntry extends BaseOutDo {

    public DataBean data;

    @Override
    public DataBean getData() {
        return this.data;
    }

    public static final class DataBean implements IBaseMTOPDataObject {
        public List<BlockEntry> blockDetailDTOS;
        public String chName;
    }
}
