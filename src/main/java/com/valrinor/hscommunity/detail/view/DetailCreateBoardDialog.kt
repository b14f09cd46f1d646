/*
 * A bottom-sheet style dialog fragment that creates a new board or edits an existing one,
 * depending on the isEditMode argument. The user enters a title of up to 40 characters and a
 * description of up to 1000 characters, with a live count of what remains. Saving sends an add or
 * an update request. On success it hands the response's result string to a companion-held
 * callback, posts bus events and dismisses itself. start() must be used to open the dialog,
 * because it fills both the arguments bundle and that callback before showing the fragment.
 */
package com.valrinor.hscommunity.detail.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.R
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.BoardInfoChangeEvent
import com.allemex.businessimpl.common.event.CreateMediaBoardUpdateEvent
import com.allemex.businessimpl.common.utils.LimitInputFilter
import com.allemex.businessimpl.common.utils.NoEnterInputFilter
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hscommunity.databinding.DialogDetailCreateBoardBinding
import com.valrinor.hsprofile.request.CollectCatalogueAddRequest
import com.valrinor.hsprofile.request.CollectCatalogueUpdateRequest
import com.valrinor.sdk.input.KeyboardUtil
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.android.network.sendRaw
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class DetailCreateBoardDialog : AppCompatDialogFragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogDetailCreateBoardBinding

    var editNameFlag = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The style is set in onAttach, before the dialog is built, so the bottom-show theme is
        // the one the dialog is created with.
        setStyle(STYLE_NO_TITLE, R.style.HSBottomShowDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bind = DialogDetailCreateBoardBinding.inflate(inflater, container, false)
        this.binding = bind
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zero decor padding plus MATCH_PARENT width and BOTTOM gravity make the dialog span the
        // full screen width, sit at the bottom and be only as tall as its content.
        val window: Window? = requireDialog().window
        if (null != window) {
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
        }
        // 取消
        binding.tvCancel.onClick {
            dismissAllowingStateLoss()
        }
        // Missing arguments or a missing key both fall back to create mode.
        val isEdit = arguments?.getBoolean("isEditMode") ?: false
        // 侦听标题
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // An empty title disables Save and greys its text. A whitespace-only title
                    // still enables it, but createBoard returns early for that case.
                    binding.tvSave.isEnabled = it.isNotEmpty()
                    binding.tvSave.setTextColor(
                        if (it.isNotEmpty()) Color.BLACK else 0xFFC9C9C9.toInt()
                    )
                }
            }
        })
        // The title gets a NoEnterInputFilter built with a lambda that hides the soft keyboard,
        // together with LimitInputFilter(40).
        binding.etTitle.filters = arrayOf(NoEnterInputFilter {
            KeyboardUtil.hideSoftInputFromWindow(binding.etTitle)
        }, LimitInputFilter(40))
        // 侦听描述
        binding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The counter is 1000 minus the current length, e.g. 250 characters shows 750,
                    // matching the LimitInputFilter(1000) set below.
                    binding.tvCountLeft.text = (1000 - it.length).toString()
                }
            }
        })
        binding.etDesc.filters = arrayOf<InputFilter>(LimitInputFilter(1000))
        // 创建
        binding.tvSave.onClick {
            createBoard()
        }
        // Prefilling happens after the watchers are attached, so setText also enables Save and
        // updates the counter for the existing text.
        if (isEdit) {
            binding.etTitle.setText(arguments?.getString("name"))
            binding.etDesc.setText(arguments?.getString("description"))
        }
        binding.tvTitle.text = if (isEdit) {
            stringRes(com.taobao.hsresource.R.string.common_global_edit)
        } else {
            stringRes(com.taobao.hsresource.R.string.community_createcollection)
        }
    }

    fun createBoard() {
        // isBlank rejects whitespace-only titles, so no request is sent and no loading dialog
        // appears.
        if (binding.etTitle.text.toString().isBlank()) {
            return
        }
        // lifecycleScope cancels this coroutine when the fragment is destroyed, which lands in the
        // CancellationException path below.
        lifecycleScope.launch {
            val isEdit = arguments?.getBoolean("isEditMode") ?: false
            val successMessage = arguments?.getBoolean("successMessage") ?: false
            HSLoadingDialog.show()

            // A thrown error and a non-success response both end in the failure toast; a
            // cancellation shows none. The loading dialog is hidden after every outcome.
            val result = runCatching {
                val resp = if (isEdit) {
                    // A missing catalogueId is sent as an empty string.
                    sendRaw(
                        CollectCatalogueUpdateRequest(
                            arguments?.getString("catalogueId") ?: "",
                            binding.etTitle.text.toString(),
                            binding.etDesc.text.toString()
                        )
                    )
                } else {
                    sendRaw(
                        CollectCatalogueAddRequest(
                            binding.etTitle.text.toString(),
                            binding.etDesc.text.toString()
                        )
                    )
                }
                if (resp.isApiSuccess) {
                    // 创建成功
                    SUCCESS_CALLBACK?.invoke(resp.data.getString("result"))
                    SUCCESS_CALLBACK = null
                    HSBus.post(CreateMediaBoardUpdateEvent())
                    // CreateMediaBoardUpdateEvent is posted on every success, but the success
                    // toast and BoardInfoChangeEvent appear only in edit mode or when
                    // successMessage was requested.
                    if (isEdit || successMessage) {
                        HSToast.showShort(getString(com.taobao.hsresource.R.string.common_global_success))
                        HSBus.post(
                            BoardInfoChangeEvent(
                                title = binding.etTitle.text.toString(),
                                description = binding.etDesc.text.toString()
                            )
                        )
                    }
                    dismissAllowingStateLoss()
                } else {
                    HSToast.showShort(getString(com.taobao.hsresource.R.string.common_global_failure))
                }
            }
            HSLoadingDialog.hide()
            result.onFailure {
                // Cancellation is rethrown so the coroutine still ends as cancelled, instead of
                // being treated as a request failure.
                if (it is CancellationException) throw it
                HSToast.showShort(getString(com.taobao.hsresource.R.string.common_global_failure))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing here keeps the callback from outliving the dialog when it closes without
        // success. A rotation keeps it for the recreated dialog.
        if (activity?.isChangingConfigurations != true) {
            SUCCESS_CALLBACK = null
        }
    }

    companion object {
        /**
         * This field is shared by all instances, so a second start() replaces any callback still
         * pending from an earlier dialog.
         */
        var SUCCESS_CALLBACK: ((String) -> Unit)? = null

        /**
         * The arguments and the callback are both set before show(). Because onViewCreated and
         * createBoard read everything from the bundle, constructing the dialog directly would run
         * it in create mode with no callback.
         */
        fun start(
            fm: FragmentManager,
            isEditMode: Boolean,
            name: String?,
            description: String?,
            catalogueId: String?,
            successMessage: Boolean = false,
            onSuccess:(String) -> Unit,
        ): DetailCreateBoardDialog {
            val dialog = DetailCreateBoardDialog()
            val bundle = Bundle()
            bundle.putBoolean("successMessage", successMessage)
            bundle.putBoolean("isEditMode", isEditMode)
            bundle.putString("name", name)
            bundle.putString("description", description)
            bundle.putString("catalogueId", catalogueId)
            dialog.arguments = bundle
            SUCCESS_CALLBACK = onSuccess
            // The fragment is added under this fixed tag, and this function returns the same
            // instance so the caller can keep a reference to it.
            dialog.show(fm, "CREATE_DETAIl_BOARD_DIALOG")
            return dialog
        }
    }


}
