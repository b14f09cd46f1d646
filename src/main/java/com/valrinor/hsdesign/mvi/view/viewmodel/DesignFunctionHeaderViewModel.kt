/*
 * Holds an AIGC page address that callers can read but only this class can reassign.
 */
package com.valrinor.hsdesign.mvi.view.viewmodel

import androidx.lifecycle.ViewModel

class DesignFunctionHeaderViewModel : ViewModel() {
    var aigcPageUrl: String = "https://m.designapp.example/aipage"
        private set

    suspend fun initAigcPageUrl() {
    }
}
