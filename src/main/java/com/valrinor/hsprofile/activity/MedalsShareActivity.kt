/*
 * Shows the current user's avatar and name, an HTML medal description and a medal layout picked by
 * medal count. It then captures the share area as a bitmap, saves it to the album and opens the
 * system share chooser. onCreate calls setView, which shows a loading dialog, attaches the
 * adapter, observes the description LiveData and collects the medal list flow in lifecycleScope.
 * Each non-null emission rebuilds the layout, waits 500 ms, hides the dialog and then saves and
 * shares again.
 */
package com.valrinor.hsprofile.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.allemex.businessimpl.common.utils.ImageExUtils
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.valrinor.hsprofile.adapter.MedelsListShareAdapter
import com.valrinor.hsprofile.databinding.ActivityMedelsShareBinding
import com.valrinor.hsprofile.databinding.ItemMedelsShareBinding
import com.valrinor.hsprofile.model.MedelsShareModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toBitmap
import com.talvario.android.common.toDp
import com.talvario.base.components.BaseActivity
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.ImmersiveStatusBarUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MedalsShareActivity: BaseActivity() {

    // Inflated on first access and set as the content view right away
    val binding: ActivityMedelsShareBinding by lazy {
        val viewBinding = ActivityMedelsShareBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding
    }
    val viewModel by viewModels<MedelsShareModel>()

    /**
     * Created on first use; setView attaches it to rvRoot before any list is submitted.
     */
    val adapter:MedelsListShareAdapter by lazy {
        MedelsListShareAdapter()
    }

    fun setView() {
        HSLoadingDialog.show()
        binding.rvRoot.adapter = adapter
        binding.ivAvatar.setRoundCorner(30.toDp())
        binding.ivAvatarF.setRoundCorner(30.toDp())

        (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileModel?.apply {
            // Runs only when myProfileModel is non-null; otherwise the avatar and name stay empty.
            binding.ivAvatar.setImageUrl(avatarUrl)
            binding.tvName.text = getFullName()
        }

        viewModel.medelDescription.observe(this) {
            binding.tvMedelDescription.text = it?.let { it1 ->
                HtmlCompat.fromHtml(
                    it1,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
            // TextUtils.isEmpty treats null and "" alike, so the description is hidden in both
            // cases.
            binding.tvMedelDescription.visibility = if(TextUtils.isEmpty(it)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        lifecycleScope.launch {
            //三个形态对应三套排版
            viewModel.medalListFlow
                .collect {

                    // A null emission returns early, so the loading dialog stays visible and
                    // nothing is shared.
                    if(it == null)
                        return@collect

                    // One medal gets a single large card instead of the grid.
                    if(it?.medalList!!.size == 1) {
                        binding.rvRoot.visibility = View.GONE
                        binding.rlOneMedel.visibility = View.VISIBLE
                        binding.ivOneMedal.setImageUrl(it.medalList!![0].normalImageUrl)
                        binding.tvOneMedalName.text = it.medalList!![0].name
                        binding.tvDetail.text = it.medalList!![0].description
                        binding.ivBgMedalSingle.visibility = View.VISIBLE
                    }
                    else if(it?.medalList!!.size < 4) {
                        // Two or three medals use a 2-column grid with the emitted list; an empty
                        // list also lands here (0 < 4) and shows an empty grid.
                        val gridLayoutManager = GridLayoutManager(binding.rvRoot.context, 2)
                        binding.rvRoot.layoutManager = gridLayoutManager
                        adapter.submitList(it.medalList)
                        binding.ivBgMedal.visibility = View.VISIBLE
                    }
                    else {
                        //第一行 2个
                        //后面每行3个，最后一个彩蛋
                        //12列
                        val gridLayoutManager = GridLayoutManager(binding.rvRoot.context, 12)
                        // Out of 12 spans, the first two positions take 6 each (two per row) and
                        // later ones take 4 (three per row); for 8 items the rows hold 2, 3 and 3.
                        val gridSpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                return if (position < 2) 6 else 4
                            }
                        }
                        gridLayoutManager.spanSizeLookup = gridSpanSizeLookup
                        binding.rvRoot.layoutManager = gridLayoutManager
                        // Submits the view model's medalListHorizontal rather than the emitted
                        // list.
                        adapter.submitList(viewModel.medalListHorizontal)

                        // Cleared first so a repeated emission does not stack duplicate extra
                        // medal views.
                        binding.llExMedal.removeAllViews()
                        if(viewModel.medalListHorizontalEx.size > 0) {
                            for(mode in viewModel.medalListHorizontalEx) {
                                val item = ItemMedelsShareBinding.inflate(layoutInflater)
                                // A null image URL is passed as "".
                                item.image.setImageUrl(mode?.normalImageUrl?:"")
                                binding.llExMedal.addView(item.root)
                            }
                        }
                        binding.ivBgMedal.visibility = View.VISIBLE
                    }
                    // Pauses 500 ms after the layout change before hiding the dialog and capturing
                    // the share area.
                    delay(500)
                    HSLoadingDialog.hide()
                    // The share is started only when saving returns a non-null Uri.
                    ImageExUtils.saveImageToAlbum(binding.shareRoot.toBitmap()) { uri->
                        if(uri != null) {
                            doSysShare(uri)
                        }
                    }
                }

        }
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding already set the content view inside the lazy block, so this sets the
        // same root a second time.
        setContentView(binding.root)
        setView()
    }

    /**
     * Sends the saved image with ACTION_SEND and grants read access so the receiving app can open
     * the Uri; nothing starts if ActivityHelper has no current activity.
     */
    fun doSysShare(uri:Uri) {
            val shareIntent = Intent();
            shareIntent.action = Intent.ACTION_SEND;
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val chooser =
                Intent.createChooser(shareIntent, "Share");
            val currentActivity = ActivityHelper.getCurrentActivity()
            currentActivity?.startActivity(chooser);
    }

    override fun prepareStatusBar() {
        // Makes the status bar transparent for this window.
        ImmersiveStatusBarUtils.setTransparentStatusBar(getWindow())
    }

    companion object

}
