/*
 * Checks how the scan result processor answers a scan made inside a scanner activity. When the
 * launch intent names a callback action, the processor broadcasts the converted result under that
 * action and finishes the scanner. Otherwise it reports the result as unhandled and leaves the
 * scanner open.
 */
package com.talvario.designerwindmill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MaScanType;
import com.taobao.android.scancode.common.object.ScancodeResult;
import com.taobao.android.scancode.common.object.ScancodeType;
import com.talvario.designerwindmill.scan.TRScanResultProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TRScanResultProcessorTest {

    @Test
    public void theScanGoesBackToTheScreenThatAskedAndTheScannerCloses() {
        // The processor reads "callback_action" from the scanner's launch intent and uses it as
        // the action of its broadcast.
        Intent launch = new Intent().putExtra("callback_action", "test.scan.callback");
        Activity scanner = Robolectric.buildActivity(Activity.class, launch).setup().get();

        // TB_ANTI_FAKE is expected to come back as ScancodeType.ANTI_FAKE in the broadcast.
        boolean handled = new TRScanResultProcessor().processResult(scanner, new MaScanResult("abc", MaScanType.TB_ANTI_FAKE));

        assertTrue(handled);
        assertTrue(scanner.isFinishing());
        // The application shadow records every broadcast sent; the last one is taken as the
        // processor's answer.
        List<Intent> sent = shadowOf(scanner.getApplication()).getBroadcastIntents();
        Intent answer = sent.get(sent.size() - 1);
        assertEquals("test.scan.callback", answer.getAction());
        // The result travels as a Serializable extra under "callback_result" and keeps the scanned
        // text as its code.
        ScancodeResult result = (ScancodeResult) answer.getSerializableExtra("callback_result");
        assertEquals(ScancodeType.ANTI_FAKE, result.type);
        assertEquals("abc", result.code);
    }

    @Test
    public void withoutACallbackActionTheResultIsLeftToOthers() {
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();

        // The scanner has no extras, so there is no action to answer to; false leaves the QR
        // result to other handlers, and the scanner stays open.
        assertFalse(new TRScanResultProcessor().processResult(scanner, new MaScanResult("abc", MaScanType.QR)));
        assertFalse(scanner.isFinishing());
    }
}
