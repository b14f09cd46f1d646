/*
 * Wraps a list of TabItemEntry values in data, each item being just two string fields, id and
 * name.
 */
package com.talvario.designerhome.entry;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 首页，分类栏目Entry
 */

public class TabListEntry implements IMTOPDataObject {
    public List<TabItemEntry> data;

    public static class TabItemEntry implements IMTOPDataObject {
        public String id;
        public String name;
    }
}
