/*
 * One resource item from the list response: block name, image and target URLs, title with its
 * color, and an update tag.
 */
package com.talvario.android.designerbusiness.resource.response;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ResourceBean implements IMTOPDataObject, Serializable {
    public String blockName;
    public String imageUrl;
    public String targetUrl;
    public String title;
    public String titleColor;
    public String updateTag;
}
