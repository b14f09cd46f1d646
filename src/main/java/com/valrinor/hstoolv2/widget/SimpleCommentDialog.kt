/*
 * A full-screen, transparent, undimmed dialog fragment for typing a short text comment, with an
 * unsent draft kept in a companion-level static shared by every instance. onCreateView inflates
 * the binding and calls initView, which wires the listeners, restores the draft, opens the
 * keyboard after a delay and sets which buttons show; onViewCreated then stretches the window.
 * Each text change re-checks whether non-blank content exists, switching between the send button
 * and the image/voice buttons. Sending text or picking image or voice passes a type string to the
 * listener, hides the keyboard and dismisses.
 */
package com.valrinor.hstoolv2.widget

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatDialogFragment

import com.valrinor.hstoolv2.databinding.LayoutSimpleCommentDialogBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp

open class SimpleCommentDialog : AppCompatDialogFragment() {

    private lateinit var binding: LayoutSimpleCommentDialogBinding
    private var onSendListener: OnSendSimpleCommentListener? = null

    /**
     * Trims characters with code at most ' ' from both ends and reports whether anything is left;
     * for "  a " the start moves to 2, the end moves from 3 to 2, and subSequence(2, 3) gives "a",
     * so true; "  " ends with start 2 past end 1 and an empty result, so false.
     */
    private fun checkCanPublish(): Boolean {
        val comment = binding.etInput.text.toString()
        var contentStart = 0
        var contentEnd = comment.length - 1
        // Set once a non-blank character is found at the front, after which the loop trims from
        // the back instead.
        var isNullString = false
        // Strip characters <= ' ' from both ends before checking for content
        while (contentStart <= contentEnd) {
            if (isNullString) {
                if (comment[contentEnd].code <= ' '.code) contentEnd-- else break
            } else {
                if (comment[contentStart].code <= ' '.code) contentStart++ else isNullString = true
            }
        }
        return !TextUtils.isEmpty(comment.subSequence(contentStart, contentEnd + 1).toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LayoutSimpleCommentDialogBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a window the layout and dim changes are skipped.
        val window = requireDialog().window ?: return
        window.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.dimAmount = 0.0f
        window.setDimAmount(0.0f)
        window.attributes = lp
    }

    private fun initView() {
        binding.llContent.setOnClickListener {
            dismiss()
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            var beforeText: SpannableStringBuilder? = null
            var afterText: SpannableStringBuilder? = null
            var beforeEditStart = 0
            var beforeEditEnd = 0
            var afterTextLineCount = 0
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                beforeText = SpannableStringBuilder(s)
                beforeEditStart = binding.etInput.selectionStart
                beforeEditEnd = binding.etInput.selectionEnd
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                afterText = SpannableStringBuilder(s)
                checkSendState()
            }

            // Every edit is saved as the draft, but the draftText setter ignores empty text, so
            // deleting all input keeps the previous draft.
            override fun afterTextChanged(s: Editable) {
                draftText = s.toString()
                // afterTextLineCount starts at 0, so only a change from exactly 1 line to more
                // enlarges the padding; shrinking from 2 lines calls it with false.
                if (binding.etInput.lineCount > afterTextLineCount && afterTextLineCount == 1) {
                    setEditTextInputUiChange(true)
                } else if (afterTextLineCount > binding.etInput.lineCount && afterTextLineCount == 2) {
                    setEditTextInputUiChange(false)
                }
                afterTextLineCount = binding.etInput.lineCount
            }
        })
        // setText runs the watcher, which stores the draft again and updates the line count.
        binding.etInput.setText(draftText)
        // Posted because lineCount is only valid after layout, so a restored multi-line draft gets
        // the enlarged padding.
        binding.etInput.post {
            if (binding.etInput.lineCount > 1) {
                setEditTextInputUiChange(true)
            }
        }
        binding.ivSend.setOnClickListener {
            sendComment()
        }
        // Image and voice choices send an empty text with their type string.
        binding.ivAddImg.onClick {
            onSendListener?.onSendComment("image", "")
            hideKeyBoard()
            dismiss()
        }
        binding.ivAddVoice.onClick {
            onSendListener?.onSendComment("voice", "")
            hideKeyBoard()
            dismiss()
        }
        showKeyBoard()
        checkSendState()
    }

    /**
     * Only true changes anything: bottom padding becomes 36dp and vLineCountLimit is hidden.
     */
    private fun setEditTextInputUiChange(isPlus: Boolean) {
        if (isPlus) {
            binding.etInput.setPadding(
                14.toDp(),
                12.toDp(),
                14.toDp(),
                36.toDp()
            )
            binding.vLineCountLimit.visibility = View.GONE
        }
    }

    override fun dismiss() {
        super.dismiss()
        hideKeyBoard()
    }

    private fun sendComment() {
        if (!checkCanPublish()) {
            return
        }
        // The draft is cleared only when a listener receives the text; with no listener it is kept
        // for the next dialog.
        if (onSendListener != null) {
            onSendListener?.onSendComment("text", binding.etInput.text.toString())
            clearDraft()
        }
        hideKeyBoard()
        dismiss()
    }

    private fun checkSendState() {
        // Send is shown exactly when image and voice are hidden, all decided by the same
        // trimmed-content check.
        binding.ivSend.visibility = if (checkCanPublish()) View.VISIBLE else View.GONE
        binding.ivAddImg.visibility = if (checkCanPublish()) View.GONE else View.VISIBLE
        binding.ivAddVoice.visibility = if (checkCanPublish()) View.GONE else View.VISIBLE
    }

    private fun hideKeyBoard() {
        binding.etInput.clearFocus()
        binding.etInput.isCursorVisible = false
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etInput.windowToken, 0)
    }

    /**
     * Waits delayTime milliseconds (200 by default) before focusing the input and asking for the
     * soft keyboard.
     */
    private fun showKeyBoard(delayTime: Long = 200L) {
        binding.etInput.postDelayed(
            {
                binding.etInput.requestFocus()
                binding.etInput.isCursorVisible = true
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(binding.etInput, 0)
            }, delayTime
        )
    }

    /**
     * Passing null detaches the listener, after which text, image and voice actions are not
     * reported.
     */
    fun setOnSendListener(listener: OnSendSimpleCommentListener?) {
        onSendListener = listener
    }

    companion object {
        /**
         * Lives in the companion, so the draft outlives a dismissed dialog and is seen by the next
         * one.
         */
        private var DRAFT_STRING: String? = null

        @JvmStatic
        fun clearDraft() {
            DRAFT_STRING = null
        }

        /**
         * Null or empty values are ignored, so only clearDraft resets the draft to null.
         */
        var draftText: String?
            get() = DRAFT_STRING
            set(text) {
                if (!TextUtils.isEmpty(text)) {
                    DRAFT_STRING = text
                }
            }
    }


    /**
     * 输入监听
     */
    interface OnSendSimpleCommentListener {
        /**
         * 点击发送
         *
         * @param text 回复内容
         */
        fun onSendComment(inputType: String, text: String?)
    }
}
