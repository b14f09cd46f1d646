package com.alibaba.triver.impl;

import com.alibaba.ariver.kernel.common.RVProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mini-app container's start-up printer: keeps the hints that the runtime's
 * set-up prints (problems found while it starts), in order, for the environment check to show.
 */
public class InitializerPrinter implements RVProxy.Printer {

    private final List<String> hints = new ArrayList<>();

    @Override
    public synchronized void print(String message) {
        if (message != null) {
            hints.add(message);
        }
    }

    public synchronized List<String> getHint() {
        return new ArrayList<>(hints);
    }
}
