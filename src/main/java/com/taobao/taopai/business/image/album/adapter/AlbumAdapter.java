/*
 * Binds each row of an album cursor to an inflated album item view. bindView turns the current row
 * into a MediaAlbums through valueOf, then fills in the album name, the formatted item count and a
 * cover thumbnail loaded through the shared image loader. The cursor must carry the bucket id,
 * display name, data and "count" columns that valueOf reads.
 */
package com.taobao.taopai.business.image.album.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.image.Pissarro;
import com.taobao.taopai.business.image.adaptive.image.ImageOptions;
import com.taobao.taopai.business.image.album.entities.MediaAlbums;

public class AlbumAdapter extends CursorAdapter {

    /**
     * Kept for resource lookups in bindView, which reads its strings from this context rather than
     * from the one passed in.
     */
    private Context mContext;

    /**
     * Built once and reused for every cover, so each cover is requested at 300 by 300.
     */
    private ImageOptions mOptions = new ImageOptions.Builder().asThembnail().override(300, 300).build();

    public AlbumAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        mContext = context;
    }

    public AlbumAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        mContext = context;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.taopai_album_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        MediaAlbums mAlbum = MediaAlbums.valueOf(cursor);
        TextView mAlbumDisplayName = (TextView) view.findViewById(R.id.album_display_name);
        mAlbumDisplayName.setText(mAlbum.getBucketDisplayName(mContext));

        TextView mAlbumDisplayTotal = (TextView) view.findViewById(R.id.album_total);
        mAlbumDisplayTotal.setText(String.format(mContext.getString(R.string.taopai_pissarro_album_total), mAlbum.getCount()));

        ImageView mAlbumCover = (ImageView) view.findViewById(R.id.album_cover);
        Pissarro.getImageLoader().display(mAlbum.getCoverPath(), mOptions, mAlbumCover);
    }
}
