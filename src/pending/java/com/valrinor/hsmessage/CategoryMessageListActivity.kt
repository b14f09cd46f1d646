package com.valrinor.hsmessage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.valrinor.hsmessage.view.MessageListFragment
import com.talvario.base.components.BaseActivity

/**
 * The messages of one category (the like entrance opens the LIKE category) on a screen of their
 * own.
 */
class CategoryMessageListActivity : BaseActivity() {

    companion object {
        const val KEY_CATEGORY = "category"

        @JvmStatic
        fun start(activity: Activity, category: String) {
            activity.startActivity(Intent(activity, CategoryMessageListActivity::class.java).apply {
                putExtra(KEY_CATEGORY, category)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.message_list_container }
        setContentView(container)
        val category = intent.getStringExtra(KEY_CATEGORY)
        if (category == null) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.message_list_container, MessageListFragment.newInstance(category))
                .commit()
        }
    }
}
