package com.alibaba.triver;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the mini-app container's activity that hosts a mini-app in the main process (plain
 * host: the engine that renders the app is not present).
 */
public class TriverActivity extends FragmentActivity {
}
