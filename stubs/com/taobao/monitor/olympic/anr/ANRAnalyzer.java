package com.taobao.monitor.olympic.anr;

/** Stand-in for the strict-mode monitor's ANR analyzer: there are no ANR traces to analyse here. */
public class ANRAnalyzer {
    public void execute() {
    }
}
