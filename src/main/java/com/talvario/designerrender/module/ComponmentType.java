/*
 * Maps string view-type codes to component constants, mostly sharing codes with BlockType. Any
 * code it does not list returns error_default.
 */
package com.talvario.designerrender.module;

public enum ComponmentType {
    //设计作品分类
    workcategoryitem("1000"),
    //顶部轮播组件
    stack_banner_item("8000"),
    card_enter_item("8001"),
    today_notice_live_item("8002"),
    one_title_big_card_item("8003"),
    one_title_small_card_item("8004"),
    card_enter_other_item("8005"),
    one_title_scroll_card_item("8006"),
    normal_banner_item("8007"),
    top_banner_item("8008"),
    one_title_big_card_other_item("8009"),
    today_notice_toutiao_item("8010"),
    error_default("-1");
    /**
     * Holds the constant's code; for example, workcategoryitem holds "1000".
     */
    public String value;

    ComponmentType(String value) {
        this.value = value;
    }

    /**
     * Resolves a code by exact string match, and a null code throws NullPointerException from the
     * switch.
     */
    public static ComponmentType convertViewTypeToComponment(String viewType) {
        ComponmentType type;
        switch (viewType) {
            case "8000":
                type = stack_banner_item;
                break;
            case "8001":
                type = card_enter_item;
                break;
            case "8002":
                type = today_notice_live_item;
                break;
            case "8003":
                type = one_title_big_card_item;
                break;
            case "8004":
                type = one_title_small_card_item;
                break;
            case "8005":
                type = card_enter_other_item;
                break;
            case "8006":
                type = one_title_scroll_card_item;
                break;
            case "8007":
                type = normal_banner_item;
                break;
            case "8008":
                type=top_banner_item;
                break;
            case "8009":
                type=one_title_big_card_other_item;
                break;
            case "8010":
                type=today_notice_toutiao_item;
                break;
            // "1000" is listed only here, while "9000", which BlockType accepts, falls to default
            // and yields error_default.
            case "1000":
                type=workcategoryitem;
                break;
            // Unknown codes give error_default rather than null, so callers can compare against it
            // without a null check.
            default:
                type = error_default;
        }
        return type;
    }

}
