/*
 * Shows a delete popup above a given anchor view, offset sideways, without a shadow background,
 * and forwards its delete tap to the caller.
 */
package com.talvario.android.designerbusiness.delpop;

import android.content.Context;
import android.view.View;

import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.enums.PopupPosition;

public class XpopUtils {

    public static void show(Context context, View location, final DeletePopupView.OnDeleteCallback deleteCallback) {
        final DeletePopupView popup = new DeletePopupView(context);
        // Wraps the caller's callback so the popup is dismissed after every delete tap, even when
        // deleteCallback is null.
        popup.setDeleteCallback(new DeletePopupView.OnDeleteCallback() {
            @Override
            public void onDelete() {
                if (deleteCallback != null) {
                    deleteCallback.onDelete();
                }
                popup.dismiss();
            }
        });
        // A static call, so the 200 value is set on XPopup itself rather than on this one builder.
        XPopup.setAnimationDuration(200);
        // The builder uses the anchor's own context; the context argument only creates the popup
        // view.
        new XPopup.Builder(location.getContext())
                .atView(location)
                .hasShadowBg(Boolean.FALSE)
                .hasStatusBar(true)
                .offsetX(100)
                .popupPosition(PopupPosition.Top)
                .asCustom(popup)
                .show();
    }
}
