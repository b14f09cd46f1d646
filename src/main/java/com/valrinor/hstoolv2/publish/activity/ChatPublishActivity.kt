/*
 * Runs a screen for writing a new community post, or editing an existing one, with a title, a
 * description that can mention users, hashtags, a location-sharing switch and up to 20 images.
 * onCreate registers the preview result launcher, inflates the binding and calls initView, which
 * wires the views, reads the intent extras and calls viewModel.init last. Text watchers copy the
 * title and description into the view model and call checkIfCanPublish; flows from the view model
 * set the publish button, tags, switch and grid state. The image list in the view model is shared
 * by the grid adapter, the drag callback, the picker and the preview result handler. Analytics
 * events are dropped until trackExposure sets trackIsReady.
 */
package com.valrinor.hstoolv2.publish.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.allemex.businessimpl.common.HSGallery
import com.allemex.businessimpl.common.utils.LimitInputFilter
import com.allemex.businessimpl.common.utils.NoEnterInputFilter
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSConfirmDialog
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesigncore.bean.PureMediaData
import com.valrinor.hsdesigncore.bean.PureMediaImageData
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hstoolv2.activity.HSPreviewActivity
import com.valrinor.hstoolv2.databinding.HsActivityChatPublishBinding
import com.valrinor.hstoolv2.publish.adapter.ChatPublishMediaChooseAdapter
import com.valrinor.hstoolv2.publish.model.ChatImageModel
import com.valrinor.hstoolv2.publish.view.AtSearchDialog
import com.valrinor.hstoolv2.publish.view.FloatBtnUtil
import com.valrinor.hstoolv2.publish.viewmodel.ChatPublishViewModel
import com.valrinor.sdk.input.KeyboardUtil
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.android.designer.R
import com.talvario.android.gallery.base.ImageModel
import com.talvario.appinfo.AppGlobals
import com.talvario.appinfo.AppPackageInfo
import com.talvario.base.utils.ActivityHelper
import com.talvario.commonview.CommonWidgetManager
import com.talvario.commonview.xpopup.util.KeyboardUtils
import com.talvario.utils.NavUtils
import com.taobao.hsresource.R as HSResource
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatPublishActivity : Hilt_ChatPublishActivity() {
    /**
     * Inflated in onCreate before initView runs, so touching it any earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: HsActivityChatPublishBinding
    internal val viewModel: ChatPublishViewModel by viewModels()
    /**
     * Assigned in onCreate before the activity starts, because activity result launchers must be
     * registered before the STARTED state; openImageDetail launches the preview through it.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Once etDesc.serviceIdList holds this many ids, starting a mention opens no search dialog.
     */
    private val AT_COUNT_LIMIT: Int = 10

    /**
     * Built in setRvChoose over the same images list as chooseAdapter; preStart is called on it
     * before each drag begins.
     */
    internal lateinit var dragCallBack: MediaDragCallBack<ChatImageModel>
    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var floatBtnUtil: FloatBtnUtil

    /**
     * Sets up the description box: hint, remaining-character counter, mention search, focus
     * tracking, the 2000-character cap and whether mentions are allowed.
     */
    private fun initInputEtDesc() {
        // Builds a hint of the form "<add description> (<optional>)" from two string resources.
        binding.etDesc.hint = getString(HSResource.string.community_adddescription) + " (" + getString(HSResource.string.tool_optional) + ")"
        binding.etDesc.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The stored value comes from the field's sendCommentContent, not from s.
                viewModel.desc = binding.etDesc.sendCommentContent
                if (s != null) {
                    // Shows 2000 minus the current length, so 1995 characters show 5; keep this
                    // number in step with LimitInputFilter(2000) below.
                    binding.tvCountLeft.text = (2000 - s.length).toString()
                }

                viewModel.checkIfCanPublish()
            }
        })
        // Opens AtSearchDialog only while fewer than 10 ids are mentioned. The chosen profile is
        // applied 10 ms later through InputEtDescAtSelected.
        binding.etDesc.setInputAtModeStart {
            if (binding.etDesc.serviceIdList.size < AT_COUNT_LIMIT) {
                AtSearchDialog.start(supportFragmentManager, 8, binding.etDesc.serviceIdList, "AtSearchDialog", { profileInfoModel ->
                    binding.etDesc.postDelayed({ InputEtDescAtSelected(this).invoke(profileInfoModel) }, 10L)
                }, {
                })
            }
        }

        // Tracks des_enter only when the field gains focus, not when it loses it.
        binding.etDesc.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                trackEvent("des_enter")
            }
        }
        binding.etDesc.filters = arrayOf(LimitInputFilter(2000))
        
        // hides the @ entry for recently registered accounts
        registerTimeCheck()

        // Reads llAddAt visibility after registerTimeCheck may have hidden it. If the button is
        // not visible, typed @ mentions are switched off as well, so the button and the typing
        // path agree.
        if (binding.llAddAt.visibility != View.VISIBLE) {
            binding.etDesc.setAtModeDisabled()
        }
    }

    // cached result of registerTimeCheck
    var registerTimeCheckCache: Boolean? = null

    /**
     * Returns true when the user may mention others. The first call decides from the profile and
     * caches the answer. Later calls reuse the cache and hide llAddAt again when it is false,
     * without reading the profile.
     */
    private fun registerTimeCheck(): Boolean {

        if (registerTimeCheckCache != null) {
            if (registerTimeCheckCache == false) {
                binding.llAddAt.visibility = View.GONE
            }
            return registerTimeCheckCache == true
        }

        // A missing profile or a created value of 0 counts as allowed. Seven days is 604,800,000
        // ms, which still fits in an Int. An account created at T stays blocked while T +
        // 604,800,000 is later than now.
        val userProfile = ApiCenter.get(IHSProfileApi::class.java).myProfileModel
        if ((userProfile?.created ?: 0L) != 0L && ((userProfile?.created
                ?: 0L) + 7 * 24 * 3600 * 1000) > System.currentTimeMillis()
        ) {
            // accounts registered within the last 7 days cannot mention others
            binding.llAddAt.visibility = View.GONE
            registerTimeCheckCache = false
            return false
        }

        registerTimeCheckCache = true
        return true
    }

    /**
     * The order matters: the fields and collectors are set up first, then contentBlock and tagId
     * are read, then hashtag mode and edit mode are set, and viewModel.init runs last.
     */
    private fun initView() {

        floatBtnUtil = FloatBtnUtil(this)
        floatBtnUtil.setFloatView(binding.rlRoot, binding.vPublishTip)
        binding.vPublishTip.setTipOnClick {
            clearFocus()
            PublishTipActivity.startPublishTip(this)
            trackEvent("inspiration_clk")
        }
        binding.vPublishTip.setHideOnClick {
            clearFocus()
        }

        // Edit mode is on only when the merged intent value for "editMode" is exactly "1"; it
        // defaults to "0".
        viewModel.editMode = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "editMode", "0") == "1"

        binding.hashTagLayout.contentType = 3

        binding.ivBack.onClick {
            onBackPressed()
        }
        binding.root.onClick {
            clearFocus()
        }

        binding.content.onClick {
            clearFocus()
        }

        // The leading "*" marks the title as required, unlike the description, whose hint says it
        // is optional.
        binding.etTitle.hint = "*" + getString(HSResource.string.tool_add_title)

        initInputEtDesc()

        binding.etTitle.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                trackEvent("title_enter")
            }
        }
        // Setting filters replaces any filters from the layout. The NoEnterInputFilter lambda
        // hides the keyboard and drops focus, and the title is capped at 50 characters.
        binding.etTitle.filters = arrayOf(
            NoEnterInputFilter {
                KeyboardUtil.hideSoftInputFromWindow(binding.etTitle)
                binding.etTitle.clearFocus()
            },
            LimitInputFilter(50)
        )

        binding.etTitle.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as an empty title.
                viewModel.title = s?.toString() ?: ""

                viewModel.checkIfCanPublish()
            }
        })

        binding.tvPublish.text = getString(HSResource.string.tool_publish_community)
        binding.tvPageName.text = getString(HSResource.string.tool_publish_community)

        binding.tvPublish.onClick {
            publish()
        }

        // The page name comes from the "title" extra, then from "tagName"; if both are empty it
        // keeps the publish text set above. In edit mode initEdit later overwrites it.
        var title = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "title", "")
        if (!TextUtils.isEmpty(title)) {
            binding.tvPageName.text = title
        } else {
            title = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "tagName", "")
            if (!TextUtils.isEmpty(title)) {
                binding.tvPageName.text = title
            }
        }

        // The tip row is shown only when "detailHint" is non-empty; otherwise it keeps its layout
        // visibility.
        val tagTip = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "detailHint", "")
        if (!TextUtils.isEmpty(tagTip)) {
            binding.llTagTip.visibility = View.VISIBLE
            binding.tvTagTip.text = tagTip
        }

        binding.llAddTopic.onClick {
            trackEvent("tag_add")
            clearFocus()
            binding.hashTagLayout.spAddTag()
        }

        binding.llAddAt.onClick {
            binding.etDesc.insertAt()
        }

        binding.hashTagLayout.spMode = true
        // While viewModel.trackSkipSwitch is true, the listener does nothing, so neither tracking
        // nor the location labels change.
        binding.scSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!viewModel.trackSkipSwitch) {
                if (isChecked) {
                    trackEvent("location_on")
                    binding.tvNoLocation.visibility = View.GONE
                    binding.tvLocation.visibility = View.VISIBLE
                    binding.tvAddLocationDesc.text = getString(com.valrinor.hstoolv2.R.string.community_addonce)
                } else {
                    trackEvent("location_off")
                    binding.tvNoLocation.visibility = View.VISIBLE
                    binding.tvLocation.visibility = View.GONE
                    binding.tvAddLocationDesc.text = getString(com.valrinor.hstoolv2.R.string.app_tool_notshareo)
                }
            }
        }
        setRvChoose()

        // These collectors live in lifecycleScope and are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.canPublish.collectLatest {
                binding.tvPublish.isEnabled = it
            }
        }

        lifecycleScope.launch {
            viewModel.tags.collectLatest {
                setHashTag(it)
            }
        }

        lifecycleScope.launch {
            viewModel.communityCountryModel.collect {

            }
        }

        lifecycleScope.launch {
            // A null value counts as off. Setting isChecked here fires the switch listener above.
            viewModel.isShareCountry.collect { isShareCountry ->
                binding.scSwitch.isChecked = isShareCountry ?: false
            }
        }

        lifecycleScope.launch {
            // The grid is enabled only below 20 images, the same cap used in chooseImage.
            viewModel.imagesSizeStateFlow.collectLatest { size ->
                binding.rvChoose.isEnabled = size < 20
            }
        }
        // The default "-1" is turned into null on the next line, so getTrackMap reports "hashtag";
        // an extra of "3" stays 3 and reports "content".
        viewModel.contentBlock = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "contentBlock", "-1")!!.toInt()
        viewModel.contentBlock.takeIf { it == -1 }?.let { viewModel.contentBlock = null }
        // With no "tagId" extra, the default "0" gives tagId 0.
        viewModel.tagId = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "tagId", "0")?.toInt()

        initHashTagOfficialChatTopicPublishMode()

        // 编辑模式
        if (viewModel.editMode)
            initEdit()

        // Runs after editMode, contentBlock and tagId are set, passing the "topicId" extra or an
        // empty string.
        viewModel.init(NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "topicId", "") ?: "", viewModel.editMode)
    }

    /**
     * Official chat topic mode is false in edit mode. Outside edit mode it is false only when the
     * extra is "1"; when the extra is absent or has any other value, it is true.
     */
    private fun initHashTagOfficialChatTopicPublishMode() {
        // 沒有就是true，不是1就是true
        val notOfficialChatTopicPublishMode = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "notOfficialChatTopicPublishMode", "") == "1"

        binding.hashTagLayout.officialChatTopicPublishMode = !viewModel.editMode

        if (binding.hashTagLayout.officialChatTopicPublishMode) {
            binding.hashTagLayout.officialChatTopicPublishMode = !notOfficialChatTopicPublishMode
        }
    }

    /**
     * In edit mode the buttons show save and edit text instead of publish text.
     */
    private fun initEdit() {
        binding.tvPublish.text = getString(HSResource.string.tool_edit_save)
        binding.tvPageName.text = getString(HSResource.string.common_global_edit)
        lifecycleScope.launch {
            viewModel.chatDetailModel.collect {

            }
        }
    }

    /**
     * Handles the preview's result. The "data" extra holds JSON for a PureMediaImageData, and the
     * image whose imageModel.path or url equals its url is removed. If that image is the only one
     * left, a toast is shown instead of removing it.
     */
    private fun registerForActivityResult() {
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val data = result.data
            if (data != null && data.hasExtra("data")) {
                // A null parse result ends the callback with no change.
                val deleted = JSON.parseObject(data.getStringExtra("data"), PureMediaImageData::class.java)
                    ?: return@registerForActivityResult
                val model = viewModel.images.firstOrNull {
                    (it.imageModel != null && it.imageModel.path == deleted.url) || it.url == deleted.url
                }
                if (model != null) {
                    // at least one image has to stay
                    if (viewModel.images.size == 1) {
                        HSToast.showShort(AppGlobals.getApplication().getString(HSResource.string.app_view_select_items, "1"))
                        return@registerForActivityResult
                    }
                    viewModel.images.remove(model)
                    chooseAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    internal lateinit var chooseAdapter: ChatPublishMediaChooseAdapter
    /**
     * The adapter gets five callbacks: add images, open one image, size changed (which updates
     * imagesSizeStateFlow) and start drag. The drag lambda uses dragCallBack and itemTouchHelper,
     * which are assigned just below and before any user can drag.
     */
    private fun setRvChoose() {
        chooseAdapter = ChatPublishMediaChooseAdapter(viewModel.images, {
            chooseImage()
        }, {
            it?.let { data -> openImageDetail(data) }
        }, {
            viewModel.imagesSizeStateFlow.value = viewModel.images.size
        }, {
            dragCallBack.preStart()
            itemTouchHelper.startDrag(it)
            trackEvent("image_move")
        })
        dragCallBack = MediaDragCallBack(chooseAdapter, viewModel.images)
        itemTouchHelper = ItemTouchHelper(dragCallBack)
        itemTouchHelper.attachToRecyclerView(binding.rvChoose)
        binding.rvChoose.apply {
            layoutManager = GridLayoutManager(ActivityHelper.getCurrentActivity(), 4)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Converts 16 dp to pixels for each side; at density 3.0 that is 48 px left
                    // and right.
                    val space = (16 * view.resources.displayMetrics.density).toInt()
                    outRect.left = space
                    outRect.right = space
                }
            })
            adapter = chooseAdapter
            onClick {
                clearFocus()
            }
        }
    }

    /**
     * Tracks save_clk, then edits or publishes depending on editMode.
     */
    private fun publish() {

        trackEvent("save_clk")

        if (viewModel.editMode) {
            realEdit()
        } else {
            realPublish()
        }
    }

    /**
     * Copies the tags from hashTagLayout into the view model, then asks for confirmation in a
     * dialog that cannot be dismissed by back or an outside tap. On confirm it sets atUmsIds and
     * calls edit. The inner finally hides the loading dialog, and any Throwable shows the failure
     * toast.
     */
    private fun realEdit() {
        viewModel.tags.value = binding.hashTagLayout.tags
        HSConfirmDialog.Builder()
            .setTitle(HSResource.string.hs_web_tips.stringRes())
            .setMessage(AppGlobals.getApplication().getString(HSResource.string.tool_edit_ask))
            .setConfirmText(HSResource.string.common_global_ok.stringRes())
            .setOnConfirm {
                lifecycleScope.launch {
                    try {
                        HSLoadingDialog.show(this@ChatPublishActivity)
                        try {
                            viewModel.atUmsIds = binding.etDesc.serviceIdList
                            viewModel.edit(binding.scSwitch.isChecked)
                        } finally {
                            HSLoadingDialog.hide(this@ChatPublishActivity)
                        }
                    } catch (e: Throwable) {
                        HSToast.showShort(HSResource.string.tool_publish_faliure)
                    }
                }
            }
            .setCancelText(HSResource.string.common_global_cancel.stringRes())
            .build(this).apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
            .show()
    }

    /**
     * Publishes at once with no dialog. Unlike realEdit, the catch is inner and the finally is
     * outer, but the loading dialog is still hidden on both success and failure.
     */
    private fun realPublish() {
        viewModel.tags.value = binding.hashTagLayout.tags
        lifecycleScope.launch {
            try {
                HSLoadingDialog.show(this@ChatPublishActivity)
                try {
                    viewModel.atUmsIds = binding.etDesc.serviceIdList
                    viewModel.publish(binding.scSwitch.isChecked)
                } catch (e: Throwable) {
                    HSToast.showShort(HSResource.string.tool_publish_faliure)
                }
            } finally {
                HSLoadingDialog.hide(this@ChatPublishActivity)
            }
        }
    }

    /**
     * content_type is "content" when contentBlock is 0 or more, and "hashtag" when it is null or
     * negative. Edit maps also carry design_id from chatDetailModel's uuid, which may be null.
     */
    private fun getTrackMap(isEdit: Boolean, selectUserId: String? = null): Map<String, String?> {
        val contentType = viewModel.contentBlock.takeIf {
            it != null
        }?.let {
            if (it >= 0) "content" else "hashtag"
        } ?: "hashtag"
        return if (isEdit) {
            mapOf(
                "source_page" to "add_main",
                "design_id" to viewModel.chatDetailModel.value?.uuid,
                "content_type" to contentType,
                "app_version" to AppPackageInfo.getAppVersion(),
                "device" to "android",
                "mention_id" to (selectUserId ?: ""),
            )
        } else {
            mapOf(
                "source_page" to "add_main",
                "content_type" to contentType,
                "app_version" to AppPackageInfo.getAppVersion(),
                "device" to "android",
                "mention_id" to (selectUserId ?: ""),
            )
        }
    }

    /**
     * Events are dropped until trackExposure has set trackIsReady. onCreate calls trackExposure
     * only outside edit mode.
     */
    internal fun trackEvent(event: String, selectUserId: String? = null) {
        if (viewModel.trackIsReady) {
            AnalyticsUtils.getInstance().trackClickEvent("post_content", event, getTrackMap(viewModel.editMode, selectUserId))
        }
    }

    internal fun trackExposure(isEdit: Boolean) {
        viewModel.trackIsReady = true
        AnalyticsUtils.getInstance().trackExposureEvent("post_content", "expose", getTrackMap(isEdit, null))
    }

    /**
     * Does nothing if the image is no longer in the list. Each image becomes PureMediaImageData(1,
     * url, or imageModel.path when url is empty); with three images and the second tapped, the
     * preview gets PureMediaData(1, a list of three) and opens in delete mode.
     */
    private fun openImageDetail(data: ChatImageModel) {
        val selectedIndex: Int = viewModel.images.indexOf(data)
        if (selectedIndex == -1) return
        val pureMediaData = viewModel.images.map {
            PureMediaImageData(
                1,
                it.url.takeIf { url ->
                    !TextUtils.isEmpty(url)
                } ?: it.imageModel.path
            )
        }.let {
            PureMediaData(
                selectedIndex,
                it
            )
        }
        val intent = Intent(this, HSPreviewActivity::class.java).apply {
            putExtra("MEDIA_LIST_STRING", pureMediaData)
            putExtra("IS_DEL_MODE", true)
        }
        activityResultLauncher.launch(intent)
    }

    /**
     * In edit mode it picks up to 20 minus the current count and appends; five images allow 15
     * more. Otherwise it passes the current picks as preselected with a cap of 20, and on success
     * it replaces the whole list.
     */
    private fun chooseImage() {

        clearFocus()
        try {
            val single = when {

                viewModel.editMode -> HSGallery.imageMutiPick(this, 20 - viewModel.images.size)
                else -> {
                    var selectedHSgalleryImageList: ArrayList<ImageModel>? = null
                    if (viewModel.images.isNotEmpty()) {
                        selectedHSgalleryImageList = viewModel.images.map { it.imageModel } as ArrayList<ImageModel>?
                    }

                    HSGallery.imageMutiPick(this, selectedHSgalleryImageList, 20)
                }
            }

            // The result is delivered on the main thread, where the list and adapter are changed.
            single.observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ArrayList<ImageModel>> {

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(list: ArrayList<ImageModel>) {
                        if (!viewModel.editMode)
                            viewModel.images.clear()
                        for (item in list) {
                            val imageModel = ChatImageModel().apply {
                                this.imageModel = item
                                // Each new image is marked uploadStatus 1 before its upload
                                // starts, along with the drag-check and item-changed callbacks.
                                uploadStatus = 1
                            }
                            viewModel.images.add(
                                imageModel
                            )
                            // 直接开始上传
                            viewModel.uploadImage(imageModel, ChooseImageDragCheck(this@ChatPublishActivity), ChooseImageItemChanged(this@ChatPublishActivity))
                        }
                        chooseAdapter.notifyDataSetChanged()
                        // Updating the size flow after notifying the adapter re-applies the
                        // 20-image limit to the grid.
                        viewModel.imagesSizeStateFlow.value = viewModel.images.size
                    }

                    override fun onError(e: Throwable) {
                        // Cancelling the picker is silent; any other error shows a long toast.
                        if (e !is HSGallery.HSGalleryCancelException) {
                            CommonWidgetManager.defaultToastKit().showLong(AppGlobals.getApplication().getString(R.string.error_loading_selected_image))
                        }
                    }
                })
        } catch (e: Exception) {

        }
    }

    /**
     * Binds the tags, and hides the layout when its onChange value prints as empty. A non-empty
     * list shows the layout, but an empty list does not hide it here.
     */
    internal fun setHashTag(tags: JSONArray?) {

        binding.hashTagLayout.bindData(tags)
        binding.hashTagLayout.onChange = {
            binding.hashTagLayout.isVisible = !TextUtils.isEmpty(it.toString())
        }

        if (tags != null && tags.size > 0) {
            binding.hashTagLayout.isVisible = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the launcher before inflating the layout and running initView, since
        // openImageDetail needs it.
        registerForActivityResult()
        binding = HsActivityChatPublishBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        if (!viewModel.editMode) {
            trackExposure(viewModel.editMode)
        }
    }

    /**
     * Back always goes through confirmQuit instead of closing at once.
     */
    override fun onBackPressed() {
        confirmQuit()
    }

    private fun confirmQuit() {

        // When skipConfirmQuit is true the screen closes right away; otherwise the user must
        // confirm in a dialog that cannot be dismissed by back or an outside tap.
        if (viewModel.skipConfirmQuit()) {
            finish()
            return
        } else {
            HSConfirmDialog.Builder()
                .setTitle(HSResource.string.hs_web_tips.stringRes())
                .setMessage(HSResource.string.community_exiting.stringRes())
                .setConfirmText(HSResource.string.common_global_ok.stringRes())
                .setOnConfirm {
                    finish()
                }
                .setCancelText(HSResource.string.common_global_cancel.stringRes())
                .build(this)
                .apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }
                .show()
        }
    }

    /**
     * Hides the keyboard for whichever view has focus, then clears that focus.
     */
    private fun clearFocus() {
        val currentFocus = currentFocus
        if (currentFocus != null) {
            KeyboardUtils.hideSoftInput(currentFocus)
        }
        this.currentFocus?.clearFocus()
    }
}
