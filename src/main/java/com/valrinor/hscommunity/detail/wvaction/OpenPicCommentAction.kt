/*
 * Handles the "openPicComment" call from a WindVane web page. It parses the JSON params into a
 * PicCommentList, stamps every image with the topic id and biz type from callBack and
 * bizTypeCallBack, and starts PicCommentActivity with the rebuilt list. Both callbacks are read at
 * call time, so the host must assign them before the page calls the action; an unset callback
 * leaves that field null. The page gets success whenever no exception escapes, even when nothing
 * opens; a parse failure gets error.
 */
package com.valrinor.hscommunity.detail.wvaction

import android.os.Bundle
import android.taobao.windvane.jsbridge.WVCallBackContext
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.valrinor.hscommunity.detail.PicCommentActivity
import com.valrinor.hscommunity.detail.bean.PicCommentData
import com.valrinor.hscommunity.detail.bean.PicCommentList
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav

import org.json.JSONObject

object OpenPicCommentAction : HSCommonWvPlugin.HSPluginAction {
    const val DEBUG_MODE = false

    /**
     * Invoked once per image inside the loop below, not once per call, so it should return the
     * same topic id each time.
     */
    var callBack: (() -> String?)? = null
    var bizTypeCallBack: (() -> Int?)? = null
    override fun actionName(): String = "openPicComment"
    override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {
        try {
            val activity = ActivityHelper.getCurrentActivity()
            // Needs both a current activity and non-empty params; otherwise nothing opens and the
            // code falls through to success.
            if (activity != null && !TextUtils.isEmpty(params)) {
                if (DEBUG_MODE) {
                    // Opens the comment page with fixed sample data
                    Nav.from(activity).withExtras(Bundle().apply {
                        putSerializable(
                            "data", PicCommentData(
                                "http://avatars.example/app/sample-preview.jpg",
                                "AI产品经理薪资揭秘：起薪30k不是梦！零基础转行攻略大公开\n" +
                                        "node.js毕设图书馆座位预约程序+论文\n" +
                                        "Windows安装RocketMQ踩坑: Start-Process : 找不到接受实际参数“autoCreateTopicEnable=true”的位置形式参数。\n" +
                                        "网络安全技术详解：防火墙与入侵检测和防御系统（IDS/IPS）  504\n" +
                                        "基于知识图谱与双级检索的高效文本生成系统 LightRAG 研究与应用  518",
                                "1:1",
                                "http://avatars.example/app/sample-avatar.jpg",
                                "a4819138-0fba-44d0-b51d-2fc7009905c1",
                                "sample_user",
                                "16",
                                true,
                                false,
                                "3",
                                "4020590822000001024",
                                "zzzz_zzzzz_agkasdlkglsakgl_1414141",
                                callBack?.invoke(),
                                "",
                                8
                            )
                        )
                    }).toUri("talvario://m.talvario.com/picComment")
                } else {
                    val obj = JSONObject(params)
                    // Params go through org.json first, so malformed JSON throws from the
                    // JSONObject constructor and ends in the error branch; fastjson then maps the
                    // normalized text onto PicCommentList.
                    val picCommentList = JSON.parseObject(
                        obj.toString(),
                        PicCommentList::class.java
                    )

                    val newList = arrayListOf<PicCommentData>()
                    // If images is null, newList stays empty and the activity still starts, with
                    // the page's original index.
                    picCommentList.images?.forEach {
                        // copy keeps every other field the page sent but always overwrites topicId
                        // and bizType, with null if a callback is unset. For example, two images
                        // at index 1 yield two copies carrying the host's topic id, opened at
                        // index 1.
                        newList.add(
                            it.copy(
                                topicId = callBack?.invoke(),
                                bizType = bizTypeCallBack?.invoke()
                            )
                        )
                    }
                    PicCommentActivity.startPicComment(activity, PicCommentList(picCommentList.index, newList))
                }
            }
            wvCallBackContext?.success()
        } catch (e: Exception) {
            wvCallBackContext?.error()
        }
        // Returns true on every path, including after error, so the call always counts as handled.
        return true
    }

}
