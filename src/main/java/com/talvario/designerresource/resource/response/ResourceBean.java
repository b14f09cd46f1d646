/*
 * A single resource block with title, title color, block name, image and target URLs, and an
 * update tag.
 */
package com.talvario.designerresource.resource.response;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ResourceBean implements IMTOPDataObject,Serializable {
    public String title;
    public String titleColor;
    public String blockName;
    public String imageUrl;
    public String targetUrl;
    public String updateTag;

}
