/*
 * Builds ViewBinding instances lazily, on first access, either through the static bind or inflate
 * method found by reflection or through a bind function passed in.
 */
package com.talvario.android.binding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * LoginFragmentBinding.bind
 */
fun <T : ViewBinding> Class<T>.bind(view: View): T {
    // The receiver is null because bind is static; the cast is unchecked.
    return getMethod("bind", View::class.java).invoke(null, view) as T
}

fun <T : ViewBinding> Fragment.viewBindings2(bindMethod: (view: View) -> T) : Lazy<T> = lazy {
    bindMethod(this.requireView())
}

/**
 * Inflates T through its generated static inflate(LayoutInflater) method.
 */
inline fun <reified T : ViewBinding> Activity.viewBindings(autoSet: Boolean): Lazy<T> = lazy {
    var inflate = T::class.java.getMethod("inflate", LayoutInflater::class.java)

    var layoutInflater = layoutInflater
    var result = inflate.invoke(null, layoutInflater) as T
    if (autoSet) {
        setContentView(result.root)
    }

    result
}
