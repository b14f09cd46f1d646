/** Stand-in for the user-tracking SDK's VirtualActivity: stands in the main process for a page (container) that runs in another process, so page tracking has an Activity to report. */
package com.ut.mini.multiprocess.model;

import android.app.Activity;

public class VirtualActivity extends Activity {
}
