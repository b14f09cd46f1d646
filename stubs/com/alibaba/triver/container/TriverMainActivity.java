package com.alibaba.triver.container;

/**
 * Stand-in for the mini-app container's activity that hosts an app in the main process (plain
 * host: the engine that renders the app is not present).
 */
public class TriverMainActivity extends TriverSubActivity {
}
