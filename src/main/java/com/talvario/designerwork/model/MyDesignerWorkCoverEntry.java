/*
 * Mtop data object holding a work's cover image URL and panorama image URL as public fields.
 */
package com.talvario.designerwork.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MyDesignerWorkCoverEntry implements IMTOPDataObject {
    /**
     * 封面图
     */
    public String cover_url;

    /**
     * 全景图
     */
    public String photo360Url;
}
