/*
 * Shows a bottom-anchored dialog that either creates a new model board or edits an existing
 * board's name and public flag. start() packs the board info and edit flag into the fragment
 * arguments, stores the success callback in a companion field and shows the dialog. onViewCreated
 * sizes the window, prefills fields from the arguments and wires the listeners, whose save button
 * calls createBoard. createBoard sends the request, and on success runs and then clears the stored
 * callback. onDestroy also clears the callback.
 */
package com.valrinor.hsmodel.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.R
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsmodel.api.AddModelBoardRequest
import com.valrinor.hsmodel.api.ChangeBoardNameRequest
import com.valrinor.hsmodel.databinding.DialogCreateBoardBinding
import com.valrinor.hsmodel.model.ModelBoardInfo
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.android.network.sendRaw
import com.talvario.network.BaseTalvarioRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * 创建或编辑3d资源夹
 */
class CreateBoardDialog : AppCompatDialogFragment() {

    companion object {
        /**
         * Held in the companion rather than in the arguments, so there is a single slot shared by
         * every instance, and each start() call overwrites it.
         */
        var SUCCESS_CALLBACK: (() -> Unit)? = null

        fun start(fm: FragmentManager, isEdit: Boolean = false, info: ModelBoardInfo? = null, onSuccess: () -> Unit): CreateBoardDialog {
            val dialog = CreateBoardDialog()
            val bundle = Bundle()
            bundle.putSerializable("info", info)
            bundle.putBoolean("isEdit", isEdit)
            dialog.arguments = bundle
            SUCCESS_CALLBACK = onSuccess
            dialog.show(fm, "CREATE_BOARD_DIALOG")
            return dialog
        }
    }

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: DialogCreateBoardBinding
    var editInfo: ModelBoardInfo? = null

    // Only the first name edit in edit mode is tracked
    var editNameFlag = true

    /**
     * setStyle only takes effect if it is called before the fragment builds its dialog, so it runs
     * here rather than in a later callback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setStyle(STYLE_NO_TITLE, R.style.HSBottomShowDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCreateBoardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireDialog().window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            // The attributes are changed as a copy and then assigned back, so the full-width,
            // bottom-gravity layout is applied to the window.
            window.attributes.run {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
                window.attributes = this
            }
        }

        binding.imgClose.onClick {
            dismissAllowingStateLoss()
        }

        // Nullable Boolean; a missing arguments bundle gives null, which every check below treats
        // as not editing.
        val isEdit = arguments?.getBoolean("isEdit")
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs for both typed text and setText. Blank or whitespace-only text sets the save
            // button to unclickable at half opacity; for example "  " gives 0.5f and "a" gives 1f.
            override fun afterTextChanged(s: Editable?) {
                val flag = !s.isNullOrBlank()
                binding.tvSave.run {
                    isClickable = flag
                    alpha = if (flag) {
                        1f
                    } else {
                        0.5f
                    }
                }
                // Tracks only the first name change in edit mode, because the flag is cleared here
                // and never set back to true by user input.
                if (editNameFlag && isEdit == true) {
                    editNameFlag = false
                    AnalyticsUtils.getInstance().trackClickEvent(
                        "collects_detail", "more_edit_board_name_click", mapOf(
                            "user_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid
                        )
                    )
                }
            }

        })
        binding.publicSwitch.setOnCheckedChangeListener { buttonView, _ ->
            if (isEdit == true && buttonView.isPressed) {
                AnalyticsUtils.getInstance().trackClickEvent(
                    "collects_detail", "more_edit_board_private_click", mapOf(
                        "user_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid
                    )
                )
            }
        }
        binding.tvSave.onClick {
            createBoard()
        }

        editInfo = arguments?.getSerializable("info") as ModelBoardInfo?
        editInfo?.run {
            editNameFlag = false
            binding.etName.setText(name)
            editNameFlag = true
            // Only the value 1 turns the switch on; any other publicStatus leaves it off.
            binding.publicSwitch.isChecked = publicStatus == 1
        }
        // The title depends on whether board info was passed, while createBoard chooses the
        // request type from the isEdit argument instead.
        binding.tvTitle.text = if (editInfo != null) {
            "Edit"
        } else {
            stringRes(com.taobao.hsresource.R.string.model_create_board)
        }
    }


    fun createBoard() {
        // The blank check is repeated here because the save click handler may still reach this
        // method when the button is marked unclickable.
        if (binding.etName.text.toString().isBlank()) return
        lifecycleScope.launch {
            HSLoadingDialog.show()
            try {
                val isEdit = arguments?.getBoolean("isEdit") == true
                // Both request types map the switch to publicStatus 1 when checked and 0
                // otherwise, the same encoding that is read back when prefilling.
                val request: BaseTalvarioRequest = if (isEdit) {
                    ChangeBoardNameRequest(
                        favoritesId = "${editInfo?.id}",
                        name = binding.etName.text.toString(),
                        publicStatus = if (binding.publicSwitch.isChecked) 1 else 0
                    )
                } else {
                    AddModelBoardRequest(
                        name = binding.etName.text.toString(),
                        publicStatus = if (binding.publicSwitch.isChecked) 1 else 0
                    )
                }
                val response = sendRaw(request)
                if (response.isApiSuccess()) {
                    SUCCESS_CALLBACK?.invoke()
                    // Cleared after the call so a later success cannot run the same callback a
                    // second time.
                    SUCCESS_CALLBACK = null
                    HSToast.showShort(getString(com.taobao.hsresource.R.string.common_global_success))
                    dismissAllowingStateLoss()
                } else {
                    HSToast.showShort(getString(com.taobao.hsresource.R.string.common_global_failure))
                }
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so the lifecycle scope can stop the coroutine without
                // showing a failure toast. The finally block still hides the loading dialog in
                // that case.
                if (throwable is CancellationException) throw throwable
                HSToast.showShort(getString(com.taobao.hsresource.R.string.common_global_failure))
            } finally {
                HSLoadingDialog.hide()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the stored lambda when this dialog goes away, so the companion holds no callback
        // after the dialog is destroyed.
        SUCCESS_CALLBACK = null
    }
}
