/*
 * Marker interface that adds no methods beyond IBaseUI.
 */
package com.valrinor.hscommunity.iview;

import com.talvario.base.IBaseUI;

public interface CommunityView extends IBaseUI {

}
