/*
 * Checks SoLoaderUtils.checkPatchFile against PatchObjects built by patchFor, whose size and md5
 * strings are checked against the patch file on disk. Each outcome is a SoLoaderConstants value
 * compared by identity. The outcomes covered are success, a wrong size, a wrong checksum, a
 * missing file, and an object with an empty size.
 */
package com.taobao.soloader;

import static org.junit.Assert.assertSame;

import com.taobao.soloader.object.PatchObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SoLoaderUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Fills every field the check may read; only the file, the size and the md5 vary between
     * cases.
     */
    private PatchObject patchFor(File file, String size, String md5) {
        PatchObject patch = new PatchObject();
        patch.baseVersion = "1.0.0";
        patch.patchVersion = "12";
        patch.downloadUrl = "https://example.invalid/libfoo.so";
        patch.size = size;
        patch.md5 = md5;
        patch.patchFilePath = file.getPath();
        return patch;
    }

    @Test
    public void aDownloadedPatchPassesOnlyWithItsSizeAndChecksum() throws Exception {
        File so = folder.newFile("libfoo.so");
        // "native" is 6 bytes in UTF-8, so size "6" matches and "7" does not.
        Files.write(so.toPath(), "native".getBytes(StandardCharsets.UTF_8));
        // The checksum is computed by the same utility, so the success case does not hard-code it.
        String md5 = SoLoaderUtils.computeMd5(so);

        assertSame(SoLoaderConstants.SUCCESS, SoLoaderUtils.checkPatchFile(patchFor(so, "6", md5)));
        assertSame(SoLoaderConstants.SO_FILE_SIZE_IS_INVALID, SoLoaderUtils.checkPatchFile(patchFor(so, "7", md5)));
        // The right size with checksum "0" is refused as a checksum failure, so a size match alone
        // is not enough.
        assertSame(SoLoaderConstants.SO_FILE_MD5_IS_INVALID, SoLoaderUtils.checkPatchFile(patchFor(so, "6", "0")));
    }

    @Test
    public void aPatchWhoseChecksumBeginsWithZeroPasses() throws Exception {
        File so = folder.newFile("libbar.so");
        // "native3" is 7 bytes, matching size "7".
        Files.write(so.toPath(), "native3".getBytes(StandardCharsets.UTF_8));

        // The expected hex string starts with zeros, so passing means the comparison keeps all 32
        // characters as written, leading zeros included.
        assertSame(SoLoaderConstants.SUCCESS,
                SoLoaderUtils.checkPatchFile(patchFor(so, "7", "00c0bb663b50334dca98d42f56df3829")));
    }

    @Test
    public void aPatchWithoutItsFileOrFieldsIsRefused() throws Exception {
        File missing = new File(folder.getRoot(), "gone.so");
        // The file was never created, so the missing-file code comes back even though size and md5
        // are set.
        assertSame(SoLoaderConstants.FILE_NOT_FIND, SoLoaderUtils.checkPatchFile(patchFor(missing, "6", "x")));
        // newFile() creates an empty file with a generated name. With size "", the object itself
        // is refused.
        assertSame(SoLoaderConstants.SO_OBJECT_IS_INVALID, SoLoaderUtils.checkPatchFile(patchFor(folder.newFile(), "", "x")));
    }
}
