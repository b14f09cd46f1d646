/*
 * Computes a right margin: 0 when selected or 53 when not, plus 104 when AppAPI.isPid() is true or
 * 88 when false. For example, unselected with isPid true gives 157.
 */
package com.valrinor.common.system;

import com.valrinor.common.data.AppAPI;

public class UIHandler {
    public static int marginRight(boolean isSelect){
        int margin = isSelect ? 0 : 53;
        return margin + (AppAPI.isPid() ? 104 : 88);
    }
}
