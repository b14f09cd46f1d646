/*
 * Shows a bottom-sheet style page for picking a hashtag. An empty input field shows a cached list
 * of recommended tags, and typed text starts a search list after a short delay. Both lists sit in
 * the same container, and only one is visible at a time. Callers pass the room type, the tags
 * already chosen, the content type and a result callback through static companion fields in start,
 * before the activity exists; onDestroy clears the callback, tags and room type. Tapping a row
 * returns that tag's JSON through the callback unless its tagId is already chosen. The background
 * dims in on open and fades out in finish.
 */
package com.valrinor.hstoolv2.publish.activity

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.utils.EmojiInputFilter
import com.allemex.businessimpl.widget.BindingAdapter
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hstoolv2.R
import com.valrinor.hstoolv2.databinding.HsActivityAddTagBinding
import com.valrinor.hstoolv2.databinding.HsLayoutHashtagRecommendBinding
import com.valrinor.hstoolv2.publish.contract.IAddTagContract
import com.valrinor.hstoolv2.publish.presenter.AddTagPresenter
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseMVPActivity
import com.talvario.base.utils.ActivityHelper
import com.talvario.commonview.mtoplist.IMtopListPageBuilder
import com.talvario.commonview.mtoplist.IPageResponse
import com.talvario.commonview.mtoplist.MtopListView
import com.talvario.commonview.xpopup.util.KeyboardUtils
import com.talvario.interfaces.ICallBack
import com.talvario.network.interf.IRequestCallback
import com.taobao.hsresource.R as HsResR

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddTagActivity : BaseMVPActivity<AddTagPresenter, IAddTagContract.View>(), IAddTagContract.View {

      lateinit var binding: HsActivityAddTagBinding
      /**
       * Created the first time showRecommend runs and kept afterwards, so it is added to
       * listContainer only once.
       */
      private var recommendList: MtopListView<JSONObject>? = null
      /**
       * Created the first time showSearchResult runs and kept; refreshed again whenever the
       * debounced text changes.
       */
      private var searchResultList: MtopListView<JSONObject>? = null
      /**
       * The pending debounced search. It is cancelled on every text change, so only the last edit
       * within 500 ms makes a request.
       */
      var searchJob: Job? = null

      override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = HsActivityAddTagBinding.inflate(layoutInflater)
            setContentView(binding.root)
            initView()
      }


      private fun initView() {
            // Consume clicks so they don't reach the root, which closes the page
            binding.vNoTouch.onClick {

            }
            binding.llNoTouch.onClick {

            }
            // A tap that reaches the root, outside the content, closes the page through the
            // overridden finish, which also plays the fade-out.
            binding.root.setOnClickListener {
                  finish()
            }
            binding.ivBack.setOnClickListener {
                  finish()
            }

            binding.etTag.apply {
                  filters = arrayOf(EmojiInputFilter())
            }
            binding.etTag.addTextChangedListener(object : TextWatcher {
                  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                  }

                  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                  }

                  // Typing "ca" and then "cat" within 500 ms cancels the first job, so only "cat"
                  // is searched. Clearing the field cancels any pending job before showing the
                  // recommendations, so a stale search cannot switch the search list back into
                  // view.
                  override fun afterTextChanged(s: Editable?) {
                        searchJob?.cancel()
                        if ((s?.length ?: 0) > 0) {
                              binding.tvAdd.isEnabled = true
                              searchJob = lifecycleScope.launch {
                                    delay(500)
                                    showSearchResult()
                                    // Reloads from the first page. doRequest reads the field's
                                    // text when it runs, so the latest text is used.
                                    searchResultList?.refresh(false)
                              }
                        } else {
                              binding.tvAdd.isEnabled = false
                              showRecommend()
                        }
                  }
            })
            binding.tvAdd.setOnClickListener {
                  lifecycleScope.launchWhenStarted {
                        // Trimmed, so " cat " is sent as "cat". The call waits until the activity
                        // is at least started.
                        presenter.addTag(binding.etTag.text.toString().trim())
                  }
            }

            // Calling both creates and adds both lists. showRecommend runs last, so the page opens
            // with recommendations visible and search results hidden.
            showSearchResult()
            showRecommend()
            setGradient(binding.recommendTip)
            // Fades the background from fully transparent white to 0x66 alpha black. ArgbEvaluator
            // blends each channel; without it the packed ints would be interpolated as plain
            // numbers, giving wrong in-between colours.
            ObjectAnimator.ofInt(
                  binding.vRoot, "BackgroundColor",
                  0x00FFFFFF, 0x66000000
            ).apply {
                  duration = 100
                  setEvaluator(ArgbEvaluator())
                  startDelay = 300
                  start()
            }
      }

      private fun setGradient(textView: TextView) {
            // Estimates the text width as character count times text size. For example, 10
            // characters at 40 px end the gradient at 400 px; CLAMP keeps the end colour past that
            // point.
            val length = textView.text.length * textView.paint.textSize
            val lg = LinearGradient(
                  0f,
                  0f,
                  length,
                  0f,
                  Color.parseColor("#FFFFB044"),
                  Color.parseColor("#FFE70066"), Shader.TileMode.CLAMP
            )
            textView.paint.shader = lg
            textView.invalidate()
      }

      private fun showSearchResult() {
            if (searchResultList == null) {
                  searchResultList = MtopListView.newInstance(this, object :
                          IMtopListPageBuilder<JSONObject> {

                        override fun doRequest(
                              pageNo: Int,
                              iRequestCallback: IRequestCallback<IPageResponse<JSONObject>>
                        ) {
                              // Blank text reports success with a null page instead of starting a
                              // search request.
                              if (binding.etTag.text.toString().isBlank()) {
                                    iRequestCallback.onSuccess(null)
                              } else {
                                    // contentType falls back to 1 when start has not set it.
                                    lifecycleScope.launchWhenStarted {
                                          presenter.requestSearch(
                                                roomType, binding.etTag.text.toString(),
                                                pageNo, contentType ?: 1, iRequestCallback
                                          )
                                    }
                              }
                        }

                        override fun buildAdapter(dataList: MutableList<JSONObject>): RecyclerView.Adapter<*> {
                              return TagAdapter(dataList)
                        }
                  })
                  // Pull-to-refresh and the loading indicator are turned off; loading is driven
                  // only by the text watcher and the initial show.
                  searchResultList?.refreshLayout?.setEnableRefresh(false)
                  searchResultList?.setShowLoading(false)
                  binding.listContainer.addView(searchResultList)
            }
            recommendList?.visibility = View.GONE
            searchResultList?.visibility = View.VISIBLE
            binding.recommendTip.visibility = View.GONE
      }

      private fun showRecommend() {
            if (recommendList == null) {
                  recommendList = MtopListView.newInstance(this, object :
                          IMtopListPageBuilder<JSONObject> {
                        override fun doRequest(
                              pageNo: Int,
                              iRequestCallback: IRequestCallback<IPageResponse<JSONObject>>
                        ) {
                              lifecycleScope.launch {
                                    presenter.requestRecommendHashTags(
                                          roomType, pageNo, contentType
                                          ?: 1, iRequestCallback
                                    )
                              }
                        }

                        override fun buildAdapter(dataList: MutableList<JSONObject>): RecyclerView.Adapter<*> {
                              return TagAdapter(dataList)
                        }

                        // The recommendation cache is kept per room type. Room type 3 uses
                        // "HS_CACHE_RECOMMEND_TAG_3"; a null room type yields a key ending in
                        // "null".
                        override fun useCache(): Boolean {
                              return true
                        }

                        override fun getCacheKey(): String {
                              return "HS_CACHE_RECOMMEND_TAG_${roomType}"
                        }
                  })
                  recommendList?.refreshLayout?.setEnableRefresh(false)
                  recommendList?.setShowLoading(false)
                  binding.listContainer.addView(recommendList)
            }
            binding.recommendTip.visibility = View.VISIBLE
            recommendList?.visibility = View.VISIBLE
            searchResultList?.visibility = View.GONE
      }


      override fun onPause() {
            super.onPause()
            // Hides the soft keyboard whenever the page loses focus, including while it is
            // closing.
            KeyboardUtils.hideSoftInput(binding.etTag)
      }

      /**
       * Drops the static callback, tag list and room type so they are not kept after the page is
       * gone. contentType is left as it is.
       */
      override fun onDestroy() {
            super.onDestroy()
            tags = null
            callback = null
            roomType = null
      }

      override fun createPresenter(): AddTagPresenter {
            return AddTagPresenter()
      }

      /**
       * The fade-out starts before super.finish. The exit transition is applied to whatever
       * ActivityHelper reports as the current activity.
       */
      override fun finish() {
            ObjectAnimator.ofInt(
                  binding.vRoot, "BackgroundColor",
                  0x66000000, 0x00FFFFFF
            ).apply {
                  setEvaluator(ArgbEvaluator())
                  duration = 50
                  start()
            }

            super.finish()
            ActivityHelper.getCurrentActivity()
                  ?.overridePendingTransition(R.anim.anim_idle, R.anim.dialog_bottom_exit)
      }

      /**
       * Shared by both lists. Each row shows tagName and a formatted designCount, and a tap goes
       * to onTagAdd.
       */
      private inner class TagAdapter(d: MutableList<JSONObject>) :
              BindingAdapter<HsLayoutHashtagRecommendBinding, JSONObject>(d) {

            override fun onCreateBinding(parent: ViewGroup?): HsLayoutHashtagRecommendBinding {
                  return HsLayoutHashtagRecommendBinding.inflate(layoutInflater, parent, false)
            }

            override fun onBind(
                  binding: HsLayoutHashtagRecommendBinding,
                  data: JSONObject,
                  position: BindingAdapter.GetPosition
            ) {
                  binding.tvName.text = data.getString("tagName")
                  binding.tvCount.text =
                          getString(HsResR.string.design_count_format, data.getString("designCount"))
                  binding.root.setOnClickListener {
                        onTagAdd(data)
                  }
            }
      }

      override fun onTagAdd(jsonObject: JSONObject) {
            // Compares tagId strings and casts every existing entry to JSONObject. A null tags
            // array skips the duplicate check.
            val find = tags?.find {
                  jsonObject.getString("tagId") == (it as JSONObject).getString("tagId")
            }
            find?.let {
                  // On a duplicate, a toast is shown and the page stays open without calling the
                  // callback.
                  HSToast.showShort(getString(HsResR.string.tool_add_same_tag))
                  return
            }
            callback?.onCallback(jsonObject)
            finish()
      }

      override fun getUi(): IAddTagContract.View {
            return this
      }

      companion object {
            /**
             * These statics carry one launch's inputs into the activity. A new start overwrites
             * them, so only the latest caller's values are used.
             */
            private var callback: ICallBack<JSONObject?>? = null
            private var tags: JSONArray? = null
            private var roomType: Int? = null
            private var contentType: Int? = null

            fun setCallback(back: ICallBack<JSONObject?>?) {
                  callback = back
            }

            fun start(
                  c: Context,
                  roomType: Int?,
                  tags: JSONArray?,
                  contentType: Int,
                  callback: ICallBack<JSONObject?>?
            ) {
                  // The inputs are stored before startActivity, because the activity reads them
                  // later from its list requests and onTagAdd rather than from the intent.
                  setCallback(callback)
                  Companion.roomType = roomType
                  val intent = Intent(c, AddTagActivity::class.java)
                  Companion.tags = tags
                  Companion.contentType = contentType
                  c.startActivity(intent)
                  // The enter transition is applied to the activity that ActivityHelper reports as
                  // current right after startActivity.
                  ActivityHelper.getCurrentActivity()
                        ?.overridePendingTransition(R.anim.dialog_bottom_enter, R.anim.anim_idle)
            }
      }
}
