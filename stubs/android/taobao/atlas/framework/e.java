/** Stand-in for the Atlas bundle framework's file helper (short-named in the framework): deletes a directory with all it holds. */
package android.taobao.atlas.framework;

import java.io.File;

public class e {
    public static void deleteDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }
}
