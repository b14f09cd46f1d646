/*
 * Callbacks MinePresenter uses to move a profile screen through its loading, refreshed and error
 * states.
 */
package com.talvario.designermine.viewinterfaces;

import com.talvario.base.IBaseUI;

public interface IMineView extends IBaseUI {

    void onRefresh();

    void onShowError();

    void onShowLoading();

}
