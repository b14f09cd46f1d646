package com.alibaba.ariver.commonability.map.app.data;

/**
 * The page's "command" object: options for how later map calls act.
 */
public class MapCommand {
    public IncludePointsCommand includePoints;

    /**
     * How include-points moves the camera; a padding given here replaces the call's.
     */
    public static class IncludePointsCommand {
        public boolean keepRotate;
        public boolean keepBearing;
        public boolean moveWithAnim;
        public IncludePadding padding;
    }
}
