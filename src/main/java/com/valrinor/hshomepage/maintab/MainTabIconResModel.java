/*
 * Holds three drawable ids for the community, add and mine slots, both as fields and as a list in
 * that order, so getValue can fetch one by position. Example: getValue(2, 0) returns mine, while
 * getValue(3, 0) or getValue(-1, 0) returns the default 0.
 */
package com.valrinor.hshomepage.maintab;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainTabIconResModel implements Serializable {

    private static final long serialVersionUID = 612224463952921640L;

    public int getCommunity() {
        return community;
    }

    public int getAdd() {
        return add;
    }

    public int getMine() {
        return mine;
    }

    private final int community;
    private final int add;
    private final int mine;

    private final List<Integer> list;

    public MainTabIconResModel(int community, int add, int mine) {
        this.community = community;
        this.add = add;
        this.mine = mine;
        list = new ArrayList<>();
        list.add(community);
        list.add(add);
        list.add(mine);
    }

    public int getValue(int index, int def) {

        if (index >= 0 && index < list.size()) {
            return list.get(index);
        }

        return def;
    }
}
