/** Stand-in for the video SDK's pose preview dialog (template preview): a plain dialog in the given theme that closes on a tap outside its content. */
package com.taobao.taopai.business.edit.template.templateshow;

import android.app.Dialog;
import android.content.Context;

public class PoseShowDialog extends Dialog {

    public PoseShowDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
    }
}
