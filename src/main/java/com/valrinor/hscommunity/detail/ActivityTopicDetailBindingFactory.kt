/*
 * Inflates the topic detail view binding by reflection with the activity's layout inflater, and
 * can also install the binding's root as the activity's content view.
 */
package com.valrinor.hscommunity.detail

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.valrinor.hscommunity.databinding.ActivityTopicDetailBinding

/**
 * 通过反射调用 [ActivityTopicDetailBinding.inflate]。
 */
class ActivityTopicDetailBindingFactory(
    private val activity: Activity,
    private val autoSet: Boolean,
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflate = ActivityTopicDetailBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
        )
        // The receiver can be null because the generated inflate method is static. When autoSet is
        // true, setContentView runs before the binding is returned.
        return (inflate.invoke(null, activity.layoutInflater) as ActivityTopicDetailBinding)
            .also { if (autoSet) activity.setContentView(it.root) }
    }
}
