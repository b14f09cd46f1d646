package com.alibaba.ariver.tracedebug;

/**
 * Color resource identifiers for the trace debug views.
 */
public final class R$color {
    /**
     * These values are Android resource identifiers and must match the package's compiled resource
     * table.
     */
    public static final int console_container_background = 2131099970;
    public static final int console_toggle_button_background = 2131099971;
    /**
     * Assigned in the static block rather than inline, so this field is not a compile-time
     * constant and callers read it at run time instead of copying the number in.
     */
    public static final int default_trace_debug_modal_bg_color;
    public static final int trace_debug_state_exit_button_color = 2131100404;

    static {
        default_trace_debug_modal_bg_color = 2131100011;
    }
}
