/*
 * Fragment for the design function picker: a close button plus a header whose template,
 * shoot-design and AR clicks each log a "design_pop" analytics event tagged with the source page.
 * The source page comes from a serializable argument that is read lazily and falls back to an
 * empty string when the argument is absent or of another type. Closing logs its own event and then
 * asks the nearest ancestor implementing IRoomListNavController to exit.
 */
package com.valrinor.hsdesign.widget

import android.os.Bundle
import android.view.View
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.LayoutDesignFunctionSelectorBinding
import com.valrinor.hsdesign.mvi.view.state.DesignFunctionHeaderUiState
import com.valrinor.hsdesignapi.interf.IRoomListNavController
import com.valrinor.hsdesignapi.model.DesignFunctionSelectorUtParams
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.ApiCenter
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.FragmentHelper

class DesignFunctionSelector : BaseFragment(R.layout.layout_design_function_selector) {

    val viewBinding by FragmentViewBindingDelegate(this, LayoutDesignFunctionSelectorBinding::class.java)

    /**
     * Resolved on first access and may be null when no ancestor implements the interface.
     */
    val navController by lazy {
        FragmentHelper.findAncestor(this, IRoomListNavController::class.java)
    }

    val utParams by lazy {
        // as? turns a missing or differently typed argument into null instead of throwing.
        arguments?.getSerializable("__FUNCTION_SELECTOR_UTPARAMS") as? DesignFunctionSelectorUtParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.ivFunctionSelectorClose.setOnClickListener {
            AnalyticsUtils.getInstance().trackClickEvent(
                "design_pop",
                "close",
                mapOf("source_page" to (utParams?.sourcePage ?: ""))
            )
            // The safe call makes closing a no-op for navigation when no controller was found,
            // though the event is still logged.
            navController?.navExit()
        }

        // The view lifecycle owner is passed so the header follows the view rather than the
        // fragment instance.
        viewBinding.dvFunctionHeader.bindData(
            viewLifecycleOwner,
            DesignFunctionHeaderUiState(
                templateClick = {
                    val newUser =
                        (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileModel?.hideV1
                    AnalyticsUtils.getInstance().trackClickEvent(
                        "design_pop",
                        "click_template",
                        mapOf(
                            "new_user" to newUser.toString(),
                            "source_page" to (utParams?.sourcePage ?: "")
                        )
                    )
                },
                shootDesignClick = {
                    AnalyticsUtils.getInstance().trackClickEvent(
                        "design_pop",
                        "shoot_design",
                        mapOf("source_page" to (utParams?.sourcePage ?: ""))
                    )
                },
                arClick = {
                    AnalyticsUtils.getInstance().trackClickEvent(
                        "design_pop",
                        "ar",
                        mapOf("source_page" to (utParams?.sourcePage ?: ""))
                    )
                }
            )
        )
    }

    companion object

}
