package com.valrinor.hsmessage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.talvario.base.components.BaseActivity
import com.valrinor.hsmessage.model.MessageConstants
import com.valrinor.hsmessage.view.MessageListFragment

/**
 * The messages of one category (likes, comments, follows ...) on their own page.
 */
class CategoryMessageListActivity : BaseActivity() {

    companion object {
        private const val KEY_CATEGORY = "category"

        @JvmStatic
        fun start(context: Context, category: String) {
            val intent = Intent(context, CategoryMessageListActivity::class.java)
            intent.putExtra(KEY_CATEGORY, category)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_message_list)
        val category = intent.getStringExtra(KEY_CATEGORY) ?: MessageConstants.ACTIVITY
        findViewById<TextView>(R.id.tvCategoryTitle).text = category
        findViewById<android.view.View>(R.id.ivCategoryBack).setOnClickListener { finish() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flCategoryMessage, MessageListFragment.newInstance(category))
                .commit()
        }
    }
}
