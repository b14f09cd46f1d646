package com.taobao.taopai.business.bizrouter;

import android.support.v7.app.AppCompatActivity;

/** Stand-in for the video SDK's router base activity: the app-compat activity that the editor's screens are built on. */
public class BaseControllerActivity extends AppCompatActivity {
}
