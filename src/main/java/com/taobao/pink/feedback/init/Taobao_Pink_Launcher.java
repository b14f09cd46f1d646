/*
 * Initialises the feedback launcher singleton with the application context; the params map is
 * accepted but never read.
 */
package com.taobao.pink.feedback.init;

import android.app.Application;

import com.taobao.pink.feedback.FeedbackLauncher;

import java.io.Serializable;
import java.util.HashMap;

public class Taobao_Pink_Launcher implements Serializable {
    public void init(Application app, HashMap<String, Object> params) {
        (FeedbackLauncher.getInstance()).init(app.getApplicationContext());
    }
}
