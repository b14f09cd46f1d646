/*
 * Runs the subclass's runOnThread with state set to 1 while it runs and 2 once it returns; an
 * exception leaves state at 1.
 */
package com.elnenor.glfilter.base;

public abstract class AbsTask implements Runnable {

    private int state;

    @Override
    public void run() {
        state = 1;
        runOnThread();
        state = 2;
    }

    public abstract void runOnThread();
}
