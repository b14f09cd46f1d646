package com.taobao.taopai.business.bizrouter.transaction;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the video SDK's RouterTransaction: what the router does with an activity result that comes back to a step. */
public abstract class RouterTransaction {
    public abstract void execute(int requestCode, int resultCode, Intent data, Activity activity);

    /** Whether the transaction is done and leaves the queue; by default it stays and runs on each later result (pop-all runs up to the entry). */
    public boolean isFinished() {
        return false;
    }
}
