/*
 * Keeps the draft of an image-and-text post (images, title, description, tags, country) and sends
 * it either as a new post or as an update to an existing one. init fills the draft: in edit mode
 * it loads the stored post and passes it to updateEditData; otherwise it may take a preset tag
 * from the saved state. After that it fetches a community country unless one is already set.
 * uploadImage uploads each picked image and records its URL and status, and checkIfCanPublish
 * recomputes canPublish after each change. publish and edit show a loading dialog, build their
 * requests from these shared fields and finish the current activity on success, while
 * skipConfirmQuit compares the draft with the loaded post or with an empty draft.
 */
package com.valrinor.hstoolv2.publish.viewmodel

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.HashTagPublishEvent
import com.allemex.businessimpl.common.event.MediaPublishEvent
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hstoolv2.publish.activity.ChatPublishActivity
import com.valrinor.hstoolv2.publish.model.ChatDetailModel
import com.valrinor.hstoolv2.publish.model.ChatImageModel
import com.valrinor.hstoolv2.publish.model.CommunityCountryModel
import com.valrinor.hstoolv2.publish.repo.PublishLabelRepo
import com.valrinor.hstoolv2.publish.request.GetCommunityCountryRequest
import com.valrinor.hstoolv2.publish.request.MediaTextAddRequest
import com.valrinor.hstoolv2.publish.request.MediaTextDetailRequest
import com.valrinor.hstoolv2.publish.request.MediaTextUpdateRequest
import com.talvario.android.network.sendRaw
import com.talvario.appinfo.AppGlobals
import com.talvario.base.utils.ActivityHelper
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.talvario.uploader.TalvarioUploadManager
import com.talvario.uploader.entity.UploadRequest
import com.talvario.uploader.entity.UploadStatus
import com.taobao.android.nav.Nav
import com.taobao.hsresource.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Hilt injects the SavedStateHandle. Its "tagDetailFrom", "tagId" and "tagName" entries decide
 * where publish navigates and which tag init presets.
 */
@HiltViewModel
class ChatPublishViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object

    /**
     * When true, updateEditData sets isShareCountry to false whatever the loaded post says.
     */
    var DEBUG_MODE = false

    /**
     * Each entry is a JSONObject with "tagId" and "tagName". init or updateEditData fill it, and
     * publish and edit both parse every "tagId" back to a Long.
     */
    val tags = MutableStateFlow<JSONArray?>(null)
    var tagId: Int? = null //话题id
    var contentBlock: Int? = null //圈子id

    /**
     * checkIfCanPublish refuses publishing while this is 0, whatever images holds, so it has to be
     * kept equal to images.size.
     */
    val imagesSizeStateFlow = MutableStateFlow(0)
    /**
     * Order matters here: the URLs are sent in list order and the first image supplies the width
     * and height. uploadStatus 2 marks a finished upload and 0 a failed one.
     */
    var images = mutableListOf<ChatImageModel>()
    /**
     * Passed unchanged to both the add and the update request.
     */
    var atUmsIds: List<String>? = null


    private val _communityCountryModel = MutableStateFlow<CommunityCountryModel?>(null)
    val communityCountryModel = _communityCountryModel.asStateFlow()
    private val _canPublish = MutableStateFlow(false)
    val canPublish = _canPublish.asStateFlow()
    /**
     * These are plain fields, so canPublish does not follow them by itself; call checkIfCanPublish
     * after changing title.
     */
    var title: String = ""
    var desc: String = ""
    private val _isShareCountry = MutableStateFlow(true)
    val isShareCountry = _isShareCountry.asStateFlow()
    private val _chatDetailModel = MutableStateFlow<ChatDetailModel?>(null)
    val chatDetailModel = _chatDetailModel.asStateFlow()
    /**
     * Decides which comparison skipConfirmQuit makes. init takes its own editMode argument and
     * never writes this field.
     */
    var editMode = false

    var trackIsReady = false
    var trackLastSize = 0
    var trackSkipSwitch = false

    /**
     * The label request runs on viewModelScope, so it is cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            PublishLabelRepo.INSTANCE.requestLabels()
        }
    }

    /**
     * Sends a new post built from the draft. A failing request or tag parse is thrown to the
     * caller.
     */
    suspend fun publish(canCommunityCountry: Boolean) {
        HSLoadingDialog.show()
        try {
            // Each tags entry must be a JSONObject. Its "tagId" string is parsed to Long and null
            // ids are dropped. A non-numeric id throws, which ends publish without sending.
            val label: List<Long>? = tags.value?.map {
                it as JSONObject
                it.getString("tagId")?.toLong()
            }?.filterNotNull()
            // With no images nothing is sent, and the only effect is the dialog showing and
            // hiding.
            if (images.isNotEmpty()) {
                var mediaMeta = images[0]

                // An empty description is sent as null, a missing country code as "", and the size
                // comes from the first image.
                val request = MediaTextAddRequest(
                    contentBlock,
                    images.map { it.url },
                    if (TextUtils.isEmpty(desc)) null else desc,
                    title,
                    _communityCountryModel.value?.countryCode ?: "",
                    label,
                    mediaMeta.imageModel.width,
                    mediaMeta.imageModel.height,
                    if (canCommunityCountry) 1 else 0,
                    atUmsIds
                )
                var mediaId = 0L
                if ((tagId ?: 0) <= 0 && !label.isNullOrEmpty()) {
                    mediaId = label[0]
                }
                // sendRaw suspends until the server answers, and a failure leaves through the
                // finally block below.
                val result = request.sendRaw()

                // The "result" string from the response becomes the third argument of
                // MediaPublishEvent.
                val videoResult = result.data.getString("result")
                // If there is no current activity, no event is posted and nothing navigates or
                // finishes, even though the post was already sent.
                val from = ActivityHelper.getCurrentActivity()
                from?.let { activity ->
                    if (savedStateHandle.get<String>("tagDetailFrom") != "1") {
                        HSBus.post(
                            MediaPublishEvent(
                                8,
                                null,
                                videoResult
                            )
                        )

                        Nav.from(ActivityHelper.getCurrentActivity())
                            .toUri("talvario://m.talvario.com/index?tab=community")
                    } else {
                        HSBus.post(HashTagPublishEvent())
                    }
                    activity.finish()
                }
            }
        } finally {
            // A failure goes on to the caller, whose failure toast keeps the screen open; the
            // dialog goes away either way. Hiding is moved to Main because this suspend function
            // does not fix its caller's dispatcher.
            withContext(Dispatchers.Main) {
                HSLoadingDialog.hide()
            }
        }
    }

    /**
     * Updates the post that init loaded. It sends nothing unless chatDetailModel is set and images
     * is non-empty. Unlike publish, it sends an empty description as "", posts no event and shows
     * a success toast.
     */
    suspend fun edit(canCommunityCountry: Boolean) {
        HSLoadingDialog.show()
        try {
            _chatDetailModel.value?.let {
                var label: List<Long>? = null
                // label stays null when tags is null; otherwise it is parsed the same way as in
                // publish, and a non-numeric id throws.
                tags.value?.map {
                    it as JSONObject
                    it.getString("tagId")?.toLong()
                }?.apply {
                    label = filterNotNull()
                }
                if (images.isNotEmpty()) {
                    var mediaMeta = images[0]

                    // The uuid comes from the loaded detail. imageModel is read null-safely, so
                    // width and height may be null here.
                    val request = MediaTextUpdateRequest(
                        _chatDetailModel.value!!.uuid,
                        images.map { it.url }, if (TextUtils.isEmpty(desc)) "" else desc,
                        title,
                        _communityCountryModel.value?.countryCode ?: "",
                        label,
                        mediaMeta.imageModel?.width,
                        mediaMeta.imageModel?.height,
                        if (canCommunityCountry) 1 else 0,
                        atUmsIds
                    )
                    val result = request.sendRaw()

                    val from = ActivityHelper.getCurrentActivity()
                    // The toast and finish happen only when an activity is current.
                    from?.let { activity ->
                        HSToast.showShort(R.string.common_global_success)
                        activity.finish()
                    }

                }
            }
        } finally {
            withContext(Dispatchers.Main) {
                HSLoadingDialog.hide()
            }
        }
    }

    /**
     * Returns true when the draft holds nothing worth keeping, so leaving needs no confirmation.
     * Example: the loaded post has URLs [a, b] and the user reorders them to [b, a]; index 0
     * mismatches, so the result is false.
     */
    fun skipConfirmQuit(): Boolean {
        var isChanged = try {
            if (editMode) {
                var oldData = _chatDetailModel.value;
                var isNoPictureChange =
                    images.isNotEmpty() && oldData?.mediaUrls != null && images.size == oldData!!.mediaUrls!!.size
                if (isNoPictureChange) {
                    for (i in 0 until images.size) {
                        if (images[i].url != oldData?.mediaUrls?.get(i)) {
                            isNoPictureChange = false
                            break
                        }
                    }
                }
                // This return leaves the function directly from inside try. Despite its name,
                // isChanged holds true when nothing has changed.
                return isNoPictureChange && title == oldData?.title && desc == oldData?.content
            } else {

                // A new draft can be left without confirmation only when it has no images, no
                // title and no description.
                images.isEmpty() && TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)
            }
        } catch (e: Exception) {
            // Any exception counts as changed, so the caller still asks for confirmation.
            false
        }
        return isChanged
    }

    /**
     * Example: two images with statuses 2 and 0 give false. Both at 2 with title "a" give true,
     * and the description is never required.
     */
    fun checkIfCanPublish() {
        // every image must have finished uploading (status 2)
        var isAllImagesUploaded =
            !images.isEmpty() && images.find { it.uploadStatus != 2 } == null
        isAllImagesUploaded = if (imagesSizeStateFlow.value == 0) false else isAllImagesUploaded
        _canPublish.value =
            isAllImagesUploaded && !TextUtils.isEmpty(title)
    }

    /**
     * Calling checkIfCanPublish first lets a newly added image that is still pending disable
     * publishing before its upload starts.
     */
    fun uploadImage(pic: ChatImageModel, isOnDrag: () -> Boolean, notifyItemChanged: (position: Int) -> Unit) {
        checkIfCanPublish()
        val uploadRequest = UploadRequest.Builder()
            .setFilePath(pic.imageModel.path)
            .build()

        TalvarioUploadManager.getInstance().startUpload(uploadRequest) { uploadStatus ->
            if (uploadStatus.isFinished) {
                if (uploadStatus.status == UploadStatus.Status.Complete) {
                    uploadStatus.result?.let {
                        pic.url = it.fileUrl
                        pic.uploadStatus = 2
                        // The index is looked up at callback time because the list may have been
                        // reordered or the image removed (index -1). Row updates are skipped while
                        // a drag is in progress.
                        if (!isOnDrag() && images.indexOf(pic) >= 0) {
                            notifyItemChanged(images.indexOf(pic))
                        }
                    }
                }
                if (uploadStatus.status == UploadStatus.Status.Error) {
                    pic.uploadStatus = 0
                    if (!isOnDrag() && images.indexOf(pic) >= 0) {
                        notifyItemChanged(images.indexOf(pic))
                    }
                }
                // Recomputed after either outcome, so one failed image keeps publishing off until
                // it is replaced or uploaded again.
                checkIfCanPublish()
            }
        }
    }

    /**
     * Replaces the draft with a loaded post. A null post leaves images empty and the other fields
     * unchanged, so canPublish becomes false. Loaded images carry only a URL and status 2.
     */
    fun updateEditData(data: ChatDetailModel?) {
        images.clear()
        data?.let { it ->
            if (it.mediaUrls != null) {
                images.addAll(it.mediaUrls!!.map {
                    ChatImageModel().also { new ->
                        new.url = it
                        new.uploadStatus = 2
                    }
                })
                imagesSizeStateFlow.value = images.size
            }
            title = it.title ?: ""
            desc = it.content ?: ""
            contentBlock = it.contentBlock

            // Setting the country from the detail makes init skip its country request whenever the
            // loaded code is non-empty.
            _communityCountryModel.value = CommunityCountryModel().also { country ->
                country.countryName = it.countryName
                country.countryCode = it.countryCode
            }

            contentBlock = it.contentBlock
            // Any non-zero isShareCountry counts as shared, unless DEBUG_MODE is on.
            _isShareCountry.value = !DEBUG_MODE && it.isShareCountry != 0
            if (it.tags != null) {
                tags.value = it.tags
            }
        }
        checkIfCanPublish()
    }

    /**
     * Runs three steps in order: load the post in edit mode, preset a tag in new mode, then fetch
     * the country. A failed detail load still goes on to the country step.
     */
    fun init(uuid: String, editMode: Boolean) {
        viewModelScope.launch {

            // In edit mode with an empty uuid nothing is loaded, and the draft stays as it was.
            if (!TextUtils.isEmpty(uuid) && editMode) {
                try {
                    HSLoadingDialog.show()
                    val request = MediaTextDetailRequest(uuid)
                    // The request runs on IO. The monitor records 1 or 0 for success, the first
                    // value of the "x-eagleeye-id" header (or "" when it is missing or empty), and
                    // the return code and message.
                    val response: ChatDetailModel = withContext(Dispatchers.IO) {
                        val monitor = HSMonitor("network", request.apiName)
                        val wrapper =
                            MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                        monitor.commit(
                            if (wrapper.isApiSuccess) 1 else 0,
                            wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.let {
                                if (it.size > 0) {
                                    it[0]
                                } else {
                                    ""
                                }
                            } ?: "",
                            wrapper.retCode,
                            wrapper.mtopResponse.retMsg,
                            null
                        )
                        // The data JSON is parsed into the model. A failed call throws an
                        // exception carrying the response, which is caught below.
                        if (wrapper.isApiSuccess) {
                            JSON.parseObject(wrapper.data.toString(), ChatDetailModel::class.java)
                        } else {
                            throw TalvarioRemoteException(
                                wrapper.mtopResponse,
                                wrapper.mtopResponse.retMsg,
                                wrapper.retCode,
                                wrapper.response
                            )
                        }
                    }
                    // The draft fields are filled before chatDetailModel changes, so anything
                    // observing it sees a complete draft.
                    updateEditData(response)
                    _chatDetailModel.value = response
                } catch (e: Exception) {
                    // Only ChatPublishActivity is closed; if another screen is current, it stays
                    // open with an empty draft.
                    if (ActivityHelper.getCurrentActivity() is ChatPublishActivity) {
                        ActivityHelper.getCurrentActivity()!!.finish()
                    }
                } finally {
                    // The dialog hides on the scope's dispatcher whether the load succeeded or
                    // not.
                    HSLoadingDialog.hide()
                }
            }

            if (!editMode) {
                // The preset tag is stored in the same JSONObject shape that publish reads back
                // with getString and toLong.
                val tagId = savedStateHandle.get<Int>("tagId")
                val tagName =
                    savedStateHandle.get<String>("tagName")
                if (tagId != null && !TextUtils.isEmpty(tagName)) {
                    val tagList = JSONArray()
                    tagList.add(JSONObject().apply {
                        this["tagId"] = tagId
                        this["tagName"] = tagName
                    })
                    tags.value = tagList
                }
            }

            //getCommunityCountry
            if (!TextUtils.isEmpty(_communityCountryModel.value?.countryCode)) {
                // A non-empty code, for example one set by updateEditData, makes the fetch
                // unnecessary.
                return@launch
            }
            try {
                val request = GetCommunityCountryRequest()
                val response: CommunityCountryModel = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)
                    val wrapper =
                        MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    monitor.commit(
                        if (wrapper.isApiSuccess) 1 else 0,
                        wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.let {
                            if (it.size > 0) {
                                it[0]
                            } else {
                                ""
                            }
                        } ?: "",
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null
                    )
                    if (wrapper.isApiSuccess) {
                        JSON.parseObject(
                            wrapper.data.toString(),
                            CommunityCountryModel::class.java
                        )
                    } else {
                        throw TalvarioRemoteException(
                            wrapper.mtopResponse,
                            wrapper.mtopResponse.retMsg,
                            wrapper.retCode,
                            wrapper.response
                        )
                    }
                }
                _communityCountryModel.value = response
            } catch (e: Exception) {
                // The fallback shows the localized default name with a null code, so publish sends
                // "" as the country, and a later init call will try the fetch again.
                _communityCountryModel.value = CommunityCountryModel().also {
                    it.countryName = AppGlobals.getApplication().getString(R.string.community_location)
                    it.countryCode = null
                }
            }
        }
    }
}
