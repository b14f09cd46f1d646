/**
 * Stand-in for the edition switcher's EditionPositionSwitcher: the edition (country/region
 * version) the user chose; with no choice made, the default edition "CN".
 */
package com.taobao.android.editionswitcher;

import android.content.Context;

public class EditionPositionSwitcher {

    public static PositionInfo getSelectedPosition(Context context) {
        return new PositionInfo();
    }

    public static class PositionInfo {
        public String editionCode = "CN";
    }
}
