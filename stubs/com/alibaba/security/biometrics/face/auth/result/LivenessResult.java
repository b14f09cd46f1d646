/** Stand-in for the face-liveness SDK's LivenessResult: what a session gives back (result code, quality, global and local frames, actions, recognition result and background check), put in the callback Bundle under "K_RESULT_DATA". */
package com.alibaba.security.biometrics.face.auth.result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LivenessResult implements Serializable {
    private int r;
    private ImageResult qi;
    private ImageResult gi;
    private ImageResult li;
    private List<ActionResult> as = new ArrayList<>();
    private int recognizeResult = -1;
    private float recognizeResultScore;
    private String edgeDetectResult;

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public ImageResult getQi() {
        return qi;
    }

    public void setQi(ImageResult qi) {
        this.qi = qi;
    }

    public ImageResult getGi() {
        return gi;
    }

    public void setGi(ImageResult gi) {
        this.gi = gi;
    }

    public ImageResult getLi() {
        return li;
    }

    public void setLi(ImageResult li) {
        this.li = li;
    }

    public List<ActionResult> getAs() {
        return as;
    }

    public int getRecognizeResult() {
        return recognizeResult;
    }

    public void setRecognizeResult(int recognizeResult) {
        this.recognizeResult = recognizeResult;
    }

    public float getRecognizeResultScore() {
        return recognizeResultScore;
    }

    public void setRecognizeResultScore(float recognizeResultScore) {
        this.recognizeResultScore = recognizeResultScore;
    }

    public String getEdgeDetectResult() {
        return edgeDetectResult;
    }

    public void setEdgeDetectResult(String edgeDetectResult) {
        this.edgeDetectResult = edgeDetectResult;
    }

    /** The session detail as a JSON string: result code, action types and recognition result. */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("r", r);
            JSONArray actions = new JSONArray();
            for (ActionResult action : as) {
                actions.put(action.getAt());
            }
            json.put("as", actions);
            json.put("recognizeResult", recognizeResult);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /** End time (ms) and retry count of the session. */
    private long et;
    private int rt;

    public long getEt() { return et; }

    public void setEt(long et) { this.et = et; }

    public int getRt() { return rt; }

    public void setRt(int rt) { this.rt = rt; }
}
