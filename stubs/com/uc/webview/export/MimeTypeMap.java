/** Stand-in for the UC web-view kernel's MimeTypeMap: answers from the platform's MIME type table. */
package com.uc.webview.export;

public class MimeTypeMap {
    private static final MimeTypeMap INSTANCE = new MimeTypeMap();

    public static MimeTypeMap getSingleton() {
        return INSTANCE;
    }

    /** The extension of the url's last path segment ("a/b.png?x=1" gives "png"), or "" when none. */
    public static String getFileExtensionFromUrl(String url) {
        return android.webkit.MimeTypeMap.getFileExtensionFromUrl(url);
    }

    /** The MIME type of the extension, or null when the table does not know it. */
    public String getMimeTypeFromExtension(String extension) {
        return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
