/*
 * Writes a zip with one 20000-byte entry of seeded random bytes, cuts the file to half its length,
 * and expects unzip to throw IOException rather than return normally.
 */
package com.taobao.taopai.utils;

import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TPFileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aCutOffArchiveFailsToUnzip() throws Exception {
        File zip = folder.newFile("music.zip");
        byte[] data = new byte[20000];
        // Random bytes barely compress, so the stored entry stays large and halving the file cuts
        // into its data, not just the trailing directory.
        new Random(1).nextBytes(data);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("track.mp3"));
            out.write(data);
        }
        try (RandomAccessFile file = new RandomAccessFile(zip, "rw")) {
            file.setLength(file.length() / 2);
        }

        try {
            TPFileUtils.unzip(zip, folder.newFolder("out"), false);
            // This line is reached only if unzip returned without an exception.
            fail("a cut-off archive was taken as unzipped");
        } catch (IOException expected) {
        }
    }
}
