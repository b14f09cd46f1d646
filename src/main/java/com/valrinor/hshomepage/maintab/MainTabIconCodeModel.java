/*
 * Fixed table of five bottom tabs, each with an index, a code, a width and height, a visibility
 * flag and two ids. MainTabIconResEnum builds its index-to-tab map from getIndex and looks up
 * remote icon entries by getCode. setImageViewIcon uses getWidth and getHeight as the Glide target
 * size.
 */
package com.valrinor.hshomepage.maintab;

public enum MainTabIconCodeModel {

    /**
     * 社区
     */
    COMMUNITY(0, "community", 78, 78,true,
            2131428958,
            2131428959
    ),

    /**
     * 创建
     */
    DESIGN(1, "design", 78, 78,true,
            2131428960,
            2131428961
    ),

    /**
     * ADD is the only hidden tab; it has a larger 162 by 108 size and the same id for both states.
     */
    ADD(2, "add", 162, 108,false,
            2131428401,
            2131428401
    ),

    /**
     * 消息
     */
    MESSAGE(3, "message", 78, 78,true,
            2131428962,
            2131428963
    ),

    /**
     * 我的
     */
    MINE(4, "mine", 78, 78,true,
            2131428964,
            2131428965
    )
;

    /**
     * The selected id comes before the unselected id in the argument list.
     */
    MainTabIconCodeModel(int index, String code, int width, int height, boolean visible,int idSelect,int idUnSelect) {
        this.index = index;
        this.code = code;
        this.width = width;
        this.height = height;
        this.visible = visible;
        this.idSelect = idSelect;
        this.idUnSelect = idUnSelect;
    }

    private final int index;
    private final String code;
    private final int width;
    private final int height;
    private final boolean visible;
    private final int idSelect;
    private final int idUnSelect;

    public String getCode() {
        return code;
    }

    public int getIdSelect() {
        return idSelect;
    }

    public int getIdUnSelect() {
        return idUnSelect;
    }

    public int getIndex() {
        return index;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isVisible(){
        return visible;
    }

}
