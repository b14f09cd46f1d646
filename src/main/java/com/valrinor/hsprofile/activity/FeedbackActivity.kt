/*
 * Collects a feedback subject, a description, up to five pictures and an optional related design,
 * then submits them through FeedbackManager and closes the screen if that succeeds. Each picture
 * is held as a Pic in the images list and starts uploading as soon as it is picked. The upload
 * callback writes the remote url or the error flag back into that same Pic and refreshes its grid
 * cell. check() lets a submit through only when a subject is chosen, the description is not empty
 * and every picture has a url. Only those urls reach the request.
 */
package com.valrinor.hsprofile.activity

import android.os.Bundle
import android.taobao.windvane.util.DPUtil
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.R
import com.allemex.businessimpl.common.HSGallery
import com.allemex.businessimpl.common.view.HSLoadingView
import com.allemex.businessimpl.databinding.LayoutPicChooseBinding
import com.allemex.businessimpl.globalization.GlobalTextUtils
import com.allemex.businessimpl.uikit.HSDialogKit
import com.allemex.businessimpl.widget.BindingAdapter
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesignapi.IHSDesignRoomApi
import com.valrinor.hsdesignapi.interf.SelectDesignContainer
import com.valrinor.hsprofile.databinding.ActivityCommunityFeedbackBinding
import com.valrinor.hsprofile.utils.FeedbackManager
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.android.gallery.base.ImageModel
import com.talvario.android.gallery.pick.GridRecyclerViewGapHelper
import com.talvario.commonview.interf.IEmptyUIKit
import com.talvario.commonview.interf.impl.DefaultEmptyUIKit
import com.talvario.uploader.TalvarioUploadManager
import com.talvario.uploader.entity.UploadRequest
import com.talvario.uploader.entity.UploadStatus
import com.talvario.utils.NavUtils
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

/**
 * Feedback screen. It also acts as the container that receives the design picked in the dialog
 * opened by chooseDesign, through onSubmit.
 */
@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity(), SelectDesignContainer {

    /**
     * Index of the chosen subject, or -1 while none is chosen. The same index selects the label in
     * reasons and the value in feedbackTypes, so the order of those two arrays must match.
     */
    private var reason = -1
    /**
     * The first access to binding inflates the layout and installs it as the content view.
     * initView makes that first access during onCreate.
     */
    private val bindingDelegate = lazy {
        ActivityCommunityFeedbackBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    private val binding by bindingDelegate
    /**
     * Shared by the grid adapter, onImageAdd and the upload callbacks. A Pic's position here is
     * its cell position in the grid.
     */
    private val images = ArrayList<Pic>()
    private val feedbackTypes = arrayOf("APP_BUG", "APP_SUGGESTION", "APP_SUGGESTION_MODEL")
    /**
     * Built once, on the first chooseReason call, from string resources.
     */
    private var reasons: Array<String>? = null
    /**
     * Set by onSubmit; when it is null, no relevantDesignId is sent.
     */
    private var selectDesignId: String? = null
    private var dialogFragment: DialogFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        NavUtils.mergeExtrasAndData(intent)
    }

    override fun emptyUiKit(): IEmptyUIKit = DefaultEmptyUIKit()

    private fun chooseDesign() {
        val api = ApiCenter.apiMap[IHSDesignRoomApi::class.java] as IHSDesignRoomApi
        dialogFragment = api.selectDesign(supportFragmentManager)
    }

    /**
     * 提交
     */
    private fun submit() {
        // On failure, check() has already shown the reason to the user, so nothing more happens
        // here.
        if (check()) {
            val feedback = binding.etIssue.text.toString()
            val feedbackType = feedbackTypes[reason]
            val pictures = ArrayList<String>()
            // check() has just confirmed that every url is non-null, so this loop copies all
            // uploaded picture urls in list order.
            for (image in images) {
                if (image.url != null) {
                    pictures.add(image.url ?: "")
                }
            }
            val exts = JSONObject().also {
                selectDesignId?.let { designId -> it["relevantDesignId"] = designId }
            }
            // Loading stays visible while the request is suspended. hideLoading runs before either
            // outcome is reported.
            lifecycleScope.launch {
                showLoading()
                val result = FeedbackManager.feedback(
                    imageList = pictures,
                    description = feedback,
                    reasonType = feedbackType,
                    extras = exts
                )
                hideLoading()
                if (result) {
                    HSToast.showShort(com.taobao.hsresource.R.string.common_global_success)
                    finish()
                } else {
                    HSToast.showShort(com.taobao.hsresource.R.string.common_global_network_error)
                }
            }
        }
    }

    /**
     * 显示loading
     */
    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.setLoadType(HSLoadingView.LOADING)
    }

    /**
     * 隐藏loading
     */
    private fun hideLoading() {
        binding.loadingView.visibility = View.GONE
        binding.loadingView.setLoadType(HSLoadingView.SHOW_CONTENT)
    }

    // 检查
    private fun check(): Boolean {
        // The checks run in a fixed order and stop at the first failure, so only one toast is
        // shown.
        if (reason == -1) {
            HSToast.showShort(com.taobao.hsresource.R.string.hs_feedback_subject)
            return false
        }
        if(binding.etIssue.text.toString().isEmpty()){
            HSToast.showShort(com.taobao.hsresource.R.string.hs_feedback_desc_tip)
            // Shows an error border. The TextWatcher below puts the normal border back as soon as
            // the text changes.
            binding.flEdit.setBackgroundResource(R.drawable.hs_text_input_bg_border_error)
            return false
        }
        for (image in images) {
            // A null url means the picture is still uploading or its upload failed; both cases
            // block submission.
            if (image.url == null) {
                HSToast.showShort(GlobalTextUtils.get("report_pic_uploading"))
                return false
            }
        }
        return true
    }

    private fun initView() {
        binding.rlChooseDesign.onClick {
            chooseDesign()
        }
        binding.imgBack.setOnClickListener {
            finish()
        }
        binding.btnSubmit.setOnClickListener {
            submit()
        }
        binding.etIssue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.flEdit.setBackgroundResource(R.drawable.hs_text_input_bg_border)
            }

            override fun afterTextChanged(s: Editable) {
                // Shows the current length against 2000, for example "37/2000".
                binding.tvCount.text = "${s.length}/2000"
            }
        })
        binding.llReason.setOnClickListener { view: View ->
            chooseReason(view)
        }
        // Three columns with a 12dp gap between cells.
        binding.ryPics.layoutManager = GridLayoutManager(this, 3)
        binding.ryPics.addItemDecoration(GridRecyclerViewGapHelper.CommonGridGapDecoration(3, DPUtil.dip2px(12f)))
        binding.ryPics.adapter = object :
            BindingAdapter<LayoutPicChooseBinding, Pic>(images) {
            // one extra cell for the add button until five pictures are chosen
            override fun getItemCount(): Int {
                // Up to four pictures, the extra last cell is the add button, so 2 pictures give 3
                // cells. At five pictures the count stays at 5 and the add cell disappears.
                return if (super.getItemCount() < 5) super.getItemCount() + 1 else 5
            }

            override fun onCreateBinding(parent: ViewGroup): LayoutPicChooseBinding {
                return LayoutPicChooseBinding.inflate(layoutInflater, parent, false).also {
                    it.imgPic.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }

            override fun onBind(
                binding: LayoutPicChooseBinding,
                item: Pic?,
                position: BindingAdapter.GetPosition
            ) {
                // A null item is the extra add cell. It shows only the upload button.
                item?.let { image ->
                    binding.upload.visibility = View.GONE
                    binding.imgPic.setImageUrl(image.path)
                    binding.imgPic.visibility = View.VISIBLE
                    // The failed state is checked before url, so a failed picture shows retry and
                    // not the spinner.
                    if (image.error) {
                        binding.reUpload.visibility = View.VISIBLE
                        binding.loading.visibility = View.GONE
                        binding.delete.visibility = View.GONE
                    } else if (image.url == null) {
                        binding.reUpload.visibility = View.GONE
                        binding.loading.visibility = View.VISIBLE
                        binding.delete.visibility = View.GONE
                    } else {
                        binding.reUpload.visibility = View.GONE
                        binding.delete.visibility = View.VISIBLE
                        binding.loading.visibility = View.GONE
                    }
                } ?: run {
                    binding.upload.visibility = View.VISIBLE
                    binding.reUpload.visibility = View.GONE
                    binding.imgPic.visibility = View.GONE
                    binding.loading.visibility = View.GONE
                    binding.delete.visibility = View.GONE
                }
                // Clears the failure so the cell shows the spinner again, then starts a fresh
                // upload of the same Pic.
                binding.reUpload.onClick {
                    if (item != null) {
                        item.error = false
                        notifyItemChanged(position.get())
                        uploadImage(item)
                    }
                }
                binding.delete.onClick {
                    // The position is read when the click happens, not when the cell was bound,
                    // because earlier deletions may have shifted the cells.
                    val removed = position.get()
                    val wasFull = images.size >= 5
                    images.removeAt(removed)
                    notifyItemRemoved(removed)
                    // At five pictures there was no add cell; it comes back at the end.
                    if (wasFull) {
                        // Example: with 5 pictures, deleting index 2 leaves 4. Removing cell 2 and
                        // inserting cell 4 puts the add cell back at the end, and the count goes
                        // from 5 to 5. Below five, the add cell just shifts left and only the
                        // removal is notified.
                        notifyItemInserted(images.size)
                    }
                }
                binding.upload.setOnClickListener {
                    chooseImage()
                }
            }
        }
    }

    private fun onImageAdd(imageModel: ImageModel) {
        // The new picture takes the index where the add cell was, so with 3 pictures it goes to
        // index 3.
        val position = images.size
        val image = Pic()
        image.path = imageModel.path
        images.add(image)
        // When this picture is the fifth, the item count stays at 5. The add cell at this position
        // turns into the picture, so it is changed and not inserted.
        if (images.size >= 5) {
            binding.ryPics.adapter?.notifyItemChanged(position)
        } else {
            binding.ryPics.adapter?.notifyItemInserted(position)
        }
        // The upload callback refreshes the cell where the picture sits when the upload ends.
        uploadImage(image)
    }

    private fun chooseImage() {
        HSGallery.imageSinglePick(this, false, 100L * 1024 * 1024, 0)
            .subscribe(object : SingleObserver<ImageModel> {

                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(imageModel: ImageModel) {
                    onImageAdd(imageModel)
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    private fun uploadImage(image: Pic) {
        val req = UploadRequest.Builder().setFilePath(image.path).build()
        // The callback does its work only once the upload has finished, with either a result or an
        // error.
        TalvarioUploadManager.getInstance().startUpload(req) { upStatus ->
            if (upStatus.isFinished) {
                if (upStatus.status === UploadStatus.Status.Complete) {
                    upStatus.result?.let {
                        image.url = it.fileUrl
                        // The index is looked up again because deletions may have moved the
                        // picture. It is -1 if the picture was removed meanwhile, and then no cell
                        // is refreshed.
                        val current = images.indexOf(image)
                        if (current >= 0) binding.ryPics.adapter?.notifyItemChanged(current)
                    }
                }

                if (upStatus.status === UploadStatus.Status.Error) {
                    image.error = true
                    val current = images.indexOf(image)
                    if (current >= 0) binding.ryPics.adapter?.notifyItemChanged(current)
                }
            }
        }
    }

    /**
     * 选择反馈原因
     */
    private fun chooseReason(view: View) {
        if (reasons == null) {
            val bug = getString(com.taobao.hsresource.R.string.hs_feedback_subject_type)
            val app = getString(com.taobao.hsresource.R.string.hs_feedback_subject_suggestion)
            val model = getString(com.taobao.hsresource.R.string.hs_feedback_subject_suggestion_model)
            reasons = arrayOf(bug, app, model)
        }
        // The index returned by the dialog is stored as reason and decides which feedbackTypes
        // entry is sent.
        reasons?.let { feedbacks ->
            HSDialogKit().alertSelection(
                this,
                feedbacks,
                getString(com.taobao.hsresource.R.string.hs_feedback_subject),
            ) {
                binding.tvReason.text = reasons!![it]
                reason = it
            }
        }
    }

    /**
     * The state of one picked image. path is the local file, url is set after a successful upload,
     * and error is set after a failed one.
     */
    class Pic {
        var path: String? = null
        var url: String? = null
        var error = false
    }

    override fun onSubmit(id: String, image: String, name: String?, caseFrom: Int) {
        // A blank or missing name falls back to the "select relevant design" prompt text.
        binding.tvDesignName.text = if (name.isNullOrBlank()) getString(com.taobao.hsresource.R.string.hs_feedback_select_revant_design) else name ?: ""
        binding.rlChooseDesign.setOutlineCorner(
            cornerRadius = 12.toDp()
        )
        binding.imageDesign.setImageUrl(image)
        binding.imageDesign.setRoundCorner(12.toDp())
        binding.mask.visibility = View.VISIBLE
        binding.imageDesign.visibility = View.VISIBLE
        // Read by submit as relevantDesignId. A later pick replaces the earlier one.
        selectDesignId = id
        // dismissAllowingStateLoss closes the design dialog even if the activity state has already
        // been saved, where plain dismiss would throw.
        dialogFragment?.dismissAllowingStateLoss()
    }
}
