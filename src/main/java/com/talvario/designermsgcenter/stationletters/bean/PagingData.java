/*
 * Carries the paging values of a list request or response: limit, offset and total count.
 */
package com.talvario.designermsgcenter.stationletters.bean;

import com.talvario.network.IBaseMTOPDataObject;

public class PagingData implements IBaseMTOPDataObject {
   public int limit;
   public int offset;
   public int total;

}
