/*
 * An open-entry event whose constructor takes a NodeBundle but reads nothing from it.
 */
package com.taobao.android.detail.sdk.event.basic;

import com.taobao.android.detail.sdk.event.misc.BaseOpenEntryEvent;
import com.taobao.android.detail.sdk.model.node.NodeBundle;

public class OpenTaxDescEvent extends BaseOpenEntryEvent {
    public OpenTaxDescEvent(NodeBundle nodeBundle){
    }
}
