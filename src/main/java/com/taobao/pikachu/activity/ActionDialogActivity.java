/*
 * Shows a confirm/cancel dialog whose texts come from the query parameters of the launching
 * intent's URI, and can report the user's choice back by local broadcast. onCreate parses the URI
 * into dialog arguments and callback fields, then shows an ActionServiceDialogFragment with this
 * activity as its listener. The fragment's buttons call confirm() or cancel(). Each of these sends
 * the result when broadcasting is enabled and then finishes the activity. The back key is routed
 * to cancel() as well.
 */
package com.taobao.pikachu.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.pikachu.R;
import com.taobao.pikachu.adapter.PikaBaseActivity;

public class ActionDialogActivity extends PikaBaseActivity implements ActionServiceDialogFragment.OnActionDialogListener {

    private ActionServiceDialogFragment dialogFragment;
    /**
     * Set only when both the "from" and "fromAction" parameters are present. Without it,
     * sendResult sends nothing.
     */
    private boolean broadcastEnabled = false;
    private Bundle dialogArgs;
    /**
     * Action string of the callback broadcast, taken from the "fromAction" query parameter.
     */
    private String fromAction;
    /**
     * Optional id that is echoed back in the result, so the receiver can match the reply to its
     * request.
     */
    private String seqId;

    /**
     * Returns false only for a null intent. A URI with no parameters still returns true and leaves
     * dialogArgs null, so the fragment falls back to its default texts.
     */
    private boolean parseIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        if (uri != null) {
            String args = uri.getQueryParameter("args");
            if (!TextUtils.isEmpty(args)) {
                // Malformed JSON in "args" is printed and ignored, leaving dialogArgs null instead
                // of failing the launch.
                try {
                    JSONObject argsObject = JSON.parseObject(args);
                    if (argsObject != null) {
                        // These keys are the ones the fragment reads. A key missing from the JSON
                        // stores null, which the fragment treats like an empty string and replaces
                        // with its default.
                        dialogArgs = new Bundle();
                        dialogArgs.putString("title", argsObject.getString("title"));
                        dialogArgs.putString("msg", argsObject.getString("msg"));
                        dialogArgs.putString("confirmTitle", argsObject.getString("confirmTitle"));
                        dialogArgs.putString("cancelTitle", argsObject.getString("cancelTitle"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            fromAction = uri.getQueryParameter("fromAction");
            String from = uri.getQueryParameter("from");
            if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(fromAction)) {
                broadcastEnabled = true;
            }

            seqId = uri.getQueryParameter("seqId");
        }
        return true;
    }

    /**
     * For confirm with seqId "7", the broadcast extra "result" holds a JSON object with ret
     * "success", data "{\"result\":\"confirm\"}" and seqId "7". "ret" is "success" for both
     * outcomes, and "data" is a nested JSON string, not an object.
     */
    private void sendResult(boolean success) {
        if (broadcastEnabled && !TextUtils.isEmpty(fromAction)) {
            Intent callbackIntent = new Intent(fromAction);
            JSONObject resultObject = new JSONObject();
            resultObject.put("ret", "success");
            JSONObject callbackDataObject = new JSONObject();
            if (success) {
                callbackDataObject.put("result", "confirm");
            } else {
                callbackDataObject.put("result", "cancel");
            }
            resultObject.put("data", callbackDataObject.toJSONString());
            if (!TextUtils.isEmpty(seqId)) {
                resultObject.put("seqId", seqId);
            }
            callbackIntent.putExtra("result", resultObject.toJSONString());
            // A local broadcast reaches only receivers registered inside this app's process for
            // the fromAction action.
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
            localBroadcastManager.sendBroadcast(callbackIntent);
        }
    }

    @Override
    public void cancel() {
        sendResult(false);
        finish();
    }

    @Override
    public void confirm() {
        sendResult(true);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Drawable d = getResources().getDrawable(R.drawable.pika_space);
        getWindow().setBackgroundDrawable(d);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getSupportActionBar().hide();

        boolean parseResult = parseIntent(getIntent());
        if (!parseResult) {
            finish();
        }

        setContentView(R.layout.pika_main_layout);
        // The window is stretched to the full screen after the content is set, and the dialog
        // fragment is then shown over it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogFragment = new ActionServiceDialogFragment();
        if (dialogArgs != null) {
            dialogFragment.setArguments(dialogArgs);
        }
        dialogFragment.setOnActionDialogListener(this);
        dialogFragment.show(getSupportFragmentManager(), "actionServiceDialogFragment");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and reported as a cancel, so a listening caller still gets a
        // result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.cancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
