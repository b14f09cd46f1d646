package com.valrinor.hsprofile.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.R
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.VideoCreateNewDesignBtnEvent
import com.allemex.businessimpl.databinding.HsDialogRoundSelectorBinding
import com.talvario.android.common.onClick
import com.talvario.utils.WindowUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The default callback gives the no-argument constructor the fragment manager needs to re-create
 * the dialog; a re-created one has lost its callback and content and closes itself.
 */
class DesignTemplateSelectorFragment(private val onDesignClick: () -> Unit = {}) : AppCompatDialogFragment() {
    // Read only once, in onViewCreated, so it has to be set before the view is created; start sets
    // it before calling show. The dialog is passed in so the built content can refer to it.
    var contentBuilder: ((DesignTemplateSelectorFragment) -> Fragment)? = null

    // Assigned in onCreateView; reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var binding: HsDialogRoundSelectorBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Called in onAttach so the style is in place before the dialog is built, which happens
        // before onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.HSBottomShowDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HsDialogRoundSelectorBinding.inflate(inflater, container, false)
        // With no arguments the title keeps its layout text; with arguments but no title key it is
        // set to null.
        arguments?.let { bundle ->
            binding.tvTitle.text = bundle.getString(TITLE)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sizing happens here because the dialog and its window exist by now. The window spans
        // full width, sits at the bottom, and is heightRatio times the window height, e.g. 0.85 ×
        // 2000 px = 1700 px.
        requireDialog().window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = it.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = (heightRatio() * WindowUtils.getWindowSize().y).toInt()
                this.gravity = Gravity.BOTTOM
            }
        }

        // The state-loss variant keeps a click that arrives after state is saved from throwing.
        binding.ivClose.onClick { dismissAllowingStateLoss() }

        binding.rlStartDesign.onClick {
            // The callback runs before the dismiss, while the dialog is still attached.
            onDesignClick()
            dismissAllowingStateLoss()
        }
        // replace leaves at most one content fragment in the container.
        contentBuilder?.run {
            childFragmentManager.beginTransaction()
                .replace(R.id.container, invoke(this@DesignTemplateSelectorFragment))
                .commitAllowingStateLoss()
        }
        if (contentBuilder == null) {
            dismissAllowingStateLoss()
        }
        // Show or hide the "start design" button as bus events arrive
        lifecycleScope.launch {
            // Only VideoCreateNewDesignBtnEvent values pass; GONE frees the button's space rather
            // than just hiding it.
            HSBus.busImpl.bus.filterIsInstance<VideoCreateNewDesignBtnEvent>().collect {
                binding.rlStartDesign.visibility = if (it.isShow) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    fun heightRatio(): Float {
        // Bundle.getFloat returns 0f for a missing key, so the 0.85 fallback applies only when
        // there are no arguments.
        return arguments?.getFloat(HEIGHT_RATIO) ?: 0.85f
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private const val TITLE = "title"
        private const val HEIGHT_RATIO: String = "heightRatio"
        fun start(
            fm: FragmentManager,
            title: String?,
            tag: String?,
            heightRatio: Float = 0.85f,
            contentBuilder: (DesignTemplateSelectorFragment) -> Fragment,
            onDesignClick: () -> Unit,
        ): DesignTemplateSelectorFragment {
            // The builder and arguments are set before show, so they are present when
            // onViewCreated runs.
            return DesignTemplateSelectorFragment(onDesignClick).apply {
                this.contentBuilder = contentBuilder
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putFloat(HEIGHT_RATIO, heightRatio)
                }
                show(fm, tag)
            }
        }
    }
}
