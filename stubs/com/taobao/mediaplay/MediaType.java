/** Stand-in for the media-play engine's MediaType: the kind of media a MediaPlayCenter plays. */
package com.taobao.mediaplay;

public enum MediaType {
    VIDEO
}
