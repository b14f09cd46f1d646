/*
 * A single brand's icon, name and id, as a Serializable value.
 */
package com.taobao.android.publisher.imageEdit.itemsearch.bean;

import java.io.Serializable;

public class BrandDetail implements Serializable {

    public String brandIcon;
    public String brandName;
    public String brandId;
}
