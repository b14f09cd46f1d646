/*
 * Drains a byte stream or reader into a String, decoding bytes as UTF-8; the input is read to its
 * end but not closed.
 */
package com.taobao.taopai.business.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

public class IOUtil {

    public static String toString(InputStream istream) throws IOException {
        Reader reader = new InputStreamReader(istream, StandardCharsets.UTF_8);
        return toString(reader);
    }

    public static String toString(Reader reader) throws IOException {
        StringWriter writer = new StringWriter();
        char[] buffer = new char[4096];
        int size;

        // Copies 4096-char chunks until read returns -1 at end of input.
        while (true) {
            size = reader.read(buffer);

            if (size < 0) {
                break;
            }

            writer.write(buffer, 0, size);
        }

        return writer.toString();
    }

}
