/*
 * Builds File objects under the app's external DCIM files directory.
 */
package com.valrinor.common.system;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileManager {
    /**
     * cameraPath is appended as plain text, so it should start with a separator. mkdirs creates
     * any missing parent directories and leaves an existing directory as it is.
     */
    public static File getDirectory(Context context, String cameraPath){
        // Create the storage directory if it does not exist
        File dirPath = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        File dir = new File(dirPath + cameraPath);
        dir.mkdirs();
        return dir;
    }

    /**
     * Only the directory is created here. The returned File names fileName inside it, and this
     * method does not create that file.
     */
    public static File mikFile(Context context, String cameraPath, String fileName){
        File dir = getDirectory(context, cameraPath);
        return new File(dir, fileName);
    }

    public static File createFile(Context context, String cameraPath, String fileName){
        return mikFile(context, cameraPath, fileName);
    }
}
