/** Stand-in for the A/B test SDK's FileUtils: reads a whole file as text. */
package com.alibaba.ut.abtest.internal.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

public class FileUtils {
    public static String toString(File file, Charset charset) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), charset);
    }
}
