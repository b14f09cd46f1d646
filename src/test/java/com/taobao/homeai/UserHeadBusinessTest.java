package com.taobao.homeai;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class UserHeadBusinessTest {

    @Test
    public void withoutAPhotoPickerInThisProgramTheAvatarChangeFailsAtOnce() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // as a page's bridge call hands it over
        WVCallBackContext page = new WVCallBackContext(null);
        UserHeadBusiness business = new UserHeadBusiness(activity, page);

        business.gotoPickHeadActivity();

        // no screen of this program answers the picker link, so the pick comes back cancelled
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Boolean.FALSE, page.getLastSuccess());
        // the error toast goes before the next test shows its own
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.destroy();
    }
}
