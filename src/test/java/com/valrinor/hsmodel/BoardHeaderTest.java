/*
 * Opens ModelBoardDetailActivity for a board whose passed-in info says 2 items, while the
 * gateway's favorites detail answer says 5 and lists one model whose image is a local PNG file.
 * The answer is served from a temporary directory. The test waits until the header shows "5
 * models" and the background holds a decoded bitmap, so the header must follow the answer rather
 * than the intent's data. The profile and login APIs are put into ApiCenter first, and the answers
 * property is cleared after each test.
 */
package com.valrinor.hsmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.test.MainLooperWait;
import com.talvario.valrinor.LoginAppModule;
import com.valrinor.hsmodel.model.ModelBoardInfo;
import com.valrinor.hsprofile.ProfileAppModule;
import com.valrinor.hsprofileapi.IHSProfileApi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A board's detail shows the answer's count and its first model's picture in the header. */
@RunWith(RobolectricTestRunner.class)
public class BoardHeaderTest {

    /**
     * JUnit deletes this folder after each test, taking the picture and the answer file with it.
     */
    @Rule
    public final TemporaryFolder answers = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    @Test
    public void theHeaderShowsTheAnswersCountAndTheFirstModelsPicture() throws Exception {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ApiCenter.put(IHSProfileApi.class, ProfileAppModule.INSTANCE.profileApi());
        ApiCenter.put(IHSLoginApi.class, LoginAppModule.INSTANCE.loginApi());
        File picture = answers.newFile("sofa.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8x8 ARGB bitmap written as a PNG gives the image loading a real file to decode,
            // so the header's ImageView can end up with a BitmapDrawable.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File dir = answers.newFolder();
        Files.write(new File(dir, "mtop.valrinor.mobile.app.favorites.detail.get_1.0.json").toPath(),
                ("{\"data\":{\"id\":\"b1\",\"name\":\"Kitchen\",\"itemCount\":\"5\",\"productIdList\":[{\"id\":\"m1\",\"image\":\""
                        + picture.getPath() + "\"}]}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", dir.getPath());

        // The board passed in says "2" items, so a "5 models" header can only come from the
        // answer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModelBoardDetailActivity.class)
                .putExtra("data", new ModelBoardInfo("b1", "Kitchen", "2", 0, null, "u1", 0));
        ActivityController<ModelBoardDetailActivity> detail = Robolectric.buildActivity(ModelBoardDetailActivity.class, intent).setup();
        try {
            TextView count = detail.get().getBinding().tvDesignCount;
            // Loading finishes later, so the main looper runs until both the count text and the
            // bitmap are present or 5000 ms pass. The asserts that follow then report which of the
            // two failed.
            MainLooperWait.idleUntil(5000, () -> "5 models".contentEquals(count.getText())
                    && detail.get().getBinding().ivBg.getDrawable() instanceof BitmapDrawable);
            assertEquals("5 models", count.getText().toString());
            assertTrue(detail.get().getBinding().ivBg.getDrawable() instanceof BitmapDrawable);
        } finally {
            detail.pause().stop().destroy();
        }
    }
}
