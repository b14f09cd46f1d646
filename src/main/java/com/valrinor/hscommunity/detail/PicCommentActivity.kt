/*
 * Shows picture comments as a vertical full-screen pager. startPicComment sends a PicCommentList
 * as the "data" extra and plays a slide-in animation. onCreate builds one PicCommentFragment per
 * image, serves them through a FragmentStateAdapter and jumps to the list's index. A swipe tip
 * appears until the user dismisses it, and that choice is stored in the DB cache. finish hides the
 * close button and plays the exit animation.
 */
package com.valrinor.hscommunity.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.allemex.businessimpl.common.utils.getSerializableEx
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.databinding.ActivityPicCommentBinding
import com.valrinor.hscommunity.detail.bean.PicCommentList
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseActivity
import com.talvario.base.utils.ActivityHelper
import com.talvario.cache.CacheManager
import com.talvario.utils.NavUtils

class PicCommentActivity : BaseActivity() {
    companion object {

        fun startPicComment(activity: Activity, data: PicCommentList) {
            val intent = Intent(
                activity,
                PicCommentActivity::class.java,
            ).apply {
                putExtra("data", data)
            }
            activity.startActivity(intent)
            // The new screen animates in while the caller plays anim_idle.
            activity.overridePendingTransition(R.anim.pic_comment_in, R.anim.anim_idle)
        }
    }

    /**
     * The first access inflates the layout and sets it as the content view.
     */
    val binding by lazy {
        ActivityPicCommentBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * Filled once by createFragment before the adapter is attached; the adapter returns these
     * exact instances by position.
     */
    val fragmentList: MutableList<PicCommentFragment> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Reads "data" after merging the intent's extras with its data, so either source can
        // supply it.
        val data = NavUtils.mergeExtrasAndData(intent).getSerializableEx("data", PicCommentList::class.java)
        // If the list or its images are missing, a toast is shown and the activity finishes, and
        // the return skips all remaining setup.
        if (data?.images == null) {
            HSToast.showShort(getString(R.string.common_error_server_wrong_try_again))
            finish()
            return
        }
        createFragment(data)
        binding.viewpager.adapter = getFragmentStateAdapter()
        binding.viewpager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Jumps straight to the requested image without a scroll animation, using 0 when index is
        // null.
        binding.viewpager.setCurrentItem(data.index ?: 0, false)
        binding.ivClose.onClick {
            finish()
        }
        // The close button only appears 500 ms after creation.
        binding.ivClose.postDelayed({
            binding.ivClose.visibility = View.VISIBLE
        }, 500)


        //显示滑动提示
        val tip =
            (CacheManager.getDBCache().getCache("PIC_MULTI_TIP") as Boolean?) ?: true
        binding.llTip.visibility = if (tip && data.images!!.size > 1) View.VISIBLE else View.GONE
        binding.llTip.onClick {
            binding.llTip.visibility = View.GONE
            // Storing false keeps the tip hidden on later launches.
            CacheManager.getDBCache().setCache("PIC_MULTI_TIP", false)
        }
    }

    fun createFragment(data: PicCommentList?) {
        data?.images?.let {
            // An empty image list adds no fragments, so the pager has zero items.
            if (it.isNotEmpty()) {
                for (i in it.indices) {
                    val fragment = PicCommentFragment.newInstance(it[i])
                    fragmentList.add(fragment)
                }
            }
        }
    }

    fun getFragmentStateAdapter(): FragmentStateAdapter {
        return object : FragmentStateAdapter(this) {
            /**
             * Returns the prebuilt instance for the position instead of creating a new one.
             */
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }
    }

    override fun finish() {
        binding.ivClose.visibility = View.GONE
        super.finish()
        // The exit animation is applied to whatever activity ActivityHelper reports as current,
        // and it is skipped when that is null.
        ActivityHelper.getCurrentActivity()?.overridePendingTransition(
            R.anim.anim_idle,
            R.anim.pic_comment_out
        )
    }
}
