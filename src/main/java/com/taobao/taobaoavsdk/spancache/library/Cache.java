/*
 * Declares a byte cache that is read at offsets and grown by appending, and that tracks numbered
 * spans whose cached state can be queried and flagged, along with completion and total length.
 */
package com.taobao.taobaoavsdk.spancache.library;

public interface Cache {

    int read(byte[] buffer, long offset, int length) throws ProxyCacheException;

    void append(byte[] data, int length) throws ProxyCacheException;

    void close() throws ProxyCacheException;

    void complete() throws ProxyCacheException;

    int getLength() throws ProxyCacheException;

    int readSpanLength(int span) throws ProxyCacheException;

    boolean getSpans(int requestedSpan, int[] spans);

    boolean isSpanCached(int span, int spanBytes);

    void setSpanFlag(int span);

    int getSpanCount();

    boolean isCompleted();

    boolean hasSpan(int span);

}
