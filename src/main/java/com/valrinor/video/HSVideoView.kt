package com.valrinor.video

fun wrapVideoFrame(url: String?, w: Int, h: Int): String? {
    if (url == null) return null
    // Only URLs ending in lowercase mp4 get the JPEG snapshot query, e.g. w=100, h=50 appends
    // "w_100,h_50"; others pass through unchanged.
    if (url.endsWith("mp4")) {
        return "${url}?x-oss-process=video/snapshot,t_0,f_jpg,w_$w,h_$h,m_fast"
    }
    return url
}
