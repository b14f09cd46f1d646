/*
 * Per-card state handed to Dinamic event handlers: the card item, its index, the namespace that
 * selects the event center, and the page name used for click tracking.
 */
package com.taobao.android.bifrost.event.dinamic;

import android.text.TextUtils;

import com.taobao.android.bifrost.data.model.node.DataNode;

public class DinamicContext
{
                                             public DinamicContext(DataNode.ComponentItem item, int index, String nameSpace, String pageName)
                                             {
                                                 this.item = item;
                                                 this.index = index;
                                                 this.mNameSpace = nameSpace;
                                                 // A null or empty page name becomes
                                                 // "BIFROST_NORMAL", so mPageName is never empty when
                                                 // passed to tracking.
                                                 this.mPageName = TextUtils.isEmpty(pageName) ? "BIFROST_NORMAL" : pageName;
                                             }

                                             public DataNode.ComponentItem item;

                                             public int index;

                                             public String mNameSpace;
                                             public String mPageName;
}
