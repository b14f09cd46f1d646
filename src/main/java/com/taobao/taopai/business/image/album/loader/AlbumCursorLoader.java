/*
 * Loads the album list: it queries external MediaStore files for images of nonzero size, grouped
 * by bucket so that each row is one album with its image count. loadInBackground then adds an
 * "All" album row in front of those rows. Its count is the sum of the per-bucket counts, and its
 * cover path is the DATA of the first grouped row.
 */
package com.taobao.taopai.business.image.album.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

import com.taobao.taopai.business.image.album.entities.MediaAlbums;

public class AlbumCursorLoader extends CursorLoader {
    public static final String COLUMN_COUNT = "count";

    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    private static final String[] COLUMNS = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            COLUMN_COUNT,
    };

    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            "COUNT(*) AS " + COLUMN_COUNT,
    };

    private static final String[] SELECTION_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),};

    public AlbumCursorLoader(Context context) {
        // The selection closes the provider's WHERE parenthesis early and adds GROUP BY bucket_id,
        // so COUNT(*) in PROJECTION counts rows per bucket rather than over the whole table.
        super(context, QUERY_URI, PROJECTION, "media_type=? AND _size>0) GROUP BY (bucket_id",
              SELECTION_ARGS, "datetaken DESC");
    }

    @Override
    public Cursor loadInBackground() {
        Cursor albums = super.loadInBackground();

        // Uses COLUMNS, the plain column names, so the row's columns line up with the aliased
        // names the grouped query returns.
        MatrixCursor mAllAlbumCursor = new MatrixCursor(COLUMNS);

        int count = 0;
        String albumPath = null;
        if (albums != null) {
            while (albums.moveToNext()) {
                // Buckets with counts 3 and 5 give an All count of 8; no rows gives 0.
                count += albums.getInt(albums.getColumnIndex(COLUMN_COUNT));
            }

            // Rewinds after the counting pass. With no rows, albumPath stays null and the All row
            // has no cover path.
            if (albums.moveToFirst()) {
                albumPath = albums.getString(albums.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            }
        }
        mAllAlbumCursor.addRow(new String[] {
                MediaAlbums.All_BUCKET_ID, MediaAlbums.All_BUCKET_ID, "All", albumPath, String.valueOf(count), });
        // The All row comes first, so position 0 is the synthetic album and the real buckets
        // follow.
        return new MergeCursor(new Cursor[] { mAllAlbumCursor, albums });
    }
}
