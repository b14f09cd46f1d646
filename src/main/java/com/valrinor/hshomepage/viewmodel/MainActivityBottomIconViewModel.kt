package com.valrinor.hshomepage.viewmodel

import androidx.lifecycle.ViewModel
import com.valrinor.hsdesigncore.bean.AppHomeNavBarIconContentItem
import com.valrinor.hsdesigncore.manager.AppHomeNavBarIconResManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The bottom bar's icon config by tab code: the nav bar icons cached by
 * AppHomeNavBarIconResManager, or null while none are cached, in which case the local icons stay.
 */
class MainActivityBottomIconViewModel : ViewModel() {
    private val _iconConfig =
        MutableStateFlow<Map<String, AppHomeNavBarIconContentItem>?>(AppHomeNavBarIconResManager.getDataFromCache())
    val iconConfig: StateFlow<Map<String, AppHomeNavBarIconContentItem>?> = _iconConfig
}
