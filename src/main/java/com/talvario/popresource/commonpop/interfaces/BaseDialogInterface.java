/*
 * Declares one hook that receives a dialog fragment together with a view to bind.
 */
package com.talvario.popresource.commonpop.interfaces;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public interface BaseDialogInterface {

    void bindView(DialogFragment thisFragment, View view);
}
