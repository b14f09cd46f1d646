/*
 * Delegates a Fragment property to a ViewBinding that is bound to the fragment's view on first
 * read and then cached. The init coroutine adds an observer to each view lifecycle the fragment
 * publishes, and that observer clears the cache when the view is destroyed, so a later read binds
 * the newer view.
 */
package com.talvario.android.binding

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.collect
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T: ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingClass: Class<T>
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    init {
        fragment.lifecycleScope.launchWhenCreated () {
            fragment.viewLifecycleOwnerLiveData.asFlow().collect { lifecycleOwner ->
                lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        // Dropping the binding here keeps it from holding a destroyed view;
                        // removing the observer makes it fire only once.
                        binding = null
                        owner.lifecycle.removeObserver(this)
                    }
                })
            }
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (thisRef.lifecycle.currentState == Lifecycle.State.DESTROYED) {
        }
        // Binding calls requireView, so a first read with no view present throws.
        if (binding == null) {
            val viewBindingClass = viewBindingClass
            val view = thisRef.requireView()
            val viewBinding = viewBindingClass.bind(view)
            this.binding = viewBinding
            return viewBinding
        } else {
            return binding!!
        }
    }
}
