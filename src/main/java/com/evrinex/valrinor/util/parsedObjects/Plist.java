package com.evrinex.valrinor.util.parsedObjects;

/**
 * Addresses the tool reads from its settings list.
 */
public class Plist {
    public static final String SHARE_DESIGN_URL = "https://www.designsite.example/design/{{ID}}";

    /** The web page of a shared design; "{{ID}}" stands for the design's id. */
    public static String getShareDesignUrl() {
        return SHARE_DESIGN_URL;
    }
}
