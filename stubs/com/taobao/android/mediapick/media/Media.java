/** Stand-in for the media picker library's Media: one item the picker lists (its MediaStore id and mime type), with a free tag for the caller. */
package com.taobao.android.mediapick.media;

import java.io.Serializable;

public class Media implements Serializable {
    /** MediaStore row id; 0 for an item that is no store row (a camera tile). */
    public long id;
    public String mimeType;
    /** Whatever the caller hangs on the item (a camera client, a selection mark); not serialized. */
    public transient Object tag;
}
