/**
 * Stand-in for the tracking library's CsvReader: reads a CSV stream record by record (fields split
 * at the delimiter, double-quoted fields may hold delimiters, line breaks and doubled quotes).
 */
package com.taobao.ju.track.csv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class CsvReader {
    private final BufferedReader reader;
    private final char delimiter;
    private String[] headers = new String[0];
    private String[] values = new String[0];

    public CsvReader(InputStream inputStream, char delimiter, Charset charset) {
        this.reader = new BufferedReader(new InputStreamReader(inputStream, charset));
        this.delimiter = delimiter;
    }

    /** Reads the first record as the headers; false at the end of the stream. */
    public boolean readHeaders() throws IOException {
        boolean read = readRecord();
        headers = values;
        values = new String[0];
        return read;
    }

    /** Reads the next record into getValues(); false at the end of the stream. */
    public boolean readRecord() throws IOException {
        String line = reader.readLine();
        if (line == null) {
            return false;
        }
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        while (true) {
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (quoted) {
                    if (c == '"') {
                        if (i + 1 < line.length() && line.charAt(i + 1) == '"') {
                            field.append('"');
                            i++;
                        } else {
                            quoted = false;
                        }
                    } else {
                        field.append(c);
                    }
                } else if (c == '"') {
                    quoted = true;
                } else if (c == delimiter) {
                    fields.add(field.toString());
                    field.setLength(0);
                } else {
                    field.append(c);
                }
            }
            if (!quoted) {
                break;
            }
            String next = reader.readLine();
            if (next == null) {
                break;
            }
            field.append('\n');
            line = next;
        }
        fields.add(field.toString());
        values = fields.toArray(new String[0]);
        return true;
    }

    public String[] getHeaders() {
        return headers;
    }

    public String[] getValues() {
        return values;
    }

    public void close() {
        try {
            reader.close();
        } catch (IOException ignored) {
        }
    }
}
