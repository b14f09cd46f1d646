/*
 * Marker for draft handlers; adds nothing to the base contract.
 */
package com.taobao.taopai.business.module.ihome.windvane.draft;

import com.taobao.taopai.business.module.ihome.windvane.IIHomeWVAction;

public interface IIHomeDraftWVAction extends IIHomeWVAction {
}
