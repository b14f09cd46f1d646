/*
 * Holds the state of a tag detail screen: a tag id, the tag details loaded from the network and
 * the publish configuration, each exposed read-only as LiveData. initTagDetail must be called
 * first, since it stores the id that fetchTagInfo sends and starts the first load. The loaded
 * details later feed doShare, which builds a language-tagged share link and, through the share
 * callback, opens a poster share page with the tag's name, image and colours.
 */
package com.valrinor.hscommunity.model

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.allemex.businessimpl.common.HSClientInfo
import com.valrinor.hscommunity.request.GetTagDetailV2Request
import com.valrinor.hsdesigncore.bean.PublishConfigContent
import com.valrinor.hsdesigncore.manager.PublishConfigManager
import com.valrinor.hsdesigncore.utils.HSShareUtils
import com.talvario.base.utils.ActivityHelper
import com.talvario.network.TalvarioMtopRxfit
import com.talvario.network.react.CommonMtopDataParseTransformer
import com.taobao.android.nav.Nav
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class TagDetailViewModel : ViewModel() {

    private val tagDetailLiveData  = MutableLiveData<TagDetailInfo>()
    private val publishConfigContent = MutableLiveData<PublishConfigContent>()
    var tagId: String? = null
        private set
    /**
     * Subscription of the latest tag request; it is replaced on each new fetch and disposed in
     * onCleared.
     */
    private var tagDisposable: Disposable? = null

    fun getTagDetailLiveData(): LiveData<TagDetailInfo> = tagDetailLiveData

    fun getPublishConfigContent(): LiveData<PublishConfigContent> = publishConfigContent

    fun initTagDetail(tagId: String?){
        this.tagId = tagId
        fetchTagInfo()
        try {
            // Read synchronously right after the fetch starts; any exception leaves
            // publishConfigContent unset.
            publishConfigContent.value = PublishConfigManager.getData()
        }catch (e : Exception){
            // config data is optional; failures are ignored
        }
    }
    fun fetchTagInfo(){

        TalvarioMtopRxfit.requestCallSingle(GetTagDetailV2Request(tagId)).compose(
            CommonMtopDataParseTransformer(
                TagDetailInfo::class.java
            )
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            SingleObserver<TagDetailInfo> {
            override fun onSubscribe(d: Disposable) {
                // Disposing the earlier request first means only the newest fetch can publish a
                // result, so a slow older reply cannot overwrite newer data.
                tagDisposable?.dispose()
                tagDisposable = d
            }
            override fun onSuccess(tagDetailInfo: TagDetailInfo) {

                tagDetailLiveData.value = tagDetailInfo
            }

            // Errors are dropped, so observers keep the last successful value, or none.
            override fun onError(e: Throwable) {
            }
        })
    }

    override fun onCleared() {
        tagDisposable?.dispose()
        super.onCleared()
    }

    /**
     * 1.分享话题
     * 2.打开分享弹窗
     */
    fun doShare() {
        val url: String?
        if (!TextUtils.isEmpty(tagDetailLiveData.value?.shareUrl)) {
            val sb= StringBuffer()
            url = tagDetailLiveData.value?.shareUrl ?: ""
            sb.append(url)
            if(url.indexOf("?") > 0) {
                sb.append("&")
            }else{
                sb.append("?")
            }
            sb.append("lang=${HSClientInfo.h5Language()}")
            val modifiedShareUrl = sb.toString()
            HSShareUtils.shareLink(
                "community_collection",
                modifiedShareUrl
            ) {
                // These values are read from the LiveData when the callback runs, not when doShare
                // was called.
                val bundle = Bundle()
                bundle.putString("SINGLE_POSTER_SHARE_TYPE_SHARE_URL", sb.toString())
                bundle.putString("SINGLE_POSTER_SHARE_TYPE_TITLE", tagDetailLiveData.value?.tagName)
                bundle.putString("SINGLE_POSTER_SHARE_TYPE_IMAGE", tagDetailLiveData.value?.backgroundImage)
                bundle.putString("SINGLE_POSTER_SHARE_TYPE_MAIN_COLOR", tagDetailLiveData.value?.mainColor)
                bundle.putString("SINGLE_POSTER_SHARE_TYPE_FONT_COLOR", tagDetailLiveData.value?.fontColor)
                bundle.putString("SINGLE_POSTER_SHARE_TYPE_BIZ", "7")
                bundle.putString("SINGLE_POSTER_SHARE_TYPE_BIZ_ID", tagDetailLiveData.value?.tagId)
                Nav.from(ActivityHelper.getCurrentActivity())
                    .withExtras(bundle)
                    .toUri("talvario://m.talvario.com/singlePosterShare")
            }


        }
    }
}
