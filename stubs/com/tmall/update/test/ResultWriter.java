/** Stand-in for the older app-update SDK test kit's ResultWriter: writes the step results to a text file (as the newer kit's FileUtils.writeFile). */
package com.tmall.update.test;

import java.io.File;
import java.io.IOException;

public class ResultWriter {
    public static void write(String text, File file) throws IOException {
        com.taobao.update.test.FileUtils.writeFile(text, file);
    }
}
