/*
 * Edits a design's metadata and then either publishes it or saves the edit. onCreate builds the
 * views and wires their listeners, loads the data behind a loading dialog, and then keeps the
 * screen in step with WebEditViewModel.uiFlow by pairing each state selector with a setter. Title
 * and description edits go back to the view model, which then rechecks whether publishing is
 * allowed. The contest, style and room pickers open selector dialogs with the current value
 * preselected. On back, changedAfterLoad decides whether to leave at once or ask first, and
 * onDestroy has the view model save locally.
 */
package com.valrinor.hstoolv2.publish.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.HSSelectorDialog
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hstoolv2.databinding.HsActivityWebEditBinding
import com.valrinor.hstoolv2.publish.adapter.FpAdapter
import com.valrinor.hstoolv2.publish.adapter.WebDetailRoomTypeAdapter
import com.valrinor.hstoolv2.publish.model.FloorPlanInfo
import com.valrinor.hstoolv2.publish.model.LabelResponseBean
import com.valrinor.hstoolv2.publish.model.PublishType
import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState
import com.valrinor.hstoolv2.publish.model.WebDetailRoomTypeUiState
import com.valrinor.hstoolv2.publish.viewmodel.WebEditViewModel
import com.talvario.android.common.justObserve
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.onClick
import com.talvario.android.common.setAspectRatio
import com.talvario.android.common.stringRes
import com.talvario.base.utils.ActivityHelper
import com.talvario.commonview.CommonWidgetManager
import com.talvario.commonview.xpopup.util.KeyboardUtils
import com.talvario.utils.ColorUtil
import com.talvario.utils.PageTrackHelper
import com.taobao.hsresource.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WebEditActivity : Hilt_WebEditActivity() {

    /**
     * Assigned in onCreate before initView runs; any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: HsActivityWebEditBinding


    /**
     * Scoped to this activity through viewModels(), so the same instance outlives configuration
     * changes and is shared by all setters and click handlers here.
     */
    internal val viewModel: WebEditViewModel by viewModels()
    /**
     * Created once per activity; attached to rvRoomType in initView and fed only through
     * setRoomTypeList.
     */
    private val webDetailRoomTypeAdapter = WebDetailRoomTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PageTrackHelper.trackActivityPage(this, "post", "a21deg.b36981333")
        binding = HsActivityWebEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // loadInfo runs to completion before any observer is registered, so the first values
        // rendered are the loaded ones. The finally block hides the loading dialog even when
        // loadInfo throws.
        lifecycleScope.launch {
            try {
                HSLoadingDialog.show(this@WebEditActivity)
                viewModel.loadInfo()
            } finally {
                HSLoadingDialog.hide(this@WebEditActivity)
            }
            // Each call pairs a selector on the UI state with the setter that renders that slice,
            // all inside the coroutine launched above.
            viewModel.uiFlow.run {
                justObserve(this@launch, LocationGetter, ::setLocation)
                justObserve(this@launch, WebDesignEditUiState::roomTypeList, ::setRoomTypeList)
                // Only Publish and EditMeta restyle the page; any other type keeps the layout from
                // initView.
                justObserve(this@launch, WebDesignEditUiState::publishType) {
                    when (it) {
                        PublishType.Publish -> showPublish()
                        PublishType.EditMeta -> showEdit()
                        else -> {}
                    }
                }
                justObserve(this@launch, HashTagInfosSelector, ::setHashTag)
                // Here the callback is a TitleSetter built around this activity rather than a
                // function reference.
                justObserve(this@launch, NameGetter, TitleSetter(this@WebEditActivity))
                justObserve(this@launch, DescriptionSelector, ::setDesc)
                justObserve(this@launch, ContestSelector, ::setContest)
                justObserve(this@launch, CoverUrlGetter, ::setImageUrl)
                justObserve(this@launch, WebDesignEditUiState::styleLabelBean, ::setStyleTag)
                justObserve(this@launch, WebDesignEditUiState::roomLabelBean, ::setRoomTag)
                justObserve(this@launch, WebDesignEditUiState::canPublish, ::enablePublishBtn)
                // A design whose contest may not be edited locks the contest selection.
                justObserve(this@launch, WebDesignEditUiState::canEditContest) {
                    if (!it) disableContestChange()
                }
                justObserve(this@launch, FloorPlanInfoGetter, ::setFloorPlanData)
                justObserve(this@launch, PrivateStatusGetter, ::setPrivateStatus)
            }
        }
    }


    /**
     * Sets up listeners, hints and default labels once; none of it depends on loaded data.
     */
    private fun initView() {
        binding.ivBack.onClick {
            onBackPressed()
        }

        // Tapping the background or the content area hides the keyboard and drops focus from the
        // text fields.
        binding.root.onClick {
            clearFocus()
        }
        binding.content.onClick {
            clearFocus()
        }

        // The hint joins two string resources, with the optional marker in parentheses after the
        // title prompt.
        binding.etTitle.hint =
            getString(R.string.tool_add_title) + " (" + getString(R.string.tool_optional) + ")"

        binding.etDesc.hint =
            getString(R.string.tool_desc_story) + " (" + getString(R.string.tool_optional) + ")"
        binding.renderImage.setPlaceHoldForeground(ColorUtil.createRandomDrawable(false, false))
        binding.etDesc.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("post", "click_describe", null)
        }
        // Every change pushes the full description to the view model, updates the
        // remaining-character counter and rechecks publishability. setDesc's setText also fires
        // this watcher, so loaded text takes the same path.
        binding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.updateDesc(s?.toString() ?: "")
                s?.let {
                    // The counter counts down from 2000 and is not clamped: 150 characters show
                    // 1850, and 2010 characters show -10.
                    binding.tvCountLeft.text = (2000 - it.length).toString()
                }
                viewModel.checkIfCanPublish()
            }
        })

        binding.etTitle.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("post", "click_title", null)
        }
        // Same flow as the description watcher, but with no counter.
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.updateTitle(s?.toString() ?: "")
                viewModel.checkIfCanPublish()
            }
        })

        binding.llContestInfo.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("post", "click_select_contest", null)
            chooseContest()
        }
        binding.roomTag.onClick {
            chooseRoom()
        }
        // Shows the placeholder label until the state delivers a room label; setStyleTag(null)
        // below does the same for style.
        setRoomTag(null)
        binding.styleTag.onClick {
            chooseStyle()
        }
        binding.rvRoomType.apply {
            layoutLinear(RecyclerView.VERTICAL)
            adapter = webDetailRoomTypeAdapter
        }
        setStyleTag(null)
        setupInfoTagList()
        setupPublic()
        setupFloorPlan()
    }

    /**
     * Keeps the page indicator on the page the user swipes to.
     */
    private fun setupFloorPlan() {
        binding.fpViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.indicator.setCurrent(position)
            }
        })
    }

    /**
     * Both options are reset to grey first and one is then highlighted, so exactly one looks
     * selected. Any status other than 1, including null, selects public. The observer calls this,
     * and so do the click handlers in setupPublic with 0 or 1.
     */
    internal fun setPrivateStatus(status: Int?) {
        binding.ivPublic.setImageResource(com.valrinor.hstoolv2.R.drawable.hs_bg_circle_stroke_gray)
        binding.tvPublic.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        binding.ivPrivate.setImageResource(com.valrinor.hstoolv2.R.drawable.hs_bg_circle_stroke_gray)
        binding.tvPrivate.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        binding.tvPublic.setTextColor(Color.parseColor("#9B9FAB"))
        binding.tvPrivate.setTextColor(Color.parseColor("#9B9FAB"))
        if (status != 1) {
            binding.ivPublic.setImageResource(com.valrinor.hstoolv2.R.drawable.hs_bg_circle_stroke_blue)
            binding.tvPublic.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            binding.tvPublic.setTextColor(Color.parseColor("#000000"))
        } else {
            binding.ivPrivate.setImageResource(com.valrinor.hstoolv2.R.drawable.hs_bg_circle_stroke_blue)
            binding.tvPrivate.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            binding.tvPrivate.setTextColor(Color.parseColor("#000000"))
        }
    }

    /**
     * Works like a tab bar. All three labels are greyed and all three underlines hidden before the
     * given pair is highlighted; doing it in the other order would grey the chosen tab again.
     */
    private fun infoTagListClickEven(infoTagTv: TextView, infoTagV: View) {
        val color9B9FAB = -0x646055
        val color171C21 = -0xe8e3df
        binding.tvBasicInfo.setTextColor(color9B9FAB)
        binding.tvFloorPlan.setTextColor(color9B9FAB)
        binding.tvSpaceShowcase.setTextColor(color9B9FAB)

        infoTagTv.setTextColor(color171C21)
        binding.vBasicInfo.isVisible = false
        binding.vFloorPlan.isVisible = false
        binding.vSpaceShowcase.isVisible = false

        infoTagV.isVisible = true
    }

    /**
     * The image shows only for a non-empty list; null info or a null list counts as 0 and hides
     * it.
     */
    internal fun setFloorPlanData(floorPlanInfo: FloorPlanInfo?) {
        binding.floorPlanImage.isVisible = floorPlanInfo?.list?.size ?: 0 > 0
        floorPlanInfo?.also {
            binding.etFpDescription.setText(it.desc) //描述信息
            // Appends the unit to the raw area string, so "85" becomes "85㎡".
            binding.tvArea.text = it.area + "㎡" //Gfa area
            // With an empty list, the pager adapter and indicator keep whatever they held before.
            if (it.list.isNotEmpty()) {
                binding.fpViewPager.adapter = FpAdapter(it.list) { }
                // The indicator appears only with two or more pages; with 3 pages it is visible
                // and its total is 3.
                binding.indicator.isVisible = it.list.size > 1
                binding.indicator.setTotal(it.list.size)
                binding.indicator.setIndicatorSelectColor(Color.BLACK)
                binding.indicator.setIndicatorNormalColor(0x662F2F2F)
            }
        }
    }

    /**
     * Publish layout: shows the save row and sets the render image and its tip to a 0.464 aspect
     * ratio.
     */
    internal fun showPublish() {
        binding.tvPublish.text = getString(R.string.tool_publish_community)
        binding.tvPageName.text = getString(R.string.tool_publish_community)

        binding.llSave.isVisible = true
        binding.renderImage.setAspectRatio(0.464)
        binding.tvRenderTip.setAspectRatio(0.464)
    }

    /**
     * These clicks restyle the radio-like pair through setPrivateStatus.
     */
    private fun setupPublic() {
        binding.llPublic.onClick {
            setPrivateStatus(0)
        }
        binding.llPrivate.onClick {
            setPrivateStatus(1)
        }
    }

    /**
     * Wires the three info tabs and then selects the basic-info tab as the initial state.
     */
    private fun setupInfoTagList() {
        binding.tvBasicInfo.text = "美杜莎1"
        binding.tvFloorPlan.text = "美杜莎2"
        binding.tvSpaceShowcase.text = "美杜莎3"
        binding.rlBasicInfo.onClick {
            infoTagListClickEven(binding.tvBasicInfo, binding.vBasicInfo)
        }
        binding.rlFloorPlan.onClick {
            infoTagListClickEven(binding.tvFloorPlan, binding.vFloorPlan)
        }
        binding.rlSpaceShowcase.onClick {
            infoTagListClickEven(binding.tvSpaceShowcase, binding.vSpaceShowcase)
        }

        infoTagListClickEven(binding.tvBasicInfo, binding.vBasicInfo)

    }

    /**
     * The keyboard is hidden for the focused view before focus is cleared, because after
     * clearFocus there may be no focused view to hide it from.
     */
    private fun clearFocus() {
        currentFocus?.let { KeyboardUtils.hideSoftInput(it) }
        currentFocus?.clearFocus()
    }

    @SuppressLint("SuspiciousIndentation")
    private fun chooseContest() {
        // Reads the contest from the view model's current info; with no contest, the preselected
        // id is null.
        val contestInfo = viewModel.getCurrentInfo().contest
        val preSelectedContestId = contestInfo?.getString("id")
        HSSelectorDialog.start(
            supportFragmentManager, getString(R.string.tool_choose_contest), "CONTEST_SELECTOR",
            contentBuilder = ContestChooserFactory(preSelectedContestId, this)
        )
    }

    private fun chooseStyle() {
        // The current style label is passed on as the preselection.
        val data = viewModel.uiFlow.value
        val bean = data.styleLabelBean
        HSSelectorDialog.start(
            supportFragmentManager,
            getString(R.string.design_choose_style),
            "D_STYLE_SELECTOR", 0.55f, StyleChooserFactory(bean, this)
        )
    }

    private fun chooseRoom() {
        // The current room label is passed on as the preselection.
        val data = viewModel.uiFlow.value
        val bean = data.roomLabelBean
        HSSelectorDialog.start(
            supportFragmentManager,
            getString(R.string.design_choose_room),
            "D_ROOM_SELECTOR", 0.55f, RoomChooserFactory(bean, this)
        )
    }

    /**
     * The change hook is set again on each emission. Any tag change marks the data as changed
     * after load, so a later back press asks before leaving.
     */
    internal fun setHashTag(tags: JSONArray?) {
        binding.hashTagLayout.bindData(tags)
        binding.hashTagLayout.onChange = {
            viewModel.changeAfterLoad()
        }
    }


    /**
     * A null title leaves the field as it is. A non-null one goes through the title watcher, which
     * copies it to the view model and rechecks publishability.
     */
    internal fun setTitle(title: String?) {
        title?.let {
            binding.etTitle.setText(it)
        }
    }

    internal fun setDesc(desc: String?) {
        desc?.let {
            binding.etDesc.setText(it)
        }
    }

    /**
     * With a contest, its title is shown in black bold italic next to the icon. Without one, the
     * name is cleared, drawn in grey bold, and the icon is hidden.
     */
    internal fun setContest(contestInfo: JSONObject?) {
        if (contestInfo != null) {
            binding.imgContestIcon.isVisible = true
            binding.tvContestName.text = contestInfo.getString("title")
            binding.tvContestName.setTypeface(null, Typeface.BOLD_ITALIC)
            binding.tvContestName.setTextColor(resources.getColor(android.R.color.black))
        } else {
            binding.imgContestIcon.isVisible = false
            binding.tvContestName.text = ""
            binding.tvContestName.setTypeface(null, Typeface.BOLD)
            binding.tvContestName.setTextColor(resources.getColor(com.allemex.businessimpl.R.color.hs_gray))
        }
    }


    /**
     * A null URL keeps the random placeholder set in initView.
     */
    internal fun setImageUrl(image: String?) {
        image?.let {
            binding.renderImage.setImageUrl(it)
        }
    }


    /**
     * Runs on every destruction, including configuration changes, so local saving happens each
     * time.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.saveLocal()
    }

    internal fun enablePublishBtn(enable: Boolean) {
        binding.tvPublish.isEnabled = enable
    }

    /**
     * Replaces the click handler with an empty one so chooseContest can no longer open, and shows
     * the lock icon and explanatory tip.
     */
    internal fun disableContestChange() {
        binding.tvContestTip.text = getString(R.string.tool_publish_has_contest)
        binding.imgContestSelect.setImageResource(com.valrinor.hstoolv2.R.drawable.ic_hs_icon_lock)
        binding.llContestInfo.onClick {
            //do nothing
        }
    }

    /**
     * The inner catch turns any failure into an error toast and keeps the page open; on success
     * the page finishes. The outer finally hides the loading dialog in both cases.
     */
    private fun edit() {
        lifecycleScope.launch {
            try {
                HSLoadingDialog.show(this@WebEditActivity)
                try {
                    viewModel.edit()
                    HSToast.showShort(R.string.design_save_success)
                    finish()
                } catch (t: Throwable) {
                    HSToast.showShort(R.string.tool_error_save)
                }
            } finally {
                HSLoadingDialog.hide(this@WebEditActivity)
            }
        }

    }

    /**
     * Edit layout: hides the save row and makes the main button call edit instead of publishing.
     */
    internal fun showEdit() {
        binding.llSave.isVisible = false
        binding.tvPublish.text = getString(R.string.tool_edit_save)
        binding.tvPageName.text = getString(R.string.tool_edit_title)
        binding.tvPublish.onClick {
            edit()
        }
        binding.renderImage.setAspectRatio(0.464)
        binding.tvRenderTip.setAspectRatio(0.464)
    }

    /**
     * A null label is replaced by a placeholder bean with a null first argument and the
     * choose-style prompt, so the tag always has something to show.
     */
    internal fun setStyleTag(labelModelBean: LabelResponseBean.LabelBean?) {
        binding.styleTag.setData(
            labelModelBean ?: LabelResponseBean.LabelBean(
                null, R.string.design_choose_style.stringRes()
            )
        )
    }

    /**
     * Same fallback as setStyleTag, using the choose-room prompt.
     */
    internal fun setRoomTag(labelModelBean: LabelResponseBean.LabelBean?) {
        binding.roomTag.setData(
            labelModelBean ?: LabelResponseBean.LabelBean(
                null, R.string.design_choose_room.stringRes()
            )
        )
    }

    /**
     * Null is passed straight to setText, which TextView shows as empty.
     */
    internal fun setLocation(location: String?) {
        binding.etLocation.setText(location)
    }

    internal fun setRoomTypeList(list: List<WebDetailRoomTypeUiState>?) {
        webDetailRoomTypeAdapter.submitList(list)
    }

    /**
     * Both the toolbar back icon and the system back button end up here, so every exit attempt is
     * tracked before confirmQuit decides.
     */
    override fun onBackPressed() {
        AnalyticsUtils.getInstance().trackClickEvent("post", "click_back", null)
        confirmQuit()
    }

    private fun confirmQuit() {
        // changedAfterLoad is compared with true, so both null and false leave immediately with no
        // dialog.
        if (viewModel.changedAfterLoad != true) {
            finish()
            return
        }
        // A publish type other than EditMeta or Publish leaves back presses with no effect.
        val publishType = viewModel.uiFlow.value.publishType
        when (publishType) {
            // In edit mode the positive choice runs edit, which finishes only if the save
            // succeeds, and the negative choice discards the changes and leaves.
            PublishType.EditMeta -> CommonWidgetManager.defaultDialogKit().alertConfirm(
                this,
                "",
                getString(R.string.tool_edit_ask),
                getString(R.string.tool_edit_save),
                getString(R.string.tool_edit_dont_save),
                {
                    edit()
                },
                {
                    finish()
                })
            // In publish mode the positive choice gives up and finishes, and the negative choice
            // closes the dialog and stays on the page.
            PublishType.Publish -> CommonWidgetManager.defaultDialogKit().alertConfirm(
                this,
                getString(R.string.tool_give_up_publish),
                getString(R.string.tool_publish_exist_desc),
                getString(R.string.tool_gived_up_publish),
                getString(R.string.tool_continue_publish),
                {
                    finish()
                },
                {
                }
            )
            else -> {}
        }


    }


    companion object {
        /**
         * Starts this screen from whichever activity is current and passes the design id as the
         * "id" extra; with no current activity it returns without doing anything.
         */
        fun editMeta(id: String) {
            val currentActivity = ActivityHelper.getCurrentActivity() ?: return
            val intent = Intent(currentActivity, WebEditActivity::class.java)
            intent.putExtra("id", id)
            currentActivity?.startActivity(intent)
        }

    }
}
