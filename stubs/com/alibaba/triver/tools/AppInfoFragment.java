package com.alibaba.triver.tools;

/**
 * Stand-in for the mini-app tools' analyzer page of the app's info map (see AnalyzerTextFragment).
 */
public class AppInfoFragment extends AnalyzerTextFragment {

    public static AppInfoFragment newInstance() {
        return new AppInfoFragment();
    }

    @Override
    String marker() {
        return null;
    }
}
