/*
 * Gives bounds for picked images: minimum and maximum height, width and file size as BigDecimal
 * values, plus the allowed crop ratios and image formats.
 */
package com.talvario.android.contribution.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ContributionMaterialLimit implements IMTOPDataObject, Serializable {
    public BigDecimal maxHeight;
    public BigDecimal minHeight;
    public BigDecimal maxWidth;
    public BigDecimal minWidth;
    public BigDecimal minSize;
    public BigDecimal maxSize;
    public List<String> ratioAllow; //允许的裁剪比例
    public List<String> imageType;//图片的format
}
