/*
 * One block of a dynamic page: its id and type, display settings (component, title, limit) in
 * jsonData, and the component entries and design-work items it carries.
 */
package com.talvario.entry;

import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

public class BlockEntry implements IBaseMTOPDataObject {
    public String id ;
    public String type ;
    public BlockJsonData jsonData ;
    public List<ComponmentEntry> componentDTOS ;
    public List<DesignerWorkCategoryDataListBean> goodworkList ;

    public static class BlockJsonData implements IBaseMTOPDataObject {
        public int component ;
        public String title ;
        public int limit;

    }
}
