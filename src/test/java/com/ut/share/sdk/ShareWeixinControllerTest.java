/*
 * Exercises ShareWeixinController under Robolectric in two ways. One test checks that it reads the
 * version code of an installed package. The other sends an image message, and it passes if
 * sendMessage finishes without throwing.
 */
package com.ut.share.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.ut.share.data.ShareData;
import com.ut.share.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ShareWeixinControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aControllerWithAnAppIdReadsTheInstalledWeixinVersion() {
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        weixin.versionCode = 1380;
        // Installs a package with version code 1380 under the package name the controller is
        // expected to query, so getWeixinVersionCode must return 1380.
        shadowOf(context.getPackageManager()).installPackage(weixin);

        assertEquals(1380, new ShareWeixinController(context, "wx1").getWeixinVersionCode());
    }

    /**
     * NATIVE graphics mode gives the bitmap real pixels for any scaling or compression done while
     * sending.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageAlreadyAtThumbnailSizeIsShared() {
        // A 150x150 bitmap, made immutable by copying it with isMutable false. The test only
        // requires that sending it completes.
        Bitmap image = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false);

        new ShareWeixinController(context, "wx1").sendMessage("t", "x", null, null, image, null,
                ShareData.MessageType.IMAGE, Constants.WEIXIN_SHARE_TYPE.WX_SHARE_TYPE_SESSION);
    }
}
