/*
 * Checks that CsvFileUtil.readRows returns only the data rows after the header and unquotes their
 * fields, and that readFirstRow returns just the header, both reading an in-memory UTF-8 stream.
 */
package com.taobao.ju.track.csv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class CsvFileUtilTest {

    @Test
    public void rowsFollowTheHeaderAndKeepQuotedCommas() {
        // The first data row quotes a field because it holds a comma, and the second doubles its
        // inner quotes; both must come back as plain text.
        String csv = "page,spm,args\nHome,a.b,\"x=1,y=2\"\nMine,a.c,\"say \"\"hi\"\"\"\n";
        // The header line is skipped, so three lines give two rows.
        List<String[]> rows = CsvFileUtil.readRows(new ByteArrayInputStream(csv.getBytes(StandardCharsets.UTF_8)));

        assertEquals(2, rows.size());
        assertArrayEquals(new String[]{"Home", "a.b", "x=1,y=2"}, rows.get(0));
        assertArrayEquals(new String[]{"Mine", "a.c", "say \"hi\""}, rows.get(1));
        // A fresh stream is built because readRows has already read the first one to its end.
        assertArrayEquals(new String[]{"page", "spm", "args"},
                CsvFileUtil.readFirstRow(new ByteArrayInputStream(csv.getBytes(StandardCharsets.UTF_8))));
    }
}
