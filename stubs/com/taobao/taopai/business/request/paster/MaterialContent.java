package com.taobao.taopai.business.request.paster;

import java.io.Serializable;

/**
 * Stand-in for the video editor's material content (JSON form, from the material request): the
 * package to download, its logo, and the goods item it links to.
 */
public class MaterialContent implements Serializable {
    public String downloadUrl;
    public String logo;
    public String itemId;
    public String itemName;
    public String itemMainUrl;
}
