package com.taobao.android.publisher.base;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the publisher SDK's base screen: a plain AppCompat activity. */
public class BaseActivity extends AppCompatActivity {
}
