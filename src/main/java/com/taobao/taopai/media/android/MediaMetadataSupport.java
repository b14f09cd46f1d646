/*
 * Reads a media file's duration in milliseconds through Android's MediaMetadataRetriever. Each
 * overload adds one step: parse a metadata key as a long, point the retriever at a path, create
 * and release a retriever, and finally turn any failure into a caller-supplied default.
 */
package com.taobao.taopai.media.android;

import android.media.MediaMetadataRetriever;

public class MediaMetadataSupport
{
    static public long getLong(MediaMetadataRetriever retriever,int which) throws Exception
    {
        String value=retriever.extractMetadata(which);
        // When the key is absent, extractMetadata returns null and parseLong throws
        // NumberFormatException, so callers get an exception rather than zero.
        return Long.parseLong(value);
    }

    static public long getDurationMillis(MediaMetadataRetriever retriever) throws Exception
    {
        return getLong(retriever,MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    static public long getDurationMillis(MediaMetadataRetriever retriever,String path) throws Exception
    {
        retriever.setDataSource(path);
        return getDurationMillis(retriever);
    }

    static public long getDurationMillis(String path) throws Exception
    {
        MediaMetadataRetriever retriever=new MediaMetadataRetriever();
        try {
            return getDurationMillis(retriever,path);
        }
        finally{
            // Runs in finally, so the retriever is released whether setDataSource or parsing
            // throws.
            retriever.release();
        }
    }

    static public long getDurationMillis(String path,long defval)
    {
        try {
            // Any exception leaves defval unchanged; a missing file with defval -1 returns -1.
            defval=getDurationMillis(path);
        }
        catch(Exception ignore){
            // do nothing
        }

        return defval;
    }
}
