/*
 * An activity that finishes itself in onCreate; exitApp starts it with task-clearing flags before
 * killing processes.
 */
package com.talvario.tpdesigner.provision.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DesignerStubActivity extends AppCompatActivity {
    public static final String TAG = "DesignerStubActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 启动后立即结束
        finish();
    }
}
