/*
 * Data object for a parsed link, holding an item entry and its item id.
 */
package com.talvario.designer.designeroverflow.taopwd.beans;

import com.talvario.android.designerbusiness.entry.DesignerItemEntry;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class LinkParseResponse implements IMTOPDataObject, Serializable {
    public DesignerItemEntry selectionItemResp;
    public String itemId;
}
