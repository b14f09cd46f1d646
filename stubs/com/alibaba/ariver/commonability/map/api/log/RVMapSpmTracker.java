package com.alibaba.ariver.commonability.map.api.log;

import android.content.Context;

import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.Map;

/**
 * Stand-in for the mini-app map component's exposure tracker: records that a map part (its spm
 * id, in a business frame, with parameters) was shown.
 */
public interface RVMapSpmTracker extends Proxiable {

    void expose(Context context, String spmId, String bizCode, Map<String, String> params);
}
