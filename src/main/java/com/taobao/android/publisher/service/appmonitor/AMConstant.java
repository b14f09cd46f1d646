/*
 * Constants for app-monitor reports: error codes with matching message strings, measure point,
 * measure and dimension names, and the module name; getPixType buckets a pixel count into a
 * dimension value.
 */
package com.taobao.android.publisher.service.appmonitor;

public class AMConstant {

    public final static int CODE_REQUEST_IMAGE_ERROR = 10100;
    public final static int CODE_RECOMMAND_TAG_ERROR = 10102;
    public final static int CODE_SEARCH_TAG_ERROR = 10103;

    public final static int CODE_PUBLISH_ERROR = 10104;


    public final static int CODE_MOOD_PLACE_ERROR = 10105;

    public final static String MSG_REQUEST_IMAGE_ERROR = "Request_Image_Error";
    public final static String MSG_RECOMMAND_TAG_ERROR = "Suggest_Tag_Error";
    public final static String MSG_SEARCH_TAG_ERROR = "Search_Tag_Error";

    public final static String MSG_MOOD_PLACE_ERROR = "Mood_Place_Error";
    public final static String MSG_PUBLISH_ERROR = "Publish_Error";



    public final static String MPOINT_READ_IMAGE = "Read-Image";
    public final static String MPOINT_CONVERT_IMAGE = "Convert-Image";
    public final static String MPOINT_UPLOAD_IMAGE = "Upload-Image";
    public final static String MPOINT_POST = "Post";

    public final static String MEASURE_LOAD_TIME = "loadTime";

    public final static String DIMENSION_PIXELS_COUNT = "pixelsCountType";
    public final static String DIMENSION_IMAGE_COUNT = "imagesCount";

    /**
     * Bounds are inclusive: 1920x1080 = 2,073,600 gives "3", 500x500 = 250,000 gives "2", 400x400
     * = 160,000 gives "1", and a negative count gives "0"; NaN fails every comparison and also
     * gives "0".
     */
    public static String getPixType(float pixes) {
        if (pixes >= 1000 * 1000) {
            //100W 像素
            return "3";
        } else if (pixes >= 250000) {
            return "2";
            //25W 像素
        } else if (pixes >= 0 ) {
            return "1";
            //小于 25W 像素
        } else {
            return "0";
            //异常
        }
    }

    public final static String AMMODULE_NAME = "Flipped";

}
