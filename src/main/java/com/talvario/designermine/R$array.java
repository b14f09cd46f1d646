package com.talvario.designermine;

/**
 * Array resource ids, copied into callers by javac like the anim ids.
 */
public final class R$array {
    public static final int preview_array = 2130903040;
    public static final int share_history_filters = 2130903041;
    public static final int week_string_array = 2130903042;

    public R$array() {
    }
}
