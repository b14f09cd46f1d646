/*
 * Runs the sign-in screens in Robolectric and covers several paths: the route from HSLogin.login
 * to the portal, the portal's buttons and fragments, the account form's button state, the register
 * and questionnaire screens, the remembered-account view, the broadcast path back to a waiting
 * callback, and the manifest's locale receiver. The HSLogin singleton and its receivers are reset
 * after each test. Before each test the static list of open activities is emptied, because
 * activities from earlier tests belong to a sandbox that is already torn down.
 */
package com.talvario.valrinor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talvario.test.DesignerLoginReset;
import com.talvario.valrinor.HSLoginReceiver;
import com.talvario.android.common.ApiCenter;
import com.talvario.hsloginapi.ILoginCallback;
import com.talvario.valrinor.utils.HSLoginBroadcastUtil;
import com.valrinor.hsprofile.HSProfileApiImpl;
import com.valrinor.hsprofileapi.IHSProfileApi;
import com.valrinor.talvario.helpers.broadcast.LanguageReceiver;
import java.util.ArrayList;
import java.util.List;
import com.talvario.valrinor.HSHistoryLogin;
import com.talvario.valrinor.HSLogin;
import com.talvario.valrinor.R;
import com.talvario.valrinor.fragments.HSHistoryLoginFragment;
import com.talvario.valrinor.fragments.HSLoginPortalFragment;
import com.talvario.valrinor.fragments.HSRegisterFragment;
import com.talvario.valrinor.fragments.HSSnsLoginFragment;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class HSLoginScreensTest {

    /**
     * HSLogin registers its receiver with the process-wide LocalBroadcastManager, and the launcher sets up its
     * HSLogin once per process: after each test, the test's receivers go and the process's HSLogin is back.
     */
    private final HSLogin processLogin = HSLogin.mInstance;
    /**
     * Taken when JUnit constructs this test's instance, before any test body registers a receiver,
     * so the list holds only the process's own receivers.
     */
    private final List<Object> processReceivers = DesignerLoginReset.receivers(RuntimeEnvironment.getApplication());

    @After
    public void dropLoginReceiver() throws Exception {
        // Drops only the receivers added during this test and restores the singleton, so the
        // receiver registered in the callback test cannot deliver into later tests.
        DesignerLoginReset.unregister(RuntimeEnvironment.getApplication(),
                receiver -> receiver instanceof HSLoginReceiver && !processReceivers.contains(receiver));
        HSLogin.mInstance = processLogin;
    }


    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // screens of earlier tests are gone with their sandbox
        ActivityHelper.ACTIVITY_LIST.clear();
    }

    @Test
    public void loginOpensThePortalThroughItsRoute() {
        // A null callback still opens the portal; the start is looked up on the application's
        // shadow rather than on an activity's.
        HSLogin.getInstance().login(null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HSLoginPortalActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void portalEmailButtonOpensSignUpThenSignInAfterTheSwitch() {
        HSLoginPortalActivity portal = Robolectric.buildActivity(HSLoginPortalActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Before the switch, the email button opens the sign-up screen.
        portal.findViewById(R.id.login_with_email).performClick();
        Intent first = shadowOf(portal).getNextStartedActivity();
        assertEquals(HSRegisterActivity.class.getName(), first.getComponent().getClassName());

        // Tapping sign-up flips the portal to sign-in, so the same email button then opens the
        // account sign-in screen.
        portal.findViewById(R.id.tv_sign_up).performClick();
        portal.findViewById(R.id.login_with_email).performClick();
        Intent second = shadowOf(portal).getNextStartedActivity();
        assertEquals(HSAccountLoginActivity.class.getName(), second.getComponent().getClassName());
    }

    @Test
    public void signInIsEnabledOnlyWithAccountAndPassword() {
        HSAccountLoginActivity activity = Robolectric.buildActivity(HSAccountLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText account = activity.findViewById(R.id.editTextUserNameSignIn);
        EditText password = activity.findViewById(R.id.editTextPasswordSignIn);

        assertFalse(activity.findViewById(R.id.btnSendSignIn).isEnabled());
        // Each setText runs the field's text listeners synchronously, so the button state can be
        // checked right after the call.
        account.setText("ann@example.com");
        assertFalse(activity.findViewById(R.id.btnSendSignIn).isEnabled());
        password.setText("secret");
        assertTrue(activity.findViewById(R.id.btnSendSignIn).isEnabled());
        // Emptying either field disables the button again, so the rule depends on both fields and
        // not on the order in which they were filled.
        account.setText("");
        assertFalse(activity.findViewById(R.id.btnSendSignIn).isEnabled());
    }

    @Test
    public void questionnaireOpensWithStartDisabled() {
        QuestionnaireActivity activity = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.btnStart).isEnabled());
    }

    @Test
    public void portalHostsThePortalFragmentWithItsSnsButtons() {
        HSLoginPortalActivity portal = Robolectric.buildActivity(HSLoginPortalActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The portal's fragment is the first top-level fragment; its child manager holds the SNS
        // fragment in snsContainer.
        Fragment fragment = portal.getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment instanceof HSLoginPortalFragment);
        Fragment sns = fragment.getChildFragmentManager().findFragmentById(R.id.snsContainer);
        assertTrue(sns instanceof HSSnsLoginFragment);
        // The email button belongs to the SNS fragment's view, and that is how the portal's email
        // test can find it through the activity.
        assertNotNull(sns.getView().findViewById(R.id.login_with_email));
    }

    @Test
    public void registerHostsTheRegisterForm() {
        HSRegisterActivity activity = Robolectric.buildActivity(HSRegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment instanceof HSRegisterFragment);
        assertNotNull(fragment.getView().findViewById(R.id.btnRegister));
    }

    @Test
    public void aRememberedAccountOpensTheHistoryLoginInPlaceOfTheSnsButtons() {
        // Stores a remembered user's names and an e-mail login; the portal reads them when it
        // builds its fragments.
        HSHistoryLogin.updateHistoryLoginUserInfo("{\"avatarUrl\":\"\",\"firstName\":\"Ann\",\"lastName\":\"Lee\"}");
        HSHistoryLogin.updateLoginInfo("email", "ann@example.com", null);
        HSLoginPortalActivity portal = Robolectric.buildActivity(HSLoginPortalActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment fragment = portal.getSupportFragmentManager().getFragments().get(0);
        Fragment history = fragment.getChildFragmentManager().findFragmentById(R.id.loginContainer);
        assertTrue(history instanceof HSHistoryLoginFragment);
        // The shown name is the first name and the last name joined with no separator.
        assertEquals("AnnLee", String.valueOf(((android.widget.TextView) history.getView().findViewById(R.id.tvName)).getText()));
    }

    @Test
    public void theLoginBroadcastsReachTheWaitingCallbackThroughTheRegisteredReceiver() {
        // Registers the profile API implementation in ApiCenter under its interface before the
        // sign-in broadcast is handled.
        ApiCenter.put(IHSProfileApi.class, new HSProfileApiImpl());
        List<String> events = new ArrayList<>();
        // Registers the receiver that turns the broadcasts into callback calls; teardown removes
        // it again because it is not in the snapshot.
        HSLogin.getInstance().registerLoginReceiver();
        HSLogin.getInstance().login(new ILoginCallback() {
            @Override public void onLoginSuccess() { events.add("success"); }
            @Override public void onLoginFailed() { events.add("failed"); }
            @Override public void onLogout() { events.add("logout"); }
            @Override public void onLoginCancel() { events.add("cancel"); }
            @Override public void onRegisterSuccess() { events.add("register"); }
        });
        HSLoginBroadcastUtil.sendLoginSucceedBroadcast();
        // The callback is one-shot: a later logout reaches nobody.
        HSLoginBroadcastUtil.sendLogoutBroadcast();
        shadowOf(Looper.getMainLooper()).idle();
        // Only "success" arrives: the succeed broadcast uses up the callback, and the later logout
        // finds none.
        assertEquals(java.util.Arrays.asList("success"), events);
    }

    @Test
    public void theManifestsLanguageReceiverFollowsALocaleChange() {
        Intent changed = new Intent(Intent.ACTION_LOCALE_CHANGED);
        // Checks that the manifest declares a receiver for the locale-change action before the
        // test calls the receiver directly.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(changed));
        LanguageReceiver receiver = new LanguageReceiver();
        receiver.onReceive(RuntimeEnvironment.getApplication(), changed);
        // Under the sandbox's default locale the receiver records the language tag "en-US".
        assertEquals("en-US", receiver.lastLan);
    }
}
