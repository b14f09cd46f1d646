/** Stand-in for the video SDK's MIME type helper (image editor): which picture types it can read, and which are GIFs. */
package com.taobao.taopai.business.image.task;

public class MimeTypeCompat {

    public static boolean isGIFType(String mimeType) {
        return "image/gif".equalsIgnoreCase(mimeType);
    }

    /** JPEG, PNG, WebP, BMP and GIF pictures; an unknown (null) type counts as readable. */
    public static boolean isSupportType(String mimeType) {
        if (mimeType == null) {
            return true;
        }
        String t = mimeType.toLowerCase(java.util.Locale.ROOT);
        return t.equals("image/jpeg") || t.equals("image/jpg") || t.equals("image/png") || t.equals("image/webp")
                || t.equals("image/bmp") || t.equals("image/x-ms-bmp") || t.equals("image/gif");
    }
}
