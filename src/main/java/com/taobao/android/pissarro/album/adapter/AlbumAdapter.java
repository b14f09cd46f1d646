/*
 * Binds each row of an album cursor to an inflated list item. The row is read into a MediaAlbums
 * value, whose display name and item count fill two text views and whose cover path goes to the
 * shared image loader. Both constructors build the same preview image options once, and every
 * bindView call reuses them.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.adaptive.image.ImageOptions;
import com.taobao.taopai.business.image.album.entities.MediaAlbums;

public class AlbumAdapter extends CursorAdapter {

  private Context mContext;

  private ImageOptions mOptions;

  public AlbumAdapter(Context context, Cursor c, boolean autoRequery) {
    super(context, c, autoRequery);
    ImageOptions.Builder builder = new ImageOptions.Builder();
    builder.setPreview();
    builder.setOverrideSize(300, 300);
    // Covers load as previews capped at 300 by 300, so each thumbnail stays small.
    mOptions = builder.build();
    mContext = context;
  }

  public AlbumAdapter(Context context, Cursor c, int flags) {
    super(context, c, flags);
    ImageOptions.Builder builder = new ImageOptions.Builder();
    builder.setPreview();
    builder.setOverrideSize(300, 300);
    mOptions = builder.build();
    mContext = context;
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    // CursorAdapter has already moved the cursor to the row being bound, so valueOf reads just
    // that row.
    MediaAlbums media = MediaAlbums.valueOf(cursor);
    TextView display = view.findViewById(R.id.album_display_name);
    display.setText(media.getBucketDisplayName(mContext));
    TextView total = view.findViewById(R.id.album_total);
    // The album's item count is the argument to the localized format string.
    total
        .setText(
            String.format(mContext.getString(R.string.pissarro_album_total), media.getCount()));
    ImageView cover = view.findViewById(R.id.album_cover);
    Pissarro.getImageLoader().display(media.getCoverPath(), mOptions, cover);
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
    // Passing false for attachToRoot lets the list attach the row itself while the parent still
    // supplies the layout params.
    return LayoutInflater.from(context)
        .inflate(R.layout.pissarro_album_item, viewGroup, false);
  }
}
