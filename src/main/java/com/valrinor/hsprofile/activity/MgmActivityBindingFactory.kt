/*
 * Builds the ActivityMgmBinding for an activity whenever invoked, calling the binding class's
 * static inflate(LayoutInflater) through reflection with the activity's inflater.
 */
package com.valrinor.hsprofile.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.valrinor.hsprofile.databinding.ActivityMgmBinding

class MgmActivityBindingFactory(private val activity: Activity, private val autoSet: Boolean) :
    () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        // Inflate the binding by reflection
        val inflateMethod = ActivityMgmBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        val inflated = inflateMethod.invoke(null, layoutInflater)
        val binding = inflated as ActivityMgmBinding
        // When autoSet is false, the caller must attach binding.root itself.
        if (autoSet) {
            activity.setContentView(binding.root)
        }
        return binding
    }
}
