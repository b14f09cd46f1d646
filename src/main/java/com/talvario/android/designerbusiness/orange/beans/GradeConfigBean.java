package com.talvario.android.designerbusiness.orange.beans;

import java.io.Serializable;

/**
 * Display config of one user grade: background image, detail-button image and tint colour.
 */
public class GradeConfigBean implements Serializable {

    public String bgImg;

    public String toDetailBtnImg;

    public String tintColor;
}
