/*
 * Builds the medal-list layout binding from the activity's layout inflater and can also install
 * the binding's root as the activity's content view.
 */
package com.valrinor.hsprofile.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.valrinor.hsprofile.databinding.ActivityMedelsListBinding

class MedalsListActivityViewBindingInflater(private val activity:Activity, private val autoSet:Boolean):()->ViewBinding {
    override fun invoke(): ViewBinding {
        // Calls the generated static inflate(LayoutInflater) of the binding class reflectively
        val bindingInstance = ActivityMedelsListBinding::class.java.getMethod("inflate",
            LayoutInflater::class.java).invoke(
                null,activity.layoutInflater) as ActivityMedelsListBinding
        // When autoSet is false, the caller must attach the root view itself. The binding is
        // returned in both cases.
        if (autoSet) {
            activity.setContentView(bindingInstance.root)
        }
        return bindingInstance
    }
}
