package com.evrinex.valrinor.util.parsedObjects;

/**
 * The web address of a shared design, fixed here ("{{ID}}" stands for the design's id): nothing
 * in the program holds it in a settings list.
 */
public class Plist {
    public static final String SHARE_DESIGN_URL = "https://www.designsite.example/design/{{ID}}";

    public static String getShareDesignUrl() {
        return SHARE_DESIGN_URL;
    }
}
