package tb;

import com.taobao.android.publisher.util.RotateBitmapProcessor;

/**
 * Turns a loaded photo upright by the orientation its file records (the publisher's
 * RotateBitmapProcessor does it).
 */
public class PhotoBitmapProcessor extends RotateBitmapProcessor {
}
