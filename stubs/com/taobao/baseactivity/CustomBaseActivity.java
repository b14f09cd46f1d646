/**
 * Stand-in for the host app framework's CustomBaseActivity: the base of the framework's screens,
 * an AppCompat activity.
 */
package com.taobao.baseactivity;

import android.support.v7.app.AppCompatActivity;

public class CustomBaseActivity extends AppCompatActivity {
}
