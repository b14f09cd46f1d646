/*
 * Maps the string view-type codes used for blocks to BlockType constants, and each constant keeps
 * its own code in value. Any code without a constant resolves to error_default, and
 * checkoutBlockExist uses that to report whether a block kind is known.
 */
package com.talvario.designerrender.module;

public enum BlockType {
    //顶部轮播组件
    stack_banner("8000"),
    card_enter("8001"),
    today_notice_live_style("8002"),
    one_title_big_card("8003"),
    one_title_small_card("8004"),
    card_enter_other("8005"),
    one_title_scroll_card("8006"),
    normal_banner("8007"),
    top_banner("8008"),
    one_title_big_card_other("8009"),
    today_notice_toutiao_style("8010"),
    good_work("9000"),
    error_default("-1");
    /**
     * The code this constant was built with; for example, card_enter holds "8001".
     */
    public String value;

    BlockType(String value) {
        this.value = value;
    }
    /**
     * True only when the code has a matching constant other than error_default, so "8003" gives
     * true and "abc" gives false.
     */
    public static boolean checkoutBlockExist(String viewType) {
        return convertViewTypeToBlock(viewType)!=error_default;
    }
    public static BlockType convertViewTypeToBlock(String viewType) {
        BlockType type;
        // Switching on a null string throws NullPointerException, so callers must pass a non-null
        // code. Matching is exact, so "8000 " with a trailing space falls to default.
        switch (viewType) {
            case "8000":
                type = stack_banner;
                break;
            case "8001":
                type = card_enter;
                break;
            case "8002":
                type = today_notice_live_style;
                break;
            case "8003":
                type = one_title_big_card;
                break;
            case "8004":
                type = one_title_small_card;
                break;
            case "8005":
                type =card_enter_other;
                break;
            case "8006":
                type =one_title_scroll_card;
                break;
            case "8007":
                type =normal_banner;
                break;
            case "8008":
                type=top_banner;
                break;
            case "8009":
                type=one_title_big_card_other;
                break;
            case "8010":
                type=today_notice_toutiao_style;
                break;
            case "9000":
                type=good_work;
                break;
            default:
                type = error_default;
        }
        return type;
    }

}
