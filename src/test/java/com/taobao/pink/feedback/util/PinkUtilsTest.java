/*
 * Checks that PinkUtils.compressImages gives back the same path, and leaves the bytes untouched,
 * when a file named .jpg holds text that cannot be decoded as an image.
 */
package com.taobao.pink.feedback.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PinkUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aFileThatIsNoImageIsLeftAsItWasByTheCompression() throws Exception {
        File file = folder.newFile("notes.jpg");
        byte[] content = "plain notes, not an image".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), content);
        // With invalid data disallowed, Robolectric's BitmapFactory fails on the text instead of
        // returning a placeholder bitmap, so compression meets an unreadable image.
        ShadowBitmapFactory.setAllowInvalidImageData(false);

        assertEquals(file.getPath(), PinkUtils.compressImages(file.getPath()));
        // Comparing the bytes, not only the returned path, shows the file was not rewritten.
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }
}
