package com.alibaba.triver.tools;

/**
 * Stand-in for the mini-app tools' analyzer page of the start procedure's log lines (flowLog) (see AnalyzerTextFragment).
 */
public class AppStartProcedureFragment extends AnalyzerTextFragment {

    public static AppStartProcedureFragment newInstance() {
        return new AppStartProcedureFragment();
    }

    @Override
    String marker() {
        return "flowLog";
    }
}
