/** Stand-in for the picture-collage library's default saver (alipuzzle): writes the collage as a JPEG to a new file in the system's temporary folder. */
package com.taobao.ugcvision.alipuzzle.save;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DefaultSaver implements ISaver {

    @Override
    public void save(Bitmap collage, OnSaveCallback callback) {
        try {
            File file = File.createTempFile("collage", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                collage.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            callback.onSaved(file.getPath());
        } catch (IOException e) {
            callback.onFailed(e.getMessage());
        }
    }
}
