/*
 * Static helpers that build an HSAlertDialog with a title, a message and two or three buttons,
 * show it, and return the result of show. The first overload turns the message resource into a
 * string and delegates to the second with theme 0. The three-button overload builds its own dialog
 * with the default constructor and passes the message as a resource ID.
 */
package com.valrinor.talvario.helpers.views;

import android.app.Activity;
import android.content.DialogInterface;

public class WarningBoxHelper {

    public static HSAlertDialog popupConfirmBox(Activity activity, int resourceTitle, int resourceMessage, int resourceButton1, DialogInterface.OnClickListener button1Click, int resourceButton2, DialogInterface.OnClickListener button2Click) {
        return popupConfirmBox(activity, resourceTitle, activity.getResources().getString(resourceMessage), resourceButton1, button1Click, resourceButton2, button2Click, 0);
    }

    public static HSAlertDialog popupConfirmBox(Activity activity, int resourceTitle, CharSequence s, int resourceButton1, DialogInterface.OnClickListener button1Click, int resourceButton2, DialogInterface.OnClickListener button2Click, int theme) {
        // A theme of 0 selects the one-argument constructor; any other value is passed through as
        // the dialog theme.
        HSAlertDialog dialog = theme == 0 ? new HSAlertDialog(activity) : new HSAlertDialog(activity, theme);
        // Mapping here: button1 becomes the negative button and button2 the positive one, the
        // reverse of the three-button overload.
        dialog.setTitle(resourceTitle)
                .setMessage(s)
                .setPositiveButton(resourceButton2, button2Click)
                .setNegativeButton(resourceButton1, button1Click);
        return dialog.show();
    }

    public static HSAlertDialog popupConfirmBox(Activity activity, int resourceTitle, int resourceMessage, int resourceButton1, DialogInterface.OnClickListener button1Click, int resourceButton2, DialogInterface.OnClickListener button2Click, int resourceButton3, DialogInterface.OnClickListener button3Click) {

        HSAlertDialog dialog = new HSAlertDialog(activity);
        // Mapping here: button1 is positive, button2 negative and button3 neutral.
        dialog.setTitle(resourceTitle)
                .setMessage(resourceMessage)
                .setPositiveButton(resourceButton1, button1Click)
                .setNegativeButton(resourceButton2, button2Click)
                .setNeutralButton(resourceButton3, button3Click);
        return dialog.show();
    }
}
