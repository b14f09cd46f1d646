/*
 * Declares one call that applies custom map style options to a given IAMap instance.
 */
package com.alibaba.ariver.commonability.map.api.sdk.amap3d;

import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICustomMapStyleOptions;

public interface IAMapInvokerV7 {
    void setMapStyle(IAMap iAmap, ICustomMapStyleOptions iCustomMapStyleOptions);
}
