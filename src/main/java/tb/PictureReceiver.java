package tb;

import androidx.annotation.Nullable;

/**
 * Told each picture the camera takes: its encoded bytes and the tag it was taken with.
 */
public interface PictureReceiver {
    void onPictureTaken(byte[] data, @Nullable Object tag);
}
