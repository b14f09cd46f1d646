/*
 * Holds a volatile cancel flag that cancel sets to true and nothing resets, so isCanceled sees it
 * from any thread.
 */
package com.talvario.network;

import com.talvario.network.interf.IMtopCancelable;
import com.talvario.network.interf.IMtopPolicyProcess;

public class MtopCancelableCall implements IMtopCancelable {
    public MtopCancelableCall(IMtopPolicyProcess process) {
    }

    private volatile boolean canceled = false;

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void cancel() {
        canceled = true;
    }
}
