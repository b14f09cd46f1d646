/*
 * Adds no members to Media and exists only as its own subtype.
 */
package com.talvario.android.gallery.pick.datasource;

import com.taobao.android.mediapick.media.Media;

public class CameraMedia extends Media {
}
