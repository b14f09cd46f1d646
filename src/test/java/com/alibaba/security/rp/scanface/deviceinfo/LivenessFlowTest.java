/*
 * Checks LivenessFlow's outcomes as delivered to an RpCallback: a started session that ends in an
 * error, the mapping of result codes to callbacks, the result JSON built from a finished session,
 * the upload-status test, and DeviceInfoFetcher's report. Outcome keeps only the latest callback,
 * so a test that reports several times checks each outcome before the next report overwrites it.
 */
package com.alibaba.security.rp.scanface.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.ImageResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.rp.scanface.RpCallback;
import com.alibaba.security.rp.scanface.beans.GlobalParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LivenessFlowTest {

    /** Keeps which callback method was told and the JSON it got. */
    static class Outcome implements RpCallback {
        /**
         * Name of the callback last called (error, network, success or cancel); it stays null
         * until any callback runs.
         */
        String kind;
        JSONObject json;

        private void set(String kind, JSONObject json) {
            this.kind = kind;
            this.json = json;
        }

        @Override
        public void onError(AuthContext authContext, JSONObject result) {
            set("error", result);
        }

        @Override
        public void onNetworkError(AuthContext authContext, JSONObject result) {
            set("network", result);
        }

        @Override
        public void onSuccess(AuthContext authContext, JSONObject result) {
            set("success", result);
        }

        @Override
        public void onUserCancel(AuthContext authContext, JSONObject result) {
            set("cancel", result);
        }
    }

    /**
     * Starts a flow on the Robolectric application with a verify token and bioSteps [1,2],
     * reporting to the given Outcome.
     */
    private static LivenessFlow startedFlow(Outcome outcome) throws Exception {
        GlobalParams params = new GlobalParams();
        params.verifyToken = "token";
        LivenessFlow flow = new LivenessFlow();
        flow.start(RuntimeEnvironment.getApplication(), new JSONObject("{\"bioSteps\":[1,2]}"), params, outcome);
        return flow;
    }

    @Test
    public void aLivenessSessionWithoutTheLivenessScreensEndsInAnError() throws Exception {
        Outcome outcome = new Outcome();
        startedFlow(outcome);
        // Idling runs whatever start left queued on the main thread; the session must then have
        // ended in onError with errorCode 2.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("error", outcome.kind);
        assertEquals(2, outcome.json.getInt("errorCode"));
    }

    @Test
    public void resultCodesMapToTheCallbackTheyMean() throws Exception {
        Outcome outcome = new Outcome();
        LivenessFlow flow = startedFlow(outcome);
        LivenessResult result = new LivenessResult();

        // One LivenessResult is reused with different setR values. 159 must lead to onUserCancel
        // with errorCode 4, and 101 to onError with errorCode 6.
        result.setR(159);
        flow.reportResult(null, result);
        assertEquals("cancel", outcome.kind);
        assertEquals(4, outcome.json.getInt("errorCode"));

        result.setR(101);
        flow.reportResult(null, result);
        assertEquals("error", outcome.kind);
        assertEquals(6, outcome.json.getInt("errorCode"));

        // With verifyLimited set, the same 101 is reported through onSuccess with errorCode 5
        // instead of as an error.
        flow.verifyLimited = true;
        flow.reportResult(null, result);
        assertEquals("success", outcome.kind);
        assertEquals(5, outcome.json.getInt("errorCode"));
    }

    @Test
    public void aSessionWithFiveActionsIsReported() throws Exception {
        Outcome outcome = new Outcome();
        GlobalParams params = new GlobalParams();
        params.verifyToken = "token";
        LivenessFlow flow = new LivenessFlow();
        flow.start(RuntimeEnvironment.getApplication(),
                new JSONObject("{\"bioSteps\":[1,2],\"bioEnableUpload\":false}"), params, outcome);
        LivenessResult result = new LivenessResult();
        result.setQi(image("big.jpg"));
        result.setGi(image("ref.jpg"));
        result.setLi(image("local.jpg"));
        // Five ActionResult entries are added for i from 1 to 5, each with an ImageResult path
        // action<i>.jpg; the checks below read the second and the fifth.
        for (int i = 1; i <= 5; i++) {
            ActionResult action = new ActionResult();
            action.setAt(i);
            action.getIs().add(image("action" + i + ".jpg"));
            result.getAs().add(action);
        }

        flow.handleResult(null, result);

        assertEquals("success", outcome.kind);
        JSONObject sent = outcome.json.getJSONObject("result");
        // The second entry's path must appear as movement_2.image_1, while movement_5 must have no
        // image_1.
        assertEquals("action2.jpg", sent.getJSONObject("movement_2").getString("image_1"));
        assertFalse(sent.getJSONObject("movement_5").has("image_1"));
    }

    /**
     * Builds an ImageResult from the given path string.
     */
    private static ImageResult image(String path) {
        ImageResult image = new ImageResult();
        image.setP(path);
        return image;
    }

    @Test
    public void onlyAnUploadStatusOfSuccessCountsAsUploaded() throws Exception {
        // Only an uploadStatus named UPLOAD_STATUS_SUCCESS counts. A FAIL name, a result without
        // uploadStatus and a null argument must all give false without throwing.
        assertTrue(LivenessFlow.isUploadSuccess(
                new JSONObject("{\"result\":{\"uploadStatus\":{\"name\":\"UPLOAD_STATUS_SUCCESS\"}}}")));
        assertFalse(LivenessFlow.isUploadSuccess(
                new JSONObject("{\"result\":{\"uploadStatus\":{\"name\":\"UPLOAD_STATUS_FAIL\"}}}")));
        assertFalse(LivenessFlow.isUploadSuccess(new JSONObject("{\"result\":{}}")));
        assertFalse(LivenessFlow.isUploadSuccess(null));
    }

    @Test
    public void deviceInfoIsReportedAsClientInfo() throws Exception {
        Outcome outcome = new Outcome();
        // getDeviceInfo takes its parameters as a JSON string, returns true and reports through
        // onSuccess with clientInfo.osName set to Android.
        assertTrue(DeviceInfoFetcher.getDeviceInfo("{\"verifyToken\":\"token\"}", outcome));

        assertEquals("success", outcome.kind);
        assertEquals("Android", outcome.json.getJSONObject("clientInfo").getString("osName"));
    }
}
