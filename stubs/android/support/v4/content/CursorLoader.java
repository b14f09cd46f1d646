package android.support.v4.content;

/** Stand-in for the Android support library's CursorLoader: the AndroidX one it became (androidx.loader.content.CursorLoader). */
public class CursorLoader extends androidx.loader.content.CursorLoader {
    public CursorLoader(android.content.Context context) {
        super(context);
    }

    public CursorLoader(android.content.Context context, android.net.Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
