/** Stand-in for XPopup's PopupPosition: which side of the anchor an attached popup opens on. */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
