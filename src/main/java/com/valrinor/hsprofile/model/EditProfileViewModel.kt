/*
 * Keeps an editable copy of the signed-in user's profile, lets the screen change its fields and
 * avatar, and sends the result to the server on save. Two copies are read from the profile manager
 * when the view model is created: one is a fixed baseline and the other lives in
 * editProfileModelLiveData, where the edit methods change it in place. Each edit reaches
 * considerUpdateSaveEnableStatus, which enables saving only while the edited copy differs from the
 * baseline. For gender it gets there through the save-enable mediator, and only while that
 * mediator is observed. Avatar upload and commitSave each set the loading flag and clear it in
 * their async callback. commitSave reports success as a one-shot event and shows failures as
 * toasts.
 */
package com.valrinor.hsprofile.model

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.HSRemoteExceptionHandler
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.QuestCenterUpdateTaskStatusEvent
import com.valrinor.hsprofile.UserProfileManager
import com.valrinor.hsprofile.request.UpdateProfileRequest
import com.valrinor.hsprofileapi.model.UserGender
import com.valrinor.hsprofileapi.model.UserProfileModel
import com.talvario.appinfo.AppGlobals
import com.talvario.base.arch.Event
import com.talvario.commonview.CommonWidgetManager
import com.talvario.network.TalvarioMtopfit
import com.talvario.network.interf.IMtopResponse
import com.talvario.network.interf.IRequestCallback
import com.talvario.uploader.TalvarioUploadManager
import com.talvario.uploader.entity.UploadRequest
import com.talvario.uploader.entity.UploadStatus
import com.taobao.hsresource.R

class EditProfileViewModel : ViewModel() {

    /**
     * Baseline for the save-enable check and for the diff in commitSave. It is a val and the code
     * here never writes to it, so it stays as the profile was at creation. It is null when no
     * profile is loaded.
     */
    private val originProfileModel: MutableUserProfileModel? = UserProfileManager.getInstance().myProfileModel?.toMutable()
    /**
     * A separate toMutable() result that the edit methods change in place. When no profile is
     * loaded it is null, and every on*Update method below returns early.
     */
    private val editProfileModelLiveData: MutableLiveData<MutableUserProfileModel?> = MutableLiveData(UserProfileManager.getInstance().myProfileModel?.toMutable())

    /**
     * Each call builds a new mapped LiveData that turns every emission into an immutable copy. The
     * name and description edits change the model without setting the value again, so only avatar
     * and gender changes emit here.
     */
    fun getEditProfileLiveData(): LiveData<UserProfileModel?> {
        return editProfileModelLiveData.map { mutableModel ->
            mutableModel?.toImmutable()
        }
    }

    /**
     * Recomputes save status on every emission of the edit model, but only while something
     * observes this mediator. The text edits call the check directly instead.
     */
    private val _saveEnableLiveData: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(editProfileModelLiveData) { mutableModel ->
            considerUpdateSaveEnableStatus(mutableModel)
        }
    }
    val saveEnableLiveData: LiveData<Boolean> = _saveEnableLiveData

    private val _editProfileResultEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val editProfileResultEvent: LiveData<Event<Boolean>> = _editProfileResultEvent

    private val _loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val loadingLiveData: LiveData<Boolean> = _loadingLiveData

    /**
     * Loading stays true until the upload reports finished. A finished Complete status with a null
     * result leaves the model unchanged.
     */
    fun onAvatarUpdate(localPath: String?) {

        _loadingLiveData.value = true
        val uploadRequest: UploadRequest = UploadRequest.Builder()
            .setFilePath(localPath)
            .build()
        TalvarioUploadManager.getInstance().startUpload(uploadRequest) { uploadStatus ->
            if (uploadStatus.isFinished) {
                if (uploadStatus.status == UploadStatus.Status.Complete) {
                    uploadStatus.result?.let { uploadResult ->
                        val originUrl = uploadResult.fileUrl
                        // Mutates the model in place and sets the value again, so edit-profile
                        // observers get a new emission and save status is refreshed.
                        editProfileModelLiveData.value?.apply {
                            this.avatarUrl = originUrl
                            considerUpdateSaveEnableStatus(this)
                            editProfileModelLiveData.value = this
                        }
                    }
                }
                if (uploadStatus.status == UploadStatus.Status.Error) {
                    CommonWidgetManager.defaultToastKit()
                        .showShort(AppGlobals.getApplication().getString(R.string.common_error_server_wrong_try_again))
                }
                // Cleared for every finished status, including ones that are neither Complete nor
                // Error.
                _loadingLiveData.value = false
            }
        }
    }

    fun onFirstNameUpdate(firstName: String?) {
        // A missing model makes this a no-op, and a null name is stored as an empty string. The
        // value is not set again, so save status is updated by the direct call.
        val mutableProfileModel: MutableUserProfileModel = editProfileModelLiveData.value ?: return
        mutableProfileModel.firstName = firstName ?: ""
        considerUpdateSaveEnableStatus(mutableProfileModel)
    }

    fun onLastNameUpdate(lastName: String?) {
        // Same rules as onFirstNameUpdate: no-op without a model, and null becomes "".
        val mutableProfileModel: MutableUserProfileModel = editProfileModelLiveData.value ?: return
        mutableProfileModel.lastName = lastName ?: ""
        considerUpdateSaveEnableStatus(mutableProfileModel)
    }

    fun onDescUpdate(desc: String?) {
        // Same rules as the name edits, applied to the description.
        val mutableProfileModel: MutableUserProfileModel = editProfileModelLiveData.value ?: return
        mutableProfileModel.userDescription = desc ?: ""
        considerUpdateSaveEnableStatus(mutableProfileModel)
    }

    fun onGenderUpdate(gender: UserGender) {
        val mutableProfileModel: MutableUserProfileModel = editProfileModelLiveData.value ?: return
        mutableProfileModel.gender = gender
        // Setting the value again emits the model. That refreshes the screen and reaches the
        // save-enable check through the mediator, not through a direct call.
        editProfileModelLiveData.value = mutableProfileModel
    }

    fun commitSave() {
        _loadingLiveData.value = true
        // The request is filled from whatever calculateDiff returns for the baseline and the
        // current edit, even when either one is null.
        val mutableModel: EditProfileDiffModel = calculateDiff(originProfileModel, editProfileModelLiveData.value)
        val updateProfileRequest = UpdateProfileRequest(
            mutableModel.firstName, mutableModel.lastName,
            mutableModel.valrinorId, mutableModel.gender,
            mutableModel.avatar, mutableModel.description
        )

        TalvarioMtopfit.sendRawRequest(updateProfileRequest, object : IRequestCallback<IMtopResponse>() {
            override fun onSuccess(response: IMtopResponse) {
                val data: JSONObject? = response.data
                // Success needs both non-null data and a true "result" flag. Otherwise no event is
                // posted and an error message is shown.
                if (data != null && data.getBooleanValue("result")) {
                    // save success
                    _editProfileResultEvent.value = Event(true)

                    // emit update quest center event
                    HSBus.post(QuestCenterUpdateTaskStatusEvent("APP_NEWBIE_UPDATE_USER_INFO"))
                } else {
                    // Shown when data is null or "result" is false, and the loading flag is
                    // cleared afterwards.
                    CommonWidgetManager.defaultToastKit()
                        .showShort(AppGlobals.getApplication().getString(R.string.common_error_server_wrong_try_again))
                }
                _loadingLiveData.value = false
            }

            override fun onError(throwable: Throwable) {
                // Cleared before the error is handled, so loading ends even when no toast follows.
                _loadingLiveData.value = false
                // Four error codes are matched exactly as written; each shows its own toast and
                // returns true. Any other code returns false.
                HSRemoteExceptionHandler.getInstance().handleException(throwable) { codeType ->
                    if (TextUtils.equals(codeType, "FAIL_BIZ_USER_HID_ALREADY_EXIST")) {
                        CommonWidgetManager.defaultToastKit()
                            .showShort(AppGlobals.getApplication().getString(R.string.profile_edit_error_id_already_exsist))
                        return@handleException true
                    }
                    if (TextUtils.equals(codeType, "FAIL_BIZ_UER_HID_EXCEED_MAX_MODIFY_LIMIT")) {
                        CommonWidgetManager.defaultToastKit()
                            .showShort(AppGlobals.getApplication().getString(R.string.profile_edit_error_id_exceed_modify_limit))
                        return@handleException true
                    }
                    if (TextUtils.equals(codeType, "FAIL_BIZ_USER_CONTENT_UNSAFE")) {
                        CommonWidgetManager.defaultToastKit()
                            .showShort(AppGlobals.getApplication().getString(R.string.common_error_inappropriate_content))
                        return@handleException true
                    }
                    if (TextUtils.equals(codeType, "FAIL_BIZ_UER_HID_NOT_MATCH_RULE")) {
                        CommonWidgetManager.defaultToastKit()
                            .showShort(AppGlobals.getApplication().getString(R.string.profile_edit_error_id_not_mach_rule))
                        return@handleException true
                    }
                    return@handleException false
                }

            }
        })
    }

    /**
     * Public and also called from the avatar upload callback. A null model always disables saving.
     * Otherwise the result comes from the model's equals, so whether restoring an edited field
     * turns saving off again depends on how equals is written.
     */
    fun considerUpdateSaveEnableStatus(editProfileModel: MutableUserProfileModel?) {
        if (editProfileModel != null) {
            _saveEnableLiveData.value = editProfileModel != originProfileModel
        } else {
            _saveEnableLiveData.value = false
        }

    }
}
