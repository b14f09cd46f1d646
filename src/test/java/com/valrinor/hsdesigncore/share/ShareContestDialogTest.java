/*
 * Opens the points-share contest card through HSShareUtils.shareContestForPoints, with the
 * gateway's designShare answer served from a temporary directory. The answer's madeInDesc arrives
 * as "Made in Valrinor APP", and the card must show "Made in Valrinor App" with a
 * TextAppearanceSpan running to the end. tearDown clears the answers property and the cached share
 * info, unregisters the activity and destroys it.
 */
package com.valrinor.hsdesigncore.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.test.MainLooperWait;
import com.valrinor.hsdesigncore.R;
import com.valrinor.hsdesigncore.utils.HSShareUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The contest's points-share card, as publishing a contest design opens it, with the share texts from the gateway. */
@RunWith(RobolectricTestRunner.class)
public class ShareContestDialogTest {

    /**
     * Kept in a field so tearDown can unregister and destroy the activity after the test.
     */
    private ActivityController<FragmentActivity> screen;

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
        HSShareUtils.INSTANCE.setMShareInfo(null);
        ActivityHelper.removeActivity(screen.get());
        screen.pause().stop().destroy();
    }

    @Test
    public void theCardStylesTheAppNameWhereTheShareTextEndsWithIt() throws Exception {
        File answers = Files.createTempDirectory("answers").toFile();
        // The file is named after the gateway API and its version, so the answers directory serves
        // this JSON for that request.
        Files.write(new File(answers, "mtop.valrinor.mobile.app.config.designShare.get_1.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"madeInDesc\":\"Made in Valrinor APP\"}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", answers.getPath());
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().visible();
        ActivityHelper.addActivity(screen.get());

        HSShareUtils.shareContestForPoints("", "u1", "d1", "v5", "c1", "12345", "Share to earn points", null,
                "Done", "Share", null, null, null);
        // The card appears only after the answer is handled, so the main looper runs until the
        // latest dialog is a ShareContestDialog or 5000 ms pass.
        MainLooperWait.idleUntil(5000, () -> ShadowDialog.getLatestDialog() instanceof ShareContestDialog);

        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        CharSequence appName = ((TextView) card.findViewById(R.id.tvAppName)).getText();
        assertEquals("Made in Valrinor App", appName.toString());
        Spanned styled = (Spanned) appName;
        TextAppearanceSpan span = styled.getSpans(0, appName.length(), TextAppearanceSpan.class)[0];
        // Offset 8 is the length of "Made in ", so the span covers exactly "Valrinor App".
        assertEquals(8, styled.getSpanStart(span));
        assertEquals(appName.length(), styled.getSpanEnd(span));
    }
}
