/*
 * Shows a centered dialog for one model with its image, name, a collected toggle and a membership
 * button. start puts the model into the arguments, and onViewCreated reads it into data. A
 * coroutine then collects ModelManager's collect events, copies the collected state into data when
 * the id matches, and redraws through updateUI. Tapping the toggle only calls
 * ModelManager.collectModel, so the icon changes only when a matching event comes back through
 * that collector.
 */
package com.valrinor.hsmodel.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.R.style
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsmodel.ModelManager
import com.valrinor.hsmodel.R.drawable
import com.valrinor.hsmodel.databinding.DialogModelDetailBinding
import com.valrinor.hsmodel.model.ModelInfo
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.base.utils.ActivityHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ModelDetailDialog : AppCompatDialogFragment() {
    lateinit var binding: DialogModelDetailBinding

    var data: ModelInfo? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // setStyle only takes effect before the dialog is built, so it runs in onAttach, which
        // comes before onCreateDialog.
        setStyle(STYLE_NO_TITLE, style.HSDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogModelDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = requireDialog().window
        if (window != null) {
            // The 20dp side padding on the decor view, together with the MATCH_PARENT width below,
            // leaves a 20dp margin on each side of the screen.
            window.decorView.setPadding(20.toDp(), 0, 20.toDp(), 0)
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.attributes = params
        }

        // If the arguments have no "data" entry, this non-null cast throws, so the dialog has to
        // be opened through start.
        data = arguments?.getSerializable("data") as ModelInfo

        lifecycleScope.launch {
            ModelManager.modelCollectEventFlow.collectLatest {
                // Events for other models leave data unchanged. Only collected and favoritesId are
                // copied, and the rest of the model stays as passed in.
                if (data?.id == it.id) {
                    data = data!!.copy(collected = it.collected, favoritesId = it.favoritesId)
                }
                updateUI()
            }
        }

        // The button shows only for paid models when the profile is not VIP. This is checked once,
        // so a later VIP change does not hide it.
        binding.vipBtn.isVisible =
            data?.needPay == true && !((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileIsVip)

        binding.vipBtn.onClick {
            // The tap only records an analytics event with the model id.
            AnalyticsUtils.getInstance().trackClickEvent(
                "model_detail", "membership_buy", mapOf(
                    "model_id" to data?.id
                )
            )
        }
        binding.close.onClick {
            dismiss()
        }
        binding.image.setDefaultPlaceHolder()
        binding.image.setRoundCorner(16.toDp())

        binding.imgCollected.onClick {
            lifecycleScope.launch {
                ModelManager.collectModel(data!!, null, "model_detail")
            }
        }
        // Draws the model from the arguments before any collect event arrives.
        updateUI()
    }

    fun updateUI() {
        binding.image.setImageUrl(data?.image)
        binding.tvName.text = data?.name
        binding.imgCollected.setImageResource(if (data?.collected == true) drawable.ic_icon_collected else drawable.ic_icon_uncollected)
    }

    companion object {
        fun start(modelInfo: ModelInfo): ModelDetailDialog {
            // Throws if the current activity is missing or is not a FragmentActivity, because of
            // the cast.
            val activity = ActivityHelper.getCurrentActivity() as FragmentActivity
            val dialog = ModelDetailDialog()
            val bundle = Bundle()
            // The key has to match the "data" key that onViewCreated reads.
            bundle.putSerializable("data", modelInfo)
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager, "MODEL_DETAIL_DIALOG")
            return dialog
        }
    }
}
