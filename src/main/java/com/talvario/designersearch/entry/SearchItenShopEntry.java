package com.talvario.designersearch.entry;

import java.io.Serializable;

/**
 * The shop that the item search hits (shopDetail): shown as a brand card above the items.
 */
public class SearchItenShopEntry implements Serializable {

    public String shopId;

    public String shopName;

    public String shopLogo;

    /** The shop's average commission as a fraction, e.g. "0.123". */
    public String averageCommission;
}
