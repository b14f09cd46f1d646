/*
 * Holds one image URL with an optional ratio, dimensions and file size, all stored as strings. The
 * one-argument constructor sets only the URL.
 */
package com.talvario.android.contribution.model;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class CoverImage implements IMTOPDataObject, Serializable {
    public String coverUrl; //图片URL
    public String ratio;
    public String picHeight;
    public String picWidth;
    public String fileSize;

    public CoverImage() {
    }

    public CoverImage(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
