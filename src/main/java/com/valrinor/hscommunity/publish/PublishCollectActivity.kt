/*
 * Shows the publish-collect screen and closes itself on either of two signals: the hosted
 * fragment's dismiss listener or a MediaPublishEvent on the app-wide bus. onCreate sets the lazily
 * inflated layout, schedules the fragment insertion, records a click event, then collects the bus
 * in lifecycleScope, so that collection is cancelled along with the activity.
 */
package com.valrinor.hscommunity.publish

import android.os.Bundle
import android.transition.Slide
import android.transition.Transition
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.MediaPublishEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.databinding.ActivityPublishCollectBinding
import com.talvario.base.components.BaseActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PublishCollectActivity : BaseActivity() {

    /**
     * First access inflates the layout and also sets it as the content view.
     */
    val binding: ActivityPublishCollectBinding by lazy {
        ActivityPublishCollectBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setView()
        AnalyticsUtils.getInstance().trackClickEvent("add_main","", null)
        // 收到发布事件后关闭页面
        lifecycleScope.launch {
            HSBus.busImpl.bus.collect {
                if (it is MediaPublishEvent){
                    finish()
                }
            }
        }
    }

    fun setView(){
        // Runs 100 ms later on the main thread; the fragment slides in and out over 300 ms, and
        // commitAllowingStateLoss lets the replace proceed even after state is saved.
        binding.flContainer.postDelayed({
            try {
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.flContainer,
                        PublishCollectFragment().apply {
                            val transition: Transition = Slide().setDuration(300)
                            enterTransition = transition
                            exitTransition = transition
                            setOnDismissListener {
                                finish()
                            }
                        },
                        "PublishCollectFragment"
                    )
                    .commitAllowingStateLoss()
            } catch (e: Exception) {
            }

        }, 100)

    }
}
