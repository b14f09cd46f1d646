/*
 * Declares a popup that shows text with an icon or an action link, may be cancelable, and can be
 * shown and dismissed.
 */
package com.taobao.share.core.globalpop;

import android.view.View;

public interface ISharePop {

    void setContent(String content, String iconUrl);

    void setContentWithAction(String content, String actionContent, View.OnClickListener listener);

    void setCancelable(boolean cancelable);

    void show();

    void dismiss();
}
