/** Stand-in for the video SDK's script file helpers: reads a whole text file (UTF-8). */
package com.taobao.taopai.script.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class IOUtils {

    public static String readFromFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
