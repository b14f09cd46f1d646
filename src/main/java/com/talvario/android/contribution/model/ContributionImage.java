/*
 * Represents one image in a contribution. It holds the remote URL, size, free-form attributes,
 * product anchors and a cover flag, plus local original and cropped copies that fastjson leaves
 * out of its JSON.
 */
package com.talvario.android.contribution.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.talvario.android.gallery.base.ImageModel;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ContributionImage implements IMTOPDataObject, Serializable {

    public String type;
    public String url;
    public String relateId;
    public String summary;
    public String relateType;
    public String materialId;
    public int height;
    public int size;
    public int width;
    public JSONObject attr;
    public List<ContributionAnchor> anchors;
    public String title;
    public boolean isCover;

    /**
     * Skipped by fastjson serialization, so JSON built from this object carries no local image
     * data.
     */
    @JSONField(serialize = false)
    public ImageModel originImage;
    @JSONField(serialize = false)
    public ImageModel cropImage;

    /**
     * Chooses the path to show: the remote url first, then the cropped local path, then the
     * original local path. It returns null when none is non-empty. The image argument must not be
     * null.
     */
    public static String getShowImage(ContributionImage image) {
        String imagePath = null;
        if (!TextUtils.isEmpty(image.url)) {
            imagePath = image.url;
        } else if (image.cropImage != null && !TextUtils.isEmpty(image.cropImage.path)) {
            imagePath = image.cropImage.path;
        }else if (image.originImage != null && !TextUtils.isEmpty(image.originImage.path)) {
            imagePath = image.originImage.path;
        }
        return imagePath;
    }
}
