/*
 * Forwards a ready-made browser link to RealTopicDetailActivity, then finishes. The link comes
 * from the intent's data URI when it contains "?myBrowserUrl=". Otherwise it comes from the merged
 * extras and data.
 */
package com.valrinor.hscommunity.detail

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import com.talvario.base.components.BaseActivity
import com.talvario.utils.NavUtils

/*
* 接收 myBrowserUrl，交给 RealTopicDetailActivity 打开
*/
class TopicDetailBrowserActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        // When intent.data is null, Kotlin's nullable toString() yields "null", so the search
        // below fails and the extras path is used.
        val fullUrlWithArgs: String = intent.data.toString()
        // 14 is the length of "?myBrowserUrl=". Everything after it, including later "&"
        // parameters, is kept undecoded as one link.
        val myBrowserUrl = if (fullUrlWithArgs.indexOf("?myBrowserUrl=") < 0) {
            NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "myBrowserUrl", "")
        } else {
            // 取 "?myBrowserUrl=" 之后的全部内容作为链接
            fullUrlWithArgs.substring(fullUrlWithArgs.indexOf("?myBrowserUrl=") + 14)
        }
        // An empty link launches nothing.
        if (!TextUtils.isEmpty(myBrowserUrl)) {
            val mIntent = Intent(this, RealTopicDetailActivity::class.java)
            mIntent.putExtra("myBrowserUrl", myBrowserUrl)
            mIntent.addCategory("com.taobao.intent.category.HYBRID_UI")
            startActivity(mIntent)
        }
        finish()
    }

}
