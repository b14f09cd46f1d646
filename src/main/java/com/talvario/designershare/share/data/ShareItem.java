/*
 * Holds one share option as three public fields: an int type, a share_type string and an int icon.
 */
package com.talvario.designershare.share.data;

public class ShareItem {

    public int type;
    public String share_type;
    public int icon;

    public ShareItem(int type, String share_type, int icon) {
        this.share_type = share_type;
        this.type = type;
        this.icon = icon;
    }
}
