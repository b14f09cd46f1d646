/*
 * Builds the medals-detail binding on each call by reflectively invoking its static inflate with
 * the activity's layout inflater, optionally setting its root as the activity's content.
 */
package com.valrinor.hsprofile.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.valrinor.hsprofile.databinding.ActivityMedelsDetailBinding

class MedalsDetailBindingInflater(private val activity: Activity, private val autoSet: Boolean) :
    () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater: LayoutInflater = activity.layoutInflater
        // Calls the generated static inflate(LayoutInflater) of the binding class
        val binding = ActivityMedelsDetailBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, inflater) as ActivityMedelsDetailBinding
        // With autoSet false, the caller must attach binding.root itself.
        if (autoSet) activity.setContentView(binding.root)
        return binding
    }
}
