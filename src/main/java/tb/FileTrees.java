package tb;

import java.io.File;

/**
 * Deletes a file or a folder with all it holds.
 */
class FileTrees {

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
