/*
 * onCreate shows a loading dialog while the view model loads the design, then ties each part of
 * the view model's UI state to the view that shows it. Typing in the title and description writes
 * back to the view model and rechecks whether publishing is allowed; the room, style, contest and
 * mention pickers are dialogs fed from the current state. The publish button runs either publish()
 * or edit(), chosen by showPublish or showEdit, and both close the page only on success. Going
 * back asks first only after something changed since loading.
 */
package com.valrinor.hstoolv2.publish.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.HSSelectorDialog
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hstoolv2.databinding.HsActivityDesignPublishBinding
import com.valrinor.hstoolv2.publish.fragment.SelectableContestListFragment
import com.valrinor.hstoolv2.publish.model.LabelResponseBean
import com.valrinor.hstoolv2.publish.model.PublishType
import com.valrinor.hstoolv2.publish.model.PublishUiState
import com.valrinor.hstoolv2.publish.view.AtSearchDialog
import com.valrinor.hstoolv2.publish.viewmodel.PublishViewModel
import com.talvario.android.common.justObserve
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.base.utils.ActivityHelper
import com.talvario.commonview.CommonWidgetManager
import com.talvario.commonview.xpopup.util.KeyboardUtils
import com.taobao.hsresource.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Publishes a design made in the tool to the community, or edits the title, description, tags,
 * contest, room and style of a published one. The mode comes from the start arguments ("data" for
 * a new publish, "id" for an edit, "id" with "publishMode" for an edit that publishes).
 */
@AndroidEntryPoint
class PublishActivity : Hilt_PublishActivity() {

    /**
     * Assigned first in onCreate; initView and every observer read it, so neither may run before
     * that.
     */
    internal lateinit var binding: HsActivityDesignPublishBinding

    /**
     * Created through the Hilt factory that Hilt_PublishActivity returns as the default view model
     * factory.
     */
    internal val viewModel: PublishViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HsActivityDesignPublishBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // The observers are attached only after loadInfo returns, so nothing is drawn from a
        // half-loaded state; if loadInfo throws, finally still hides the dialog but no observer is
        // set up.
        lifecycleScope.launch {
            try {
                HSLoadingDialog.show(this@PublishActivity)
                viewModel.loadInfo()
            } finally {
                HSLoadingDialog.hide(this@PublishActivity)
            }
            // Each justObserve pairs one slice of uiFlow with the code that shows it, inside this
            // launch's scope.
            viewModel.uiFlow.run {
                justObserve(this@launch, PublishTypeGetter, PublishTypeHandler(this@PublishActivity))
                justObserve(this@launch, TitleGetter) { title: String? -> setDesignTitle(title) }
                justObserve(this@launch, { it.publishInfo.description }, ::setDesc)
                justObserve(this@launch, { it.publishInfo.tags }, HashTagSetter(this@PublishActivity))
                justObserve(this@launch, ContestGetter, ContestSetter(this@PublishActivity))
                justObserve(this@launch, StyleLabelGetter, StyleTagSetter(this@PublishActivity))
                justObserve(this@launch, RoomLabelGetter, RoomTagSetter(this@PublishActivity))
                // Button enabling follows canPublish alone; the text watchers only ask the view
                // model to recompute it.
                justObserve(this@launch, PublishUiState::canPublish) { binding.tvPublish.isEnabled = it }
                justObserve(this@launch, CanEditContestGetter, ContestChangeLockHandler(this@PublishActivity))
                // A design that cannot be loaded closes the page (the view model has told why).
                justObserve(this@launch, LoadErrorGetter, FinishOnTrueHandler(this@PublishActivity))
            }
        }
    }

    private fun initView() {
        binding.ivBack.onClick {
            onBackPressed()
        }
        binding.vNoFocus.onClick {
            clearFocus()
        }
        binding.etTitle.hint =
            getString(R.string.tool_add_title) + " (" + getString(R.string.tool_optional) + ")"
        binding.etDesc.hint =
            getString(R.string.tool_desc_story) + " (" + getString(R.string.tool_optional) + ")"
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Also runs when setDesignTitle fills the field from the state, so the loaded title
            // passes through updateTitle and the publish check too.
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateTitle(s?.toString() ?: "")
                viewModel.checkIfCanPublish()
            }
        })
        binding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable still stores an empty description but leaves the counter as it
                // was; a 150-character text shows 1850.
                viewModel.updateDesc(s?.toString() ?: "")
                // Characters left out of 2000.
                s?.let { binding.tvCountLeft.text = (2000 - it.length).toString() }
                viewModel.checkIfCanPublish()
            }
        })
        // The ids already mentioned in the description are passed to the dialog.
        binding.llAddAt.onClick {
            AtSearchDialog.start(
                supportFragmentManager, 8, binding.etDesc.serviceIdList, "AtSearchDialog",
                AtUserSelectedHandler(this), null
            )
        }
        binding.llAddTopic.onClick {
            binding.hashTagLayout.spAddTag()
        }
        binding.llContestInfo.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("post", "click_select_contest", null)
            chooseContest()
        }
        // The room choices are the label bean held in the state at the moment of the click, not
        // when the page was built.
        binding.roomTag.onClick {
            HSSelectorDialog.start(
                supportFragmentManager, getString(R.string.design_choose_room), "D_ROOM_SELECTOR",
                0.55f, RoomSelectorProvider(viewModel.uiFlow.value.roomLabelBean, this)
            )
        }
        // Same as the room row, with the style label bean.
        binding.styleTag.onClick {
            HSSelectorDialog.start(
                supportFragmentManager, getString(R.string.design_choose_style), "D_STYLE_SELECTOR",
                0.55f, StyleSelectorProvider(viewModel.uiFlow.value.styleLabelBean, this)
            )
        }
        // Placeholder labels until the design's own labels arrive.
        setRoomTag(null)
        setStyleTag(null)
    }

    private fun chooseContest() {
        // The contest chosen so far, read once when the dialog opens; toolVersion is read only
        // when the dialog builds its content.
        val selectedId = viewModel.getCurrentInfo().contest?.getString("id")
        HSSelectorDialog.start(
            supportFragmentManager, getString(R.string.tool_choose_contest), "CONTEST_SELECTOR",
            contentBuilder = { dialog ->
                SelectableContestListFragment.newInstance(
                    viewModel.getCurrentInfo().toolVersion, selectedId,
                    ContestChosenHandler(this, dialog)
                )
            }
        )
    }

    private fun clearFocus() {
        // The keyboard is hidden through the focused view before focus is cleared, as currentFocus
        // may no longer point at it afterwards.
        currentFocus?.let { KeyboardUtils.hideSoftInput(it) }
        currentFocus?.clearFocus()
    }

    private fun setDesignTitle(title: String?) {
        // Null keeps the current text; setText fires the title watcher, which writes the same text
        // back to the view model.
        title?.let { binding.etTitle.setText(it) }
    }

    private fun setDesc(desc: String?) {
        desc?.let { binding.etDesc.setText(it) }
    }

    internal fun setHashTag(tags: JSONArray?) {
        // onChange is assigned after bindData and replaced on every call, so only the latest
        // handler counts.
        binding.hashTagLayout.bindData(tags)
        // Any tag change counts as a change, so going back asks first.
        binding.hashTagLayout.onChange = {
            viewModel.changeAfterLoad()
        }
    }

    /**
     * A null contest shows an empty name and no icon.
     */
    internal fun setContest(contestInfo: JSONObject?) {
        binding.imgContestIcon.isVisible = contestInfo != null
        binding.tvContestName.text = contestInfo?.getString("title") ?: ""
    }

    internal fun setStyleTag(labelModelBean: LabelResponseBean.LabelBean?) {
        // Null shows a placeholder label with no first value and the choose-style text.
        binding.styleTag.setData(
            labelModelBean ?: LabelResponseBean.LabelBean(null, R.string.design_choose_style.stringRes())
        )
    }

    internal fun setRoomTag(labelModelBean: LabelResponseBean.LabelBean?) {
        binding.roomTag.setData(
            labelModelBean ?: LabelResponseBean.LabelBean(null, R.string.design_choose_room.stringRes())
        )
    }

    /**
     * The contest of this design may not be changed: the row shows a lock and opens nothing.
     */
    internal fun disableContestChange() {
        binding.tvContestTip.text = getString(R.string.tool_publish_has_contest)
        binding.imgContestSelect.setImageResource(com.valrinor.hstoolv2.R.drawable.ic_hs_icon_lock)
        binding.llContestInfo.onClick {
            //do nothing
        }
    }

    /**
     * Only the publish mode shows the save row; this method and showEdit each replace the click
     * action of tvPublish, so the last one called decides what the button does.
     */
    internal fun showPublish() {
        binding.tvPublish.text = getString(R.string.tool_publish_community)
        binding.tvPageName.text = getString(R.string.tool_publish_community)
        binding.llSave.isVisible = true
        binding.tvPublish.onClick {
            publish()
        }
    }

    internal fun showEdit() {
        binding.llSave.isVisible = false
        binding.tvPublish.text = getString(R.string.tool_edit_save)
        binding.tvPageName.text = getString(R.string.tool_edit_title)
        binding.tvPublish.onClick {
            edit()
        }
    }

    /**
     * Any failure shows the error toast and keeps the page open; the page closes only on success.
     */
    private fun publish() {
        // The mentioned user ids are copied from the description just before the call, so the
        // request carries the mentions as they are at that moment. The inner catch turns any
        // failure into a toast; the outer finally hides the dialog whether publish succeeded,
        // failed or was cancelled.
        lifecycleScope.launch {
            try {
                HSLoadingDialog.show(this@PublishActivity)
                try {
                    viewModel.atUmsIds = binding.etDesc.serviceIdList
                    viewModel.publish()
                    finish()
                } catch (t: Throwable) {
                    HSToast.showShort(R.string.tool_publish_faliure)
                }
            } finally {
                HSLoadingDialog.hide(this@PublishActivity)
            }
        }
    }

    /**
     * Same flow as publish(), with a success toast before closing; the back dialog's save choice
     * also comes here.
     */
    private fun edit() {
        lifecycleScope.launch {
            try {
                HSLoadingDialog.show(this@PublishActivity)
                try {
                    viewModel.atUmsIds = binding.etDesc.serviceIdList
                    viewModel.edit()
                    HSToast.showShort(R.string.design_save_success)
                    finish()
                } catch (t: Throwable) {
                    HSToast.showShort(R.string.tool_error_save)
                }
            } finally {
                HSLoadingDialog.hide(this@PublishActivity)
            }
        }
    }

    override fun onBackPressed() {
        // The back tap is tracked before the decision, whether or not the page then closes.
        AnalyticsUtils.getInstance().trackClickEvent("post", "click_back", null)
        // Unchanged (null or false): the page closes without asking.
        if (viewModel.changedAfterLoad != true) {
            finish()
            return
        }
        // EditMeta: save runs edit(), which closes only on success; don't save closes at once.
        // Publish: giving up closes, continuing keeps the page. Any other type does nothing, so
        // back leaves the page open.
        when (viewModel.uiFlow.value.publishType) {
            PublishType.EditMeta -> CommonWidgetManager.defaultDialogKit().alertConfirm(
                this, "", getString(R.string.tool_edit_ask), getString(R.string.tool_edit_save),
                getString(R.string.tool_edit_dont_save), { edit() }, { finish() }
            )
            PublishType.Publish -> CommonWidgetManager.defaultDialogKit().alertConfirm(
                this, getString(R.string.tool_give_up_publish), getString(R.string.tool_publish_exist_desc),
                getString(R.string.tool_gived_up_publish), getString(R.string.tool_continue_publish),
                { finish() }, { }
            )
            else -> {}
        }
    }

    companion object {
        /**
         * Publishes a new design; info is the tool's design JSON, whose "id" names the design.
         * Nothing starts when there is no current activity.
         */
        fun startPublish(info: JSONObject) {
            // The JSON is sent as its string form under data.
            start { it.putExtra("data", info.toJSONString()) }
        }

        /** Edits the published design's details. */
        fun editMeta(id: String) {
            start { it.putExtra("id", id) }
        }

        /** Opens a saved design by id and publishes it. */
        fun editMeta2Publish(id: String) {
            start {
                it.putExtra("id", id)
                it.putExtra("publishMode", true)
            }
        }

        /**
         * Starts from the activity on top rather than a caller's context, so callers need none;
         * the extras are added before the start.
         */
        private fun start(extras: (Intent) -> Unit) {
            val currentActivity = ActivityHelper.getCurrentActivity() ?: return
            val intent = Intent(currentActivity, PublishActivity::class.java)
            extras(intent)
            currentActivity.startActivity(intent)
        }
    }
}
