/*
 * Inflates the share dialog's layout binding whenever invoked, returning a new binding on each
 * call.
 */
package com.valrinor.hsdesigncore.share

import android.view.LayoutInflater
import com.valrinor.hsdesigncore.databinding.HsDialogShareDesignBinding

internal class BindingInitializer(private val dialog: ShareDesignDialog) :
    () -> HsDialogShareDesignBinding {

    override fun invoke(): HsDialogShareDesignBinding {
        // The inflater uses the dialog's context, so the layout inflates with that context's theme
        // and resources.
        val initInflater = LayoutInflater.from(dialog.context)
        return HsDialogShareDesignBinding.inflate(initInflater)
    }

}
