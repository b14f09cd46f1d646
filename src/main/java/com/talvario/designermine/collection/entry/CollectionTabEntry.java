package com.talvario.designermine.collection.entry;

import java.io.Serializable;

/**
 * One tab of the collection page: its title and the service code, biz code and item types that
 * its list request asks for. Unset fields stay null.
 */
public class CollectionTabEntry implements Serializable {
    private String name;
    private String serviceCode;
    private String bizCode;
    private String[] itemTypeEn;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String[] getItemTypeEn() {
        return itemTypeEn;
    }

    public void setItemTypeEn(String[] itemTypeEn) {
        this.itemTypeEn = itemTypeEn;
    }
}
