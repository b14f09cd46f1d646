/*
 * Exposes the current user profile and the first app person content entry as LiveData. On
 * construction it seeds the profile from UserProfileManager's cached model when one exists,
 * registers a listener that pushes later profile updates, and starts loading person content. Each
 * LanguageChangeEvent on HSBus starts that load again. onCleared unregisters the listener so the
 * manager no longer calls back into this instance.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.LanguageChangeEvent
import com.valrinor.hsprofile.UserProfileManager
import com.valrinor.hsprofile.utils.HsProfileUtils
import com.valrinor.hsprofileapi.interf.OnUserProfileUpdateListener
import com.valrinor.hsprofileapi.model.UserProfileModel

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class MyProfileViewModel : ViewModel() {

    companion object {
    }

    /**
     * Holds only the first element of a non-empty content result, and stays null until such a
     * result arrives.
     */
    private val appPersonContentLiveData = MutableLiveData<ResAppPersonContent>()

    val myProfileLiveData = MutableLiveData<UserProfileModel>()

    private val onUserProfileUpdateListener: OnUserProfileUpdateListener?

    init {
        var myProfileModel = UserProfileManager.getInstance().myProfileModel
        if (myProfileModel != null) {
            myProfileLiveData.value = myProfileModel
        }

        onUserProfileUpdateListener = object : OnUserProfileUpdateListener {
            override fun onUpdate(userProfileModel: UserProfileModel) {
                myProfileLiveData.value = userProfileModel
            }
        }
        UserProfileManager.getInstance().registerMyProfileUpdateListener(onUserProfileUpdateListener)

        if (appPersonContentLiveData.value == null) {
            startInitAppPersonContent()
        }

        // Reload the app person content whenever the language changes
        viewModelScope.launch {
            // This collector keeps running until viewModelScope is cancelled when the ViewModel is
            // cleared.
            HSBus.busImpl.bus.filterIsInstance<LanguageChangeEvent>().collect {
                startInitAppPersonContent()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        if (onUserProfileUpdateListener != null) {
            UserProfileManager.getInstance()
                .unregisterMyProfileUpdateListener(onUserProfileUpdateListener)
        }
    }

    fun startInitAppPersonContent() {
        HsProfileUtils.observeAppPersonContentChange(viewModelScope) {
            // Null or empty results are skipped, so the previous entry stays in place. For
            // example, a result with three items publishes only item 0.
            if (!it?.data.isNullOrEmpty()) {
                appPersonContentLiveData.value = it?.data!![0]
            }
        }
    }

    fun getAppPersonContentLiveData(): LiveData<ResAppPersonContent> = appPersonContentLiveData
}
