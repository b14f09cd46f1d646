/*
 * Parses the "logo" sub-object of a JSON payload once, in the constructor, into display settings
 * for a normal mode and a full-screen mode; the getters only return the stored values. A field
 * keeps its default when its key is absent or cannot be read: false for the two show flags, null
 * for the URL and the orientations, 0 for sizes and -1 for locations.
 */
package com.taobao.avplayer.core.protocol;

import android.text.TextUtils;

import org.json.JSONObject;

public class DWLogoObject {
    private JSONObject json;

    private String logoUrl;

    private int normalWidth;

    private int normalHeight;

    private int fullWidth;

    private int fullHeight;

    private String normalOrientation;

    private String fullOrientation;

    private float normalLocationX;

    private float normalLocationY;

    private float fullLocationX;

    private float fullLocationY;

    /**
     * Both show flags are true only when the value's text equals "true" ignoring case. A JSON
     * true, "TRUE" and "True" all count; anything else is false.
     */
    private boolean fullScreenShow = false;

    private boolean normalScreenShow = false;

    public DWLogoObject(JSONObject data) {
        // The -1 location defaults are set before the try. They therefore still hold when data is
        // null, when "logo" is missing or not a JSONObject, or when parsing stops early.
        fullLocationX = -1;
        fullLocationY = -1;
        normalLocationX = -1;
        normalLocationY = -1;
        try {
            json = data;
            if (null != data) {
                Object logo = data.opt("logo");
                // A "logo" given as a string or an array is ignored just like a missing one. json
                // keeps the raw data in every case.
                if (logo == null || !(logo instanceof JSONObject)) {
                    return;
                }

                Object fullScreenShow = ((JSONObject)logo).opt("fullScreenShow");
                this.fullScreenShow = fullScreenShow == null ? false : "true".equalsIgnoreCase(fullScreenShow.toString());

                Object normalScreenShow = ((JSONObject)logo).opt("normalScreenShow");
                this.normalScreenShow = normalScreenShow == null ? false : "true".equalsIgnoreCase(normalScreenShow.toString());

                Object logoUrl = ((JSONObject)logo).opt("logoUrl");
                this.logoUrl = logoUrl == null ? null : logoUrl.toString();

                Object normalWidth = ((JSONObject)logo).opt("normalWidth");
                // Only plain digit text is converted. 40 or "40" gives 40, while "40.5" or "-3"
                // fail isDigitsOnly and give 0.
                this.normalWidth = normalWidth == null ? 0 : (TextUtils.isDigitsOnly(normalWidth.toString()) ? Integer.valueOf(normalWidth.toString()) : 0);
                Object normalHeight = ((JSONObject)logo).opt("normalHeight");
                this.normalHeight = normalHeight == null ? 0 : (TextUtils.isDigitsOnly(normalHeight.toString()) ? Integer.valueOf(normalHeight.toString()) : 0);
                Object fullWidth = ((JSONObject)logo).opt("fullWidth");
                this.fullWidth = fullWidth == null ? 0 : (TextUtils.isDigitsOnly(fullWidth.toString()) ? Integer.valueOf(fullWidth.toString()) : 0);
                Object fullHeight = ((JSONObject)logo).opt("fullHeight");
                this.fullHeight = fullHeight == null ? 0 : (TextUtils.isDigitsOnly(fullHeight.toString()) ? Integer.valueOf(fullHeight.toString()) : 0);

                Object normalOrientation = ((JSONObject)logo).opt("normalOrientation");
                this.normalOrientation = normalOrientation == null ? null : normalOrientation.toString();
                Object fullOrientation = ((JSONObject)logo).opt("fullOrientation");
                this.fullOrientation = fullOrientation == null ? null : fullOrientation.toString();

                Object normalLocationX = ((JSONObject)logo).opt("normalLocationX");
                // Float.valueOf accepts text such as "0.25" or a JSON number. Non-numeric text
                // throws, and so do an empty or out-of-range digit string in the sizes above; the
                // empty catch then ends parsing, and every field not yet assigned keeps its
                // default.
                this.normalLocationX = normalLocationX == null ? -1 : Float.valueOf(normalLocationX.toString());
                Object normalLocationY = ((JSONObject)logo).opt("normalLocationY");
                this.normalLocationY = normalLocationY == null ? -1 : Float.valueOf(normalLocationY.toString());

                Object fullLocationX = ((JSONObject)logo).opt("fullLocationX");
                this.fullLocationX = fullLocationX == null ? -1 : Float.valueOf(fullLocationX.toString());
                Object fullLocationY = ((JSONObject)logo).opt("fullLocationY");
                this.fullLocationY = fullLocationY == null ? -1 : Float.valueOf(fullLocationY.toString());
            }
        } catch (Exception e) {

        }

    }

    public float getFullLocationX() {
        return fullLocationX;
    }

    public float getFullLocationY() {
        return fullLocationY;
    }

    public int getFullHeight() {
        return fullHeight;
    }

    public int getFullWidth() {
        return fullWidth;
    }

    public String getFullOrientation() {
        return fullOrientation;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public float getNormalLocationX() {
        return normalLocationX;
    }

    public float getNormalLocationY() {
        return normalLocationY;
    }

    public int getNormalHeight() {
        return normalHeight;
    }

    public int getNormalWidth() {
        return normalWidth;
    }

    public String getNormalOrientation() {
        return normalOrientation;
    }

    public boolean isFullScreenShow() {
        return fullScreenShow;
    }

    public boolean isNormalScreenShow() {
        return normalScreenShow;
    }
}
