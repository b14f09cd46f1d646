package com.alibaba.triver.tools;

/**
 * Stand-in for the mini-app tools' analyzer page of the API calls' error log lines (errorLog) (see AnalyzerTextFragment).
 */
public class ApiCallProcedureFragment extends AnalyzerTextFragment {

    public static ApiCallProcedureFragment newInstance() {
        return new ApiCallProcedureFragment();
    }

    @Override
    String marker() {
        return "errorLog";
    }
}
