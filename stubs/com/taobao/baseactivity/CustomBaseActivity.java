/**
 * Stand-in for the host app framework's CustomBaseActivity: the base of the framework's screens,
 * an AppCompat activity.
 */
package com.taobao.baseactivity;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;

public class CustomBaseActivity extends AppCompatActivity {
    private String utPageName;
    private String enterAdv;
    private StatusBarHelper statusBarHelper;

    /** The page name this screen reports to analytics. */
    public void setUTPageName(String pageName) {
        utPageName = pageName;
    }

    public String getUTPageName() {
        return utPageName;
    }

    /** The page name recorded as this screen's entry. */
    public void setEnterAdv(String pageName) {
        enterAdv = pageName;
    }

    public String getEnterAdv() {
        return enterAdv;
    }

    /** Paints this screen's status bar. */
    public StatusBarHelper getStatusBarHelper() {
        if (statusBarHelper == null) {
            statusBarHelper = new StatusBarHelper();
        }
        return statusBarHelper;
    }

    public class StatusBarHelper {
        public void setStatusBarColor(String color) {
            getWindow().setStatusBarColor(Color.parseColor(color));
        }
    }
}
