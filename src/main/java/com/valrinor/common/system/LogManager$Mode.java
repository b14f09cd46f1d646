/*
 * Enum with three modes, PRINT, LOCAL and NETWORK; it attaches no behavior to them.
 */
package com.valrinor.common.system;

public enum LogManager$Mode {
    PRINT,
    LOCAL,
    NETWORK
}
