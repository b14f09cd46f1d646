package com.talvario.android.contribution.selection.model;

/**
 * One tag of the selection-goods filter: its id, its name and how many goods carry it.
 */
public class SelectionGoodsFilterTag implements java.io.Serializable {

    private String id;
    private String name;
    private int itemCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
