/*
 * A shared callback that does nothing, for places that need a Unit action.
 */
package com.valrinor.search.viewmodels

internal object EmptyUiAction : () -> Unit {
    override fun invoke() {
    }
}
