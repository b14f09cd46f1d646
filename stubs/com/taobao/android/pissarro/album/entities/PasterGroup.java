/**
 * Stand-in for the pissarro image SDK's sticker group.
 */
package com.taobao.android.pissarro.album.entities;

import java.util.List;

/** A named group of stickers with its logo, read from the group's JSON file. */
public class PasterGroup {

    private String name;
    private String logoUrl;
    private List<Paster> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public List<Paster> getList() {
        return list;
    }

    public void setList(List<Paster> list) {
        this.list = list;
    }
}
