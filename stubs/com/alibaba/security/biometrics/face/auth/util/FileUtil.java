/** Stand-in for the face-liveness SDK's FileUtil: deletes a file by path (true when it is gone). */
package com.alibaba.security.biometrics.face.auth.util;

import java.io.File;

public class FileUtil {
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
