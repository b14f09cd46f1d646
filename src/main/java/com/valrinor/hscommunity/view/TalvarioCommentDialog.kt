/*
 * Shows a full-screen, transparent comment input dialog that collects text, optional @mentions and
 * one uploaded image, then hands a filled-in Comment to an OnSendCommentListener. Input state is
 * kept as drafts in companion-level maps keyed by the current static commentCommonEntry, so
 * reopening the dialog for the same comment, author and reply target restores the text and a
 * finished image. initView wires the text watcher, the mention search panel fed by
 * viewModel.preSearchFlow, and the image picker, whose upload status decides with the text whether
 * the send button shows. setCommentCommentEntry must be called before the view is created, because
 * initView reads drafts and reply details from that shared entry.
 */
package com.valrinor.hscommunity.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.evrinex.valrinor.util.Log
import com.allemex.businessimpl.common.HSGallery
import com.allemex.businessimpl.databinding.LayoutCommentDialogBinding
import com.allemex.businessimpl.permission.NotificationPermission
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSToast
import com.allemex.businessimpl.widget.SearchAtUserAdapter
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.comment.Author
import com.valrinor.hscommunity.comment.Comment
import com.valrinor.hscommunity.model.CommentDialogViewModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.android.gallery.base.ImageModel
import com.talvario.appinfo.AppGlobals
import com.talvario.base.utils.ActivityHelper
import com.talvario.commonview.CommonWidgetManager
import com.talvario.commonview.xpopup.util.KeyboardUtils
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class TalvarioCommentDialog : AppCompatDialogFragment() {
    /**
     * Gates the mention feature: when false, registerTimeCheck hides the add-mention button and
     * neither the button nor typing an @ opens the search panel.
     */
    var AT_MODE = false

    /**
     * When true, sendComment only toasts the content it would send and returns, so nothing is sent
     * and the dialog stays open.
     */
    var DEBUG_MODE = false

    lateinit var binding: LayoutCommentDialogBinding

    val viewModel: CommentDialogViewModel by viewModels()

    var onSendListener: OnSendCommentListener? = null

    /**
     * Lets the collector in initView leave the loading indicator untouched for the first emission
     * of preSearchFlow and hide it on every later one.
     */
    var firstSearch = true

    val searchAtUserAdapter = SearchAtUserAdapter()

    /**
     * The click is tracked as a reply or a comment before checkCanPublish runs, so a tap that
     * publishes nothing is still counted. With no listener set, the dialog is still closed and the
     * push-permission check still runs.
     */
    fun sendComment() {
        if (commentCommonEntry?.replyToComment != null) {
            AnalyticsUtils.getInstance()
                .trackClickEvent("community_detail_design", "send_replay", null)
        } else {
            AnalyticsUtils.getInstance()
                .trackClickEvent("community_detail_design", "send_comment", null)
        }
        if (!checkCanPublish()) return
        if (onSendListener != null) {
            val firstName =
                ApiCenter.get(IHSProfileApi::class.java).myProfileFirstName
            val lastName =
                ApiCenter.get(IHSProfileApi::class.java).myProfileLastName
            val profileImage =
                ApiCenter.get(IHSProfileApi::class.java).myProfileAvatar
            val myProfileUid = (ApiCenter.apiMap[IHSProfileApi::class.java]
                    as IHSProfileApi).myProfileUid
            if (DEBUG_MODE) {
                HSToast.showShort(binding.etInput.getSendCommentContent())
                return
            }
            // The author is replaced with the current profile and the content, image URL and
            // mention ids come from the live input; if commentCommonEntry is null, the listener
            // receives null.
            onSendListener?.onSendComment(
                commentCommonEntry?.copy(
                    author = Author(
                        id = myProfileUid,
                        firstName = firstName,
                        lastName = lastName,
                        avatar = profileImage
                    ),
                    content = binding.etInput.getSendCommentContent(),
                    imageUrl = viewModel.imageUrl,
                    atIdList = binding.etInput.getServiceIdList()
                )
            )
        }
        hideKeyBoard()
        dismiss()
        NotificationPermission.checkPushPermission(
            "comment",
            ActivityHelper.getCurrentActivity()
        )
    }

    /**
     * Returns whether the send button may show: with no image row visible it needs non-blank text;
     * with an image row it needs upload status 2, whatever the text.
     */
    fun checkCanPublish(): Boolean {
        if (binding.llUpload.visibility != View.VISIBLE) {
            var filterContent = binding.etInput.text.toString().isEmpty()
            if (!filterContent) {
                // Trims characters at or below a space from both ends by hand. Example: "  hi \n"
                // moves start to 2, then end steps down from 5 to 3, giving "hi" and true; "   "
                // pushes start to 3 past end 2, leaving an empty string and false.
                var s: CharSequence = binding.etInput.text.toString()
                var start = 0
                var end = s.length - 1
                var startCheck = false
                while (start <= end) {
                    val index = if (startCheck) end else start
                    val isEmptyChar = s[index] <= ' '
                    if (!startCheck) {
                        if (!isEmptyChar) {
                            startCheck = true
                        } else {
                            start++
                        }
                    } else {
                        if (!isEmptyChar) {
                            break
                        } else {
                            end--
                        }
                    }
                }
                s = s.subSequence(start, end + 1).toString()
                filterContent = s.isEmpty()
            }
            return filterContent.not()
        } else {
            return binding.ivUpload.uploadImageStatus == 2
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutCommentDialogBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stretches the dialog window to match the parent in both directions, clears the decor
        // padding and turns dimming fully off, so the layout itself draws the backdrop.
        requireDialog()?.let {
            it.window.let {
                it?.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)
                it?.decorView?.setPadding(0, 0, 0, 0)
                val lp = it?.attributes
                lp?.width = WindowManager.LayoutParams.MATCH_PARENT
                lp?.height = WindowManager.LayoutParams.MATCH_PARENT
                lp?.dimAmount = 0.0f  // 调节透明度
                it?.setDimAmount(0.0f)  // 设置边框透明度 0为完全透明
                it?.attributes = lp
            }
        }
    }

    fun clearFocus() {
        KeyboardUtils.hideSoftInput(binding.etInput)
        binding.etInput.clearFocus()
    }

    /**
     * Focus and keyboard are dropped before the picker opens. Any exception thrown while building
     * the chain is swallowed, so a failure there does nothing.
     */
    fun chooseImage() {
        clearFocus()
        try {
            HSGallery.imageSinglePick(context, false)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ImageModel> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(list: ImageModel) {
                        checkSendState()
                        binding.llUpload.visibility = View.VISIBLE
                        binding.ivUpload.setImage(list.path)
                        // The upload callback may run several times; each run refreshes the status
                        // badge and send button, and only status 2 saves the local path and
                        // uploaded URL as the image draft.
                        viewModel.uploadImage(list.path) { uploadState ->
                            binding.ivUpload.setUploadStatus(uploadState)
                            checkSendState()
                            if (uploadState == 2) {
                                setDraftLocalPath(list.path)
                                setDraftImageUrl(viewModel.imageUrl)
                            }
                        }
                        // The keyboard is shown again right after a pick, while the upload is
                        // still running.
                        showKeyBoard()
                    }

                    override fun onError(e: Throwable) {
                        // A cancelled pick is silent; any other error shows a long toast.
                        if (e !is HSGallery.HSGalleryCancelException) {
                            CommonWidgetManager.defaultToastKit()
                                .showLong(
                                    AppGlobals.getApplication()
                                        .getString(com.talvario.android.designer.R.string.error_loading_selected_image)
                                )
                        }
                    }
                })
        } catch (_: Exception) {
        }
    }

    /**
     * Stops the pending mention search, leaves mention input mode with false and hides the panel,
     * then rechecks the send button.
     */
    fun cancelAt() {
        viewModel.stopPreSearch()
        binding.etInput.stopAtInputMode(false)
        binding.llAt.visibility = View.GONE
        checkSendState()
    }

    /**
     * Hides the image row and stops the upload before rechecking, so checkCanPublish falls back to
     * the text rule; the image draft is also dropped, so reopening will not restore it.
     */
    fun cancelUpload() {
        binding.llUpload.visibility = View.GONE
        viewModel.stopUpload()
        checkSendState()
        clearImageDraft()
    }

    fun initView() {
        onClick(binding.llUpload) {
        }
        binding.ivUpload.setOnDelClick {
            cancelUpload()
        }
        // Tapping the area around the input closes the dialog.
        binding.llContent.setOnClickListener {
            dismiss()
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            // Selection and text snapshots taken before and during an edit, handed to the input's
            // mention logic after the edit completes.
            private var beforeEditStart: Int = 0
            private var beforeEditEnd: Int = 0
            private var beforeText: SpannableStringBuilder? = null
            private var afterText: SpannableStringBuilder? = null
            private var afterTextLineCount: Int = 0

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                beforeText = SpannableStringBuilder(s)
                beforeEditStart = binding.etInput.selectionStart
                beforeEditEnd = binding.etInput.selectionEnd
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                afterText = SpannableStringBuilder(s)
                checkSendState()
            }

            override fun afterTextChanged(s: Editable) {
                setDraftText(s)
                binding.etInput.preSearchKeyChanged(
                    s,
                    beforeText,
                    afterText,
                    beforeEditStart,
                    beforeEditEnd
                )
                binding.etInput.isRemoveAt(
                    s,
                    this,
                    beforeText,
                    afterText,
                    beforeEditStart,
                    beforeEditEnd
                )
                // Padding is enlarged when the text grows from one line to more, and
                // setEditTextInputUiChange(false) is called when it shrinks from two lines to
                // fewer. The count starts at 0, so the first edit only records it.
                if (binding.etInput.lineCount > afterTextLineCount) {
                    if (afterTextLineCount == 1) {
                        setEditTextInputUiChange(true)
                    }
                } else if (afterTextLineCount > binding.etInput.lineCount) {
                    if (afterTextLineCount == 2) {
                        setEditTextInputUiChange(false)
                    }
                }
                afterTextLineCount = binding.etInput.lineCount
            }
        })
        // The watcher is attached before the draft is restored, so this assignment runs it once:
        // the draft is stored again as a copy and the send state is rechecked.
        binding.etInput.text = getDraftText()
        // A restored multi-line draft never passes the one-to-more check in the watcher, so the
        // taller padding is applied here.
        if (binding.etInput.lineCount > 1) {
            setEditTextInputUiChange(true)
        }
        binding.etInput.setAtRemoveCallback {
            cancelAt()
            binding.llUpload.setBackgroundResource(R.drawable.bg_ffffff_left_right_radius_12)
        }
        // Each typed mention key starts a pre-search with the key, the entry's biz type and the
        // ids already mentioned; the loading indicator shows until the collector hides it.
        binding.etInput.setAtPerKeyCallback { key ->
            binding.loading.visibility = View.VISIBLE
            viewModel.onPreSearch(
                key ?: "",
                commentCommonEntry?.bizType,
                binding.etInput.getServiceIdList()
            )
        }
        binding.etInput.setInputAtModeStart {
            if (AT_MODE) {
                addAt(false)
            }
        }
        onClick(binding.ivAddAt) {
            if (AT_MODE) {
                addAt()
            }
        }
        // An image draft is restored only when both its local path and its uploaded URL are
        // stored; they are saved together once upload status 2 is reached, so the image is shown
        // as finished and its URL is reused without uploading again.
        if (getDraftLocalPath().isNullOrEmpty().not()
            && getDraftImageUrl().isNullOrEmpty().not()
        ) {
            binding.ivUpload.setImage(getDraftLocalPath())
            binding.ivUpload.setUploadStatus(2)
            viewModel.imageUrl = getDraftImageUrl()
            binding.llUpload.visibility = View.VISIBLE
        }
        // Removing the reply target clears it on the shared entry, which also changes the draft
        // key used from then on.
        binding.commentDeleteReply.setOnClickListener {
            binding.commentDeleteReply.visibility = View.GONE
            commentCommonEntry = commentCommonEntry?.copy(
                replyToComment = null
            )
        }
        binding.ivSend.setOnClickListener {
            sendComment()
        }
        // Any open mention panel is closed before picking an image.
        onClick(binding.ivAddImg) {
            cancelAt()
            chooseImage()
        }
        binding.rvAtUser.layoutLinear()
        binding.rvAtUser.itemAnimator = null
        binding.rvAtUser.adapter = searchAtUserAdapter
        // A picked user is inserted only while fewer than 3 are mentioned; the display name joins
        // first and last names with a space, so a null last name gives "Ann ".
        searchAtUserAdapter.clickCallBack = {
            binding.etInput.stopAtInputMode(true)
            if (binding.etInput.getServiceIdList().size < 3) {
                binding.etInput.addAT(
                    it.umsId,
                    "${it.firstName ?: ""} ${it.lastName ?: ""}",
                    it.valrinorId
                )
            }
            cancelAt()
        }
        refreshData()
        showKeyBoard()
        checkSendState()
        registerTimeCheck()
        // The collector is tied to the fragment's lifecycleScope and refills the adapter with each
        // result list, showing the empty label when no users come back.
        lifecycleScope.launch {
            viewModel.preSearchFlow.collect {
                Log.i("onPreSearch", "collectLatest")
                searchAtUserAdapter.submitData(PagingData.from(it))
                binding.tvAtUserEmpty.visibility =
                    if (searchAtUserAdapter.itemCount == 0) View.VISIBLE else View.GONE
                if (!firstSearch) {
                    binding.loading.visibility = View.GONE
                }
                firstSearch = false
            }
        }
    }

    /**
     * Caches the account-age result for this dialog instance, so the profile is read at most once
     * while AT_MODE is on.
     */
    var registerTimeCheckCache: Boolean? = null

    fun registerTimeCheck(): Boolean {
        if (!AT_MODE) {
            binding.ivAddAt.visibility = View.GONE
            return false
        }
        if (registerTimeCheckCache != null) {
            if (registerTimeCheckCache == false) {
                binding.ivAddAt.visibility = View.GONE
            }
            return registerTimeCheckCache == true
        }
        // An account created less than 7 × 86,400,000 ms ago, which is seven days, may not open
        // the mention panel; a missing or zero creation time counts as old enough.
        val created =
            ApiCenter.get(IHSProfileApi::class.java).myProfileModel?.created ?: 0L
        if (created != 0L
            && System.currentTimeMillis() < created + 7 * 86400000L
        ) {
            binding.ivAddAt.visibility = View.GONE
            registerTimeCheckCache = false
            return false
        } else {
            registerTimeCheckCache = true
            return true
        }
    }

    /**
     * When the age check fails, or 3 users are already mentioned, a plain @ is inserted instead of
     * opening the panel. Otherwise an empty-key search is started and the panel shows if the input
     * enters mention mode.
     */
    fun addAt(showToast: Boolean = true) {
        val timeCheckRes = registerTimeCheck()
        if (!timeCheckRes) {
            binding.etInput.insertAt()
            return
        }
        if (binding.etInput.getServiceIdList().size < 3) {
            viewModel.onPreSearch(
                "",
                commentCommonEntry?.bizType,
                binding.etInput.getServiceIdList()
            )
            binding.llAt.visibility =
                if (binding.etInput.startAtInputMode()) View.VISIBLE else View.GONE
            binding.llUpload.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
        } else {
            if (showToast)
                HSToast.showShort(getString(R.string.app_up_user, 3))
            binding.etInput.insertAt()
        }
    }

    /**
     * Called after every change to text, upload or mention state, so the send button follows
     * checkCanPublish.
     */
    fun checkSendState() {
        binding.ivSend.visibility =
            if (checkCanPublish())
                View.VISIBLE else View.GONE
    }

    //刷新布局使用的数据
    fun refreshData() {
        // Shows the reply-to label from the replied comment's author names, and replaces the input
        // hint only when a reply name is non-empty.
        val entry = commentCommonEntry
        if (entry?.replyToComment != null) {
            binding.llCommentReplyTo.visibility = View.VISIBLE
            binding.tvReplyTo.text = getString(
                com.taobao.hsresource.R.string.community_comment_reply_to,
                entry?.replyToComment?.author?.firstName,
                entry?.replyToComment?.author?.lastName
            )
        } else {
            binding.llCommentReplyTo.visibility = View.GONE
        }
        if (entry?.replyToCommentName?.isNotEmpty() == true)
            binding.etInput.hint = getString(com.taobao.hsresource.R.string.omment_reply, entry.replyToCommentName)
    }

    /**
     * 设置发布输入编辑框UI变化
     */
    fun setEditTextInputUiChange(isPlus: Boolean) {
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

    /**
     * The keyboard is hidden after super.dismiss so it also closes when the dialog is dismissed
     * from outside.
     */
    override fun dismiss() {
        super.dismiss()
        hideKeyBoard()
    }


    /**
     * 隐藏键盘
     */
    fun hideKeyBoard() {
        binding.etInput.clearFocus()
        binding.etInput.isCursorVisible = false
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.etInput.windowToken, 0)
    }

    /**
     * 显示键盘
     */
    fun showKeyBoard(delayTime: Long = 200) {
        // Posting with a delay (200 ms by default) on the input lets the window attach before
        // focus is requested; any exception is ignored.
        binding.etInput.postDelayed({
            try {
                binding.etInput.requestFocus()
                binding.etInput.isCursorVisible = true
                val inputMethodManager =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(binding.etInput, 0)
            } catch (ignored: Exception) {
            }
        }, delayTime)
    }

    /**
     * Writes the shared companion field, so it affects every instance and every draft lookup made
     * afterwards.
     */
    fun setCommentCommentEntry(entry: Comment?) {
        commentCommonEntry = entry
    }

    interface OnSendCommentListener {
        fun onSendComment(entry: Comment?)
    }

    /**
     * Drafts outlive single dialog instances and are held in memory for the life of the process.
     */
    companion object {
        //草稿缓存
        @JvmField
        val DRAFT_MAP = hashMapOf<String, Editable>()
        @JvmField
        val LOCAL_PATH_MAP = hashMapOf<String, String>()
        @JvmField
        val IMAGE_URL_MAP = hashMapOf<String, String>()

        //草稿key：评论id + feedsUserId + 被回复评论id
        fun getDraftKey(): String {
            // The key joins comment id, feed user id and reply-to id, with nulls as empty strings:
            // "c1", "u9" and "r3" give "c1u9r3", and no reply id gives "c1u9".
            val replyToCommentId = commentCommonEntry?.replyToCommentId.orEmpty()
            return (commentCommonEntry?.id.orEmpty() + commentCommonEntry?.feedsUserId.orEmpty())
                .plus(replyToCommentId)
        }

        /**
         * 清除当前草稿信息
         */
        @JvmStatic
        fun clearDraft() {
            // Removes text, local path and image URL for the current key only; drafts stored under
            // other keys remain.
            val draftKey = getDraftKey()
            DRAFT_MAP.remove(draftKey)
            LOCAL_PATH_MAP.remove(draftKey)
            IMAGE_URL_MAP.remove(draftKey)
        }

        /**
         * 清除当前图片草稿信息
         */
        fun clearImageDraft() {
            val draftKey = getDraftKey()
            LOCAL_PATH_MAP.remove(draftKey)
            IMAGE_URL_MAP.remove(draftKey)
        }

        fun setDraftImageUrl(imageUrl: String?) {
            val draftKey = getDraftKey()
            // Null or empty values are ignored, so an earlier value stays stored.
            if (imageUrl.isNullOrEmpty().not()) {
                IMAGE_URL_MAP[draftKey] = imageUrl!!
            }
        }

        fun setDraftLocalPath(path: String?) {
            val draftKey = getDraftKey()
            if (path.isNullOrEmpty().not()) {
                LOCAL_PATH_MAP[draftKey] = path!!
            }
        }

        fun setDraftText(text: Editable?) {
            val draftKey = getDraftKey()
            text?.let {
                // Stores a copy, so the draft keeps the text and its mention spans but not the
                // input's watchers, which hold the dialog's views.
                DRAFT_MAP[draftKey] = SpannableStringBuilder(text)
            }
        }

        /**
         * Returns the stored copy itself, not another copy, so the caller receives that same
         * instance.
         */
        fun getDraftText(): Editable? {
            val draftKey = getDraftKey()
            return DRAFT_MAP[draftKey]
        }

        fun getDraftLocalPath(): String? {
            val draftKey = getDraftKey()
            return LOCAL_PATH_MAP[draftKey]
        }

        fun getDraftImageUrl(): String? {
            val draftKey = getDraftKey()
            return IMAGE_URL_MAP[draftKey]
        }

        /**
         * Static state shared by every dialog instance; draft keys, the reply display and the sent
         * comment are all built from it.
         */
        @JvmField
        var commentCommonEntry: Comment? = null
    }
}
