/*
 * Hosts the app's main screen. The hosted fragment is built from the launch intent's merged extras
 * and data, and any later intent is forwarded to that fragment. On creation the activity schedules
 * a guide check for idle time, listens on the shared bus for language changes, and restyles the
 * bottom tab icons each time the icon view model emits a non-null config. A static flag records
 * whether the activity has resumed and not yet been destroyed.
 */
package com.valrinor.hshomepage

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.LanguageChangeEvent
import com.valrinor.hsdesign.mvi.data.model.CacheDesignBannerItem
import com.valrinor.hshomepage.guide.HSHomePageGuider
import com.valrinor.hshomepage.maintab.MainTabIconCodeModel
import com.valrinor.hshomepage.maintab.MainTabIconResEnum
import com.valrinor.hshomepage.scheme.HSOpenManager
import com.valrinor.hshomepage.viewmodel.MainActivityBottomIconViewModel
import com.talvario.appinfo.AppConfig
import com.talvario.cache.CacheManager
import com.talvario.utils.MainThreadUtils
import com.talvario.utils.NavUtils
import com.taobao.android.nav.Nav
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    companion object {
        /**
         * This flag is set true in onResume and false only in onDestroy, so it stays true while
         * the activity is paused or stopped. JvmField exposes it to Java as a plain static field.
         */
        @JvmField
        var isMainAlive = false
        fun isMainAlive() = isMainAlive
    }

    val bottomIconViewModel by viewModels<MainActivityBottomIconViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The guide check is queued until the main thread is idle, so it does not add to the work
        // done during creation.
        MainThreadUtils.runOnIdle {
            HSHomePageGuider.getInstance().checkGuideType()
            false
        }
        lifecycleScope.launch {
            // This collector lives as long as lifecycleScope. Only LanguageChangeEvent triggers
            // any action; all other bus messages are ignored.
            HSBus.busImpl.bus.collect { message ->
                when (message) {
                    is LanguageChangeEvent -> languageChangeBus()
                }
            }
        }
        if (AppConfig.debugToolEnable()) {
            // Opens the environment info page shortly after launch in debug builds
            findViewById<FrameLayout>(R.id.content)?.postDelayed({
                Nav.from(this).toUri("talvario://m.talvario.com/debugShowEnv")
            }, 3000)
        }
        lifecycleScope.launch {
            // collectLatest cancels an unfinished restyle when a newer config arrives, and null
            // configs change nothing. If the fragment's view is not inflated yet, every lookup
            // below returns null and that emission is skipped.
            bottomIconViewModel.iconConfig.collectLatest { config ->
                config?.let {
                    val view = findCurFragment()
                    MainTabIconCodeModel.values().forEach { model ->
                        val inflateSelectIconView = view?.view?.findViewById<View>(model.idSelect)
                        val inflateUnselectIconView =
                            view?.view?.findViewById<View>(model.idUnSelect)
                        inflateSelectIconView?.let {
                            val res = MainTabIconResEnum.getSelectTabIconRes(
                                model.index,
                                config
                            )
                            MainTabIconResEnum.setImageViewIcon(
                                view?.context,
                                inflateSelectIconView,
                                res,
                                model
                            )
                        }
                        inflateUnselectIconView?.let {
                            val res = MainTabIconResEnum.getUnSelectTabIconRes(
                                model.index,
                                config
                            )
                            MainTabIconResEnum.setImageViewIcon(
                                view?.context,
                                inflateUnselectIconView,
                                res,
                                model
                            )
                        }
                    }
                }
            }
        }
    }

    fun languageChangeBus() {
        // This replaces the cached banner entry with the current time and an empty list, so
        // banners cached in the previous language are not shown.
        CacheManager.getDBCache().setCache(
            "__DESIGN_BANNER_MESSAGE_8400",
            CacheDesignBannerItem(
                System.currentTimeMillis(),
                emptyList()
            )
        )
    }

    override fun createFragment(): Fragment {
        // The fragment receives the launch intent's extras merged with its data.
        return MainFragment.newInstance(NavUtils.mergeExtrasAndData(intent))
    }

    fun handleIntent(intent: Intent) {
        val bundle = NavUtils.mergeExtrasAndData(intent)
        val primaryFragment = findCurFragment()
        // If the current fragment is not a MainFragment, the new bundle is dropped.
        if (primaryFragment is MainFragment) {
            primaryFragment.handleArguments(bundle)
        }
    }

    fun findCurFragment(): Fragment? {
        return getCurrentFragment()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent runs first so that later reads of getIntent see the new intent. The pending
        // redirection is consumed only after the fragment has its new arguments.
        setIntent(intent)
        handleIntent(intent)
        HSOpenManager.getInstance().consumePendingRedirection(this)
    }

    override fun onStart() {
        super.onStart()
    }

    // Holding a volume key opens debug pages when debug tools are enabled
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While the activity is finishing, every key returns true and never reaches the
        // superclass.
        if (!isFinishing) {
            if (event.repeatCount > 0 && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && AppConfig.debugToolEnable()) {
                try {
                    // For a held volume-down key, the first press (repeatCount 0) goes to super.
                    // Repeat 1 opens the page, and repeats 2 and up return true with no
                    // navigation, so it opens once per hold.
                    if (event.repeatCount == 1) Nav.from(this).toUri("talvario://m.talvario.com/debug")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

            } else if (event.repeatCount > 0 && keyCode == KeyEvent.KEYCODE_VOLUME_UP && AppConfig.debugToolEnable()) {
                try {
                    if (event.repeatCount == 1) Nav.from(this).toUri("talvario://m.talvario.com/home")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } else {
                return super.onKeyDown(keyCode, event)
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // onPause leaves the flag untouched.
        isMainAlive = true
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        isMainAlive = false
    }
}
