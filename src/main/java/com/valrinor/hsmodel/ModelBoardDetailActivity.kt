/*
 * Shows one model board: a collapsing header with the cover, name and item count, and a list
 * fragment below it, plus controls to manage, move, delete, edit or publish the board. All screen
 * state sits in BoardDetailViewModel.uiFlow. A single collector redraws every view on each
 * emission, and the activity also writes to the flow directly: the collapsed flag from the app bar
 * and the new public status after a successful request. Owner-only controls depend on isMyself for
 * the board's userId. A whetherDefault of 0 hides the public and more buttons and cuts the action
 * menu to its first entry.
 */
package com.valrinor.hsmodel

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.uikit.HSDialogKit
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.valrinor.hsmodel.api.ChangeBoardStatusRequest
import com.valrinor.hsmodel.databinding.ActivityModelBoardDetailBinding
import com.valrinor.hsmodel.view.AddToBoardDialog
import com.valrinor.hsmodel.view.CreateBoardDialog
import com.valrinor.hsmodel.viewmodel.BoardDetailViewModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.stringRes
import com.talvario.android.network.sendRaw
import com.talvario.base.components.BaseActivity
import com.talvario.commonview.OnAppBarCollapseListener
import com.talvario.utils.DimensionUtil
import kotlinx.coroutines.launch

class ModelBoardDetailActivity : BaseActivity() {
    /**
     * Lazy, so setContentView runs on the first access to binding, which is the ivBg call in
     * onCreate; any earlier access would attach the layout at that point instead.
     */
    val binding by lazy { ActivityModelBoardDetailBinding.inflate(layoutInflater).apply {
        setContentView(root)
    } }
    val viewModel by viewModels<BoardDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBg.setDefaultPlaceHolder()
        binding.imagePublic.onClick {
            lifecycleScope.launch { changeStatus() }
        }
        binding.ivClose.onClick { finish() }
        binding.ablDetail.addOnOffsetChangedListener(object : OnAppBarCollapseListener() {
            override fun onCollapsed(isCollapsed: Boolean) {
                onAppBarCollapsedChange(isCollapsed)
            }
        })
        // Seeds collapsed = false before the collector starts, so the first render draws the
        // expanded header with the rounded container.
        onAppBarCollapsedChange(false)
        supportFragmentManager.beginTransaction().replace(R.id.container, DetailModelListFragment()).commit()
        binding.imgAction.onClick { showAction() }
        binding.imageMore.onClick { showAction() }
        lifecycleScope.launch {
            viewModel.uiFlow.collect {
                val isMy = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(it.info.userId)
                // A null or non-zero whetherDefault counts as a normal board; only exactly 0 hides
                // the more and public buttons below.
                val isDefault = viewModel.uiFlow.value.info.whetherDefault

                if (it.collapsed) {
                    binding.tvMainTitle.visibility = View.VISIBLE
                    binding.tvDesignCountMain.visibility = View.VISIBLE
                    binding.container.setBackgroundColor(0xFFF2F2F2.toInt())
                } else {
                    binding.tvMainTitle.visibility = View.GONE
                    binding.tvDesignCountMain.visibility = View.GONE
                    val shape = GradientDrawable()
                    val radius = DimensionUtil.dip2px(24f).toFloat()
                    // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so only the two top corners get the 24dp radius.
                    shape.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
                    shape.setColor(0xFFF2F2F2.toInt())
                    binding.container.background = shape
                }
                binding.tvDelete.isEnabled = !it.selectedItem.isEmpty()
                binding.tvMoveTo.isEnabled = !it.selectedItem.isEmpty()

                // The action icon appears only when the header is collapsed; imageMore opens the
                // same menu in the expanded header. For example, the owner, not editing, with the
                // header collapsed sees imgAction.
                binding.imgAction.visibility = if (!it.editable && isMy && it.collapsed) {View.VISIBLE} else {View.GONE}
                binding.tvUndoManager.visibility = if (it.editable) {View.VISIBLE} else {View.GONE}
                binding.llEditInfo.visibility = if (it.editable) {View.VISIBLE} else {View.GONE}
                binding.imageMore.visibility = if (!it.editable && isMy && (isDefault==null || isDefault!=0) ){View.VISIBLE} else {View.GONE}
                binding.imageManager.visibility = if (!it.editable && isMy) {View.VISIBLE} else {View.GONE}
                binding.imagePublic.visibility = if (!it.editable && isMy && (isDefault==null || isDefault!=0)) {View.VISIBLE} else {View.GONE}
                // The "{s}" placeholder in the format string is replaced by the selection size, so
                // 3 selected items put "3" in its place.
                binding.tvChoseCount.text = stringRes(com.taobao.hsresource.R.string.model_count_format).replace("{s}", it.selectedItem.size.toString())
                binding.tvDelete.alpha = if (it.selectedItem.size > 0) 1f else 0.5f
                binding.tvMoveTo.alpha = if (it.selectedItem.size > 0) 1f else 0.5f
                binding.tvMainTitle.text = it.info.name?:""
                binding.tvSubTitle.text = it.info.name?:""
                // The cover comes from the first product's image. A null or empty productIdList,
                // or a null image, falls back to the default drawable.
                if (it.info.productIdList?.getOrNull(0)?.image == null) {
                    binding.ivBg.setImageResource(R.drawable.board_default_bg)
                } else {
                    binding.ivBg.setImageUrl(it.info.productIdList?.getOrNull(0)?.image)
                }
                // The same format string is reused for the board's itemCount, and a null count
                // becomes an empty string.
                val design = stringRes(com.taobao.hsresource.R.string.model_count_format).replace("{s}", it.info.itemCount?:"")
                binding.tvDesignCount.text = design
                binding.tvDesignCountMain.text = design
                // Only publicStatus 1 shows the public icon; 0, null or any other value shows the
                // private icon.
                binding.imagePublic.setImageResource(when(it.info.publicStatus) {
                    1 -> R.drawable.icon_board_public
                    else -> R.drawable.icon_board_private
                })
            }
        }
        binding.imageManager.onClick {
            viewModel.startManager()
            AnalyticsUtils.getInstance().trackClickEvent("collects_detail", "model_manage_click", mapOf(
                "user_id" to ((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid))
            )
        }
        binding.tvDelete.onClick {
            viewModel.deleteSelectedModel()
        }
        binding.tvUndoManager.onClick {
            viewModel.undoManager()
        }
        binding.tvMoveTo.onClick {
            // Moving needs a known board id; with a null id the tap does nothing. On success the
            // detail info is reloaded.
            viewModel.uiFlow.value.info.id?.let { nonNullId ->
                ModelManager.moveModel(viewModel.uiFlow.value.selectedItem, nonNullId, object : AddToBoardDialog.Listener {
                    override fun onSuccess() {
                        viewModel.refreshDetailInfo()
                    }

                    override fun onCancel() {}
                })
            }
        }
        AnalyticsUtils.getInstance().trackExposureEvent("collects_detail", "collects_expose", mapOf(
            "user_id" to ((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid))
        )
    }

    fun showAction(){
        val isDefault = viewModel.uiFlow.value.info.whetherDefault
        // The positions in this array are the indices handled in the selection callback. A default
        // board gets only index 0, so the edit and delete branches cannot be reached for it.
        val items: Array<CharSequence> = if (isDefault==null || isDefault!=0) {
            arrayOf(
                stringRes(com.taobao.hsresource.R.string.model_board_manager),
                stringRes(com.taobao.hsresource.R.string.model_edit_board),
                stringRes(com.taobao.hsresource.R.string.model_board_delete)
            )
        }  else {
            arrayOf(
                stringRes(com.taobao.hsresource.R.string.model_board_manager)
            )
        }

        HSDialogKit().alertSelection(this, items, "") { which: Int ->
            when (which) {
                0 -> {
                    viewModel.startManager()
                    AnalyticsUtils.getInstance().trackClickEvent("collects_detail", "more_model_manage_click", mapOf(
                        "user_id" to ((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid))
                    )
                }
                1 -> {
                    editInfo()
                    AnalyticsUtils.getInstance().trackClickEvent("collects_detail", "more_edit_board_click", mapOf(
                        "user_id" to ((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid))
                    )
                }
                2 -> {
                    deleteBoard()
                    AnalyticsUtils.getInstance().trackClickEvent("collects_detail", "more_delete_board_click", mapOf(
                        "user_id" to ((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid))
                    )
                }
            }
        }
    }

    fun editInfo(){

        // Opens the board dialog with the current info. The callback reloads the detail so the
        // header reflects any edits.
        CreateBoardDialog.start(
            supportFragmentManager,
            true,
            viewModel.uiFlow.value.info
        ) {
            viewModel.refreshDetailInfo()
        }

    }

    /**
     * Runs in lifecycleScope from the public icon tap. It toggles the status: 1 becomes 0, and 0,
     * null or any other value becomes 1.
     */
    suspend fun changeStatus() {
        val cur = viewModel.uiFlow.value.info
        val toPublic = kotlin.run {
            when(cur.publicStatus) { 1-> false else -> true }
        }
        val toStatus = if (toPublic) 1 else 0

        HSLoadingDialog.show(this)
        // runCatching absorbs a null board id from cur.id!! and any failure thrown by the request.
        // Those cases, and a response that is not an API success, fall through to the single hide
        // at the end.
        runCatching {
            val response = sendRaw(ChangeBoardStatusRequest(cur.id!!, toStatus))
            if (response.isApiSuccess) {
                // The status is written into the flow before the refresh, so the icon flips at
                // once. The return leaves changeStatus itself because runCatching is inline, which
                // skips the second hide.
                viewModel.uiFlow.value = viewModel.uiFlow.value.copy(info = cur.copy(publicStatus = toStatus))
                HSLoadingDialog.hide(this)
                viewModel.refreshDetailInfo()
                return
            }
        }
        HSLoadingDialog.hide(this)
    }

    fun deleteBoard(){
        // With a null id nothing happens. Otherwise the activity closes only when ModelManager
        // invokes the completion callback.
        viewModel.uiFlow.value.info.id?.let {
            ModelManager.deleteModelBoard(it) {
                finish()
            }
        }
    }

    fun onAppBarCollapsedChange(isCollapsed: Boolean) {
        // The collector reacts to this flag by showing or hiding the main title and count.
        // beginDelayedTransition asks the transition framework to animate the next layout changes
        // inside flTitleContent.
        viewModel.uiFlow.value = viewModel.uiFlow.value.copy(collapsed = isCollapsed)
        TransitionManager.beginDelayedTransition(binding.flTitleContent)
    }
}
