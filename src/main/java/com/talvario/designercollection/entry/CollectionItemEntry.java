/*
 * Response data holding a list of designer items and an integer total; neither field is filled or
 * checked here.
 */
package com.talvario.designercollection.entry;

import com.talvario.android.designerbusiness.entry.DesignerItemEntry;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class CollectionItemEntry implements IMTOPDataObject {
    public List<DesignerItemEntry> data;
    public int total;
}
