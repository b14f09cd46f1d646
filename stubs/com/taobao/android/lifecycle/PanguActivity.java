package com.taobao.android.lifecycle;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the Pangu lifecycle library's PanguActivity: the base activity of the app, an AppCompatActivity that adds no behaviour here. */
public class PanguActivity extends AppCompatActivity {
}
