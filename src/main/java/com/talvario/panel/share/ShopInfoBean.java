/*
 * Serializable plain holder for a shop's id, name and type as strings.
 */
package com.talvario.panel.share;

import java.io.Serializable;

public class ShopInfoBean implements Serializable {

    public String shopId;
    public String shopName;
    public String shopType;

}
