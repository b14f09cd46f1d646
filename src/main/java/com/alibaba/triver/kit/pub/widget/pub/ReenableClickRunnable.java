/*
 * Posted by BonusClickListener with a 1000 ms delay; re-enables the task entry button that the tap
 * disabled.
 */
package com.alibaba.triver.kit.pub.widget.pub;

class ReenableClickRunnable implements Runnable {
    final BonusClickListener listener;

    ReenableClickRunnable(BonusClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.bonusAction.taskEntryButton.setEnabled(true);
    }

}
