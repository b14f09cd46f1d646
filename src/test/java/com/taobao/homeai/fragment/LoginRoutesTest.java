/*
 * Opens login routes in FragmentContainerActivity by passing them as the target extra, with the
 * login router rules registered before each test. The invitation-code tests point the gateway at a
 * reply file for the tac execute API. They check the six-character rule on the submit button, the
 * verified flag kept in the ihomeHP preferences, and the error tip and its colour. They also check
 * that replies arriving after the page is destroyed change nothing. tearDown clears the answers
 * property and destroys any host still open.
 */
package com.taobao.homeai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.taobao.homeai.activity.FragmentContainerActivity;
import com.taobao.homeai.foundation.utils.LtSharedPreferencesUtil;
import com.taobao.homeai.view.BreathableInputTextView;
import com.taobao.ihomed.R;
import com.taobao.router.core.FragmentRouter;
import com.talvario.test.MainLooperWait;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoginRoutesTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /**
     * Holds the host that open started, so tearDown can destroy it. It is null once a test has
     * destroyed the host itself.
     */
    private ActivityController<FragmentContainerActivity> controller;

    @Before
    public void registerRoutes() {
        // as the application does at start
        FragmentRouter.addRouterRule(new LoginRouterRules());
    }

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private FragmentContainerActivity open(String route) {
        Intent intent = new Intent();
        intent.putExtra("target", route);
        controller = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
        // Idling lets the route's fragment be added before callers look for it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void theLoginRouteOpensTheSignInPageAndWithoutASignOnAppItOffersTheDownload() {
        FragmentContainerActivity activity = open("ihome://m.ihome.com/login");
        assertNotNull(activity.findFragment(CustomSsoFragment.class));

        activity.findViewById(R.id.common_aliuser_login_sso_btn_ll).performClick();

        // Robolectric records each dialog shown, and the latest one is the alert the sign-on
        // button raised.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("请先下载[手机淘宝]后进行授权登录", Shadows.shadowOf(dialog).getMessage().toString());
        dialog.dismiss();
    }

    @Test
    public void aFullCodeIsAcceptedAndKeptAsVerified() throws Exception {
        answer("Y", "");
        // The flag starts as the string false, so the wait below only ends once the accepted reply
        // writes true.
        LtSharedPreferencesUtil.putString("ihomeHP", "verifyInvitation", "false");
        FragmentContainerActivity activity = open("ihome://m.ihome.com/verifyInvitation");
        VerifyInvitationFragment page = activity.findFragment(VerifyInvitationFragment.class);
        assertNotNull(page);
        Button submit = activity.findViewById(R.id.action_submit);
        BreathableInputTextView input = activity.findViewById(R.id.edit_query);

        // a five-letter code cannot be sent
        input.setText("AB12C");
        assertFalse(submit.isEnabled());
        // Six characters enable the button.
        input.setText("AB12CD");
        assertTrue(submit.isEnabled());
        submit.performClick();

        // The flag is written only after the reply is handled, so the test polls it for up to 2000
        // and then asserts it.
        MainLooperWait.idleUntil(2000, () -> "true".equals(
                LtSharedPreferencesUtil.getSharedPreference("ihomeHP").getString("verifyInvitation", null)));
        assertEquals("true", LtSharedPreferencesUtil.getSharedPreference("ihomeHP").getString("verifyInvitation", null));
    }

    @Test
    public void aRefusedCodeShowsTheServersReasonInTheErrorColour() throws Exception {
        answer("N", "邀请码无效");
        FragmentContainerActivity activity = open("ihome://m.ihome.com/verifyInvitation");
        BreathableInputTextView input = activity.findViewById(R.id.edit_query);
        TextView tip = activity.findViewById(R.id.edit_query_tip);

        input.setText("ZZ99ZZ");
        activity.findViewById(R.id.action_submit).performClick();

        // The tip changes only after the reply is handled, so the test polls until it shows the
        // server's resultCode.
        MainLooperWait.idleUntil(2000, () -> "邀请码无效".contentEquals(tip.getText()));
        assertEquals("邀请码无效", tip.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.login_verify_invitation_error), tip.getCurrentTextColor());
        // retyping below six characters clears the error
        input.setText("ZZ9");
        // Shortening the code below six characters turns the tip back to white.
        assertEquals(Color.WHITE, tip.getCurrentTextColor());
    }

    @Test
    public void aReplyThatComesAfterTheCodePageWasClosedIsDropped() throws Exception {
        LtSharedPreferencesUtil.putString("ihomeHP", "verifyInvitation", "false");
        // a refusal of the gateway
        File dir = answers.newFolder();
        // The first reply is a gateway-level refusal with no data.
        Files.write(new File(dir, "mtop.taobao.aihome.tac.execute_1.0.json").toPath(),
                "{\"ret\":[\"FAIL_BIZ_INVITE::邀请码无效\"]}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", dir.getPath());
        // The page is destroyed right after submitting, before the looper has run the reply.
        submitAndLeaveBeforeTheReply();
        // an acceptance
        answer("Y", "");
        // Even an accepted code that arrives after the page is gone must leave the flag at false.
        submitAndLeaveBeforeTheReply();

        assertEquals("false", LtSharedPreferencesUtil.getSharedPreference("ihomeHP").getString("verifyInvitation", null));
    }

    private void submitAndLeaveBeforeTheReply() {
        FragmentContainerActivity activity = open("ihome://m.ihome.com/verifyInvitation");
        BreathableInputTextView input = activity.findViewById(R.id.edit_query);
        input.setText("ZZ99ZZ");
        activity.findViewById(R.id.action_submit).performClick();
        // Destroying before idling is the point: only the idle below delivers the reply, after the
        // page is gone. controller is set to null so tearDown does not destroy it a second time.
        controller.pause().stop().destroy();
        controller = null;
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(String isSuccess, String resultCode) throws Exception {
        // Each call uses a new folder, so a second answer never rewrites the first one's file. The
        // property just moves to the new folder.
        File dir = answers.newFolder();
        // isSuccess and resultCode sit under data, then a fixed numeric key, then data again.
        // resultCode is the text the page shows for a refused code.
        Files.write(new File(dir, "mtop.taobao.aihome.tac.execute_1.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"2018120301\":{\"data\":{\"isSuccess\":\"" + isSuccess
                        + "\",\"resultCode\":\"" + resultCode + "\"}}}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", dir.getPath());
    }
}
