/*
 * Response body of the selection-pool search; BrowserProvider reads only the first entry and
 * treats a null or empty list as an error.
 */
package com.talvario.android.designerbusiness.browser;

import com.talvario.android.designerbusiness.entry.DesignerItemEntry;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class SearchSelectionResponse implements IMTOPDataObject, Serializable {

    public List<DesignerItemEntry> data;

}
