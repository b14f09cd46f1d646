/*
 * Holds only a serializable SelectItem, an entry with an int type, a display name and an action
 * string; the outer class has no members of its own.
 */
package com.taobao.android.cmykit.dialog;

import java.io.Serializable;

public class BottomSelectDialog {

    public static class SelectItem implements Serializable {
        public SelectItem(int type, String name, String action) {
            this.type = type;
            this.name = name;
            this.action = action;
        }

        public int type;
        public String name;
        public String action;
    }
}
