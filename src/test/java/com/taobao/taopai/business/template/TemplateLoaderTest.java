/*
 * Writes a template.json that breaks off mid-object into a temporary folder and expects
 * TemplateLoader.readModel to throw for that folder.
 */
package com.taobao.taopai.business.template;

import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TemplateLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aTemplateThatIsNotJsonFailsToLoad() throws Exception {
        File dir = folder.newFolder("template");
        // The text stops right after a key and its colon, so it is not complete JSON.
        Files.write(new File(dir, "template.json").toPath(), "{\"videoSlice\":".getBytes(StandardCharsets.UTF_8));

        try {
            new TemplateLoader(dir).readModel();
            // fail throws an AssertionError, which is an Error rather than an Exception, so the
            // catch below cannot swallow it.
            fail("expected the parse error");
        } catch (Exception expected) {
        }
    }
}
