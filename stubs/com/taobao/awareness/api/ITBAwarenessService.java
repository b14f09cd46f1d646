/** Stand-in for the awareness SDK's ITBAwarenessService: the service interface that the awareness module implements (rules with a trigger and a callback, executors), found through the service registry. */
package com.taobao.awareness.api;

import android.content.Context;

public interface ITBAwarenessService {
    /** Told when a registered rule's trigger fires (onCondition) and when the rule runs (onExecute). */
    interface IAwarenessCallback {
        boolean onCondition(String triggeredRule, String triggerParam);

        boolean onExecute(String params);
    }

    /** Told the data that fetchData asks for. */
    interface IDataFetchCallback {
    }

    int init(Context context);

    int shutdown(String bundleName);

    String registerRule(String bundleName, String ruleName, String ruleDesc, String triggerName, String triggerParams,
            IAwarenessCallback callback);

    int unRegisterRule(String bundleName, String uid);

    int doExecutor(String bundleName, String executorName, String executorParams);
}
