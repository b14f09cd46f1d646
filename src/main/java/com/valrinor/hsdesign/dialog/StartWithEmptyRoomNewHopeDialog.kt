/*
 * Shows a bottom sheet for one empty room that lets the user start designing it, or browse
 * recommended designs for that room. setUpWindow sizes the window. onCreate binds the room's
 * fields, wires the click handlers and calls getRecommendDesign. That request runs on the IO
 * dispatcher, then on the main thread it fills the horizontal list and sends taps to toDesign. The
 * overridden dismiss logs an analytics event on every call, whichever path closes the sheet.
 */
package com.valrinor.hsdesign.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.adapter.DesignRecommandAdapter
import com.valrinor.hsdesign.bean.RecommendDesignResponse
import com.valrinor.hsdesign.bean.RoomBean
import com.valrinor.hsdesign.databinding.DialogStartWithEmptyRoomV3Binding
import com.valrinor.hsdesign.model.request.RoomDesignRecommandRequest
import com.valrinor.hsdesign.mvi.view.state.RoomItemUiState
import com.valrinor.hsdesign.mvi.view.state.toUiState
import com.valrinor.hsdesignapi.IHSDesignRouter
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesignapi.model.toSnapshot
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hstoolapi.IHSToolRouter
import com.valrinor.hstoolapi.model.ToolContestExtras
import com.valrinor.hstoolapi.model.ToolExtras
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.appScope
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.toDp
import com.talvario.android.network.send
import com.talvario.base.BaseDialog
import com.talvario.utils.WindowUtils
import com.talvario.widget.TalvarioRoundRectFeature
import com.taobao.android.nav.Nav
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartWithEmptyRoomNewHopeDialog(
    context: Context,
    val room: RoomItemUiState,
    private val contestId: String?,
) : BaseDialog(context) {
    /**
     * Stays empty unless the recommendation request returns a non-empty design list.
     */
    val adapter = DesignRecommandAdapter()

    /**
     * Called only from the start-design click, after the delayed dismiss; the close button and
     * other dismissals do not call it.
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * Inflated on first access, which is setContentView in onCreate; every later use shares this
     * same binding.
     */
    val binding by lazy {
        DialogStartWithEmptyRoomV3Binding.inflate(layoutInflater)
    }

    companion object {
        @JvmStatic
        fun show(context: Context, room: RoomBean) {
            // An empty contestId leads to the same outcome as null: the start click builds no tool
            // extras. No dismiss listener is attached.
            show(context, room.toUiState(), "", null)
        }

        @JvmStatic
        fun show(context: Context, room: RoomItemUiState, contestId: String?, onDismissListener: (() -> Unit)?) {
            StartWithEmptyRoomNewHopeDialog(context, room, contestId).apply {
                // The animation is set before show(), so it also applies when the sheet opens.
                window?.setWindowAnimations(R.style.dialogWindowAnim)
                this.onDismissListener = onDismissListener
            }.show()
        }

    }

    override fun setUpWindow(window: Window) {
        window.decorView?.setPadding(0, 0, 0, 0)
        val params = window.attributes
        // The height is 92% of the window height, so a 2000 px window gives a 1840 px sheet,
        // pinned to the bottom at full width.
        params.height = (WindowUtils.getWindowSize().y * 0.92f).toInt()
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsUtils.getInstance().trackExposureEvent("room_detail", "expose", mapOf(
            "room_id" to room.id
        ))

        // Rounds only the top corners of the content, matching a sheet that rises from the bottom.
        binding.content.addFeature(rootFeature())

        binding.ivClose.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("room_detail", "close", null)
            dismiss()
        }


        binding.imgEmpty.run {
            setImageUrl(room.image)
            setDefaultPlaceHolder()
        }
        binding.tvTitle.text = room.title
        if (!TextUtils.isEmpty(room.authorName)) {
            binding.tvAuthor.text =
                context.getString(com.taobao.hsresource.R.string.hs_app_templat_creator, room.authorName)
        }
        // payType 1 both shows this badge and triggers the VIP check in the start-design click.
        binding.imgPay.visibility = if (room.payType == 1) View.VISIBLE else View.GONE
        binding.tvStartDesign.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("room_detail", "design", mapOf(
                "room_id" to room.id,
                "source_page" to "home",
                "tool_version" to (if(room.type == "1") "v3" else "v4")
            ))
            val profileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
            // Paid rooms require VIP; send non-VIP users to the purchase page instead
            if (!profileApi.myProfileIsVip && room.payType == 1) {
                // A failed navigation is swallowed, and the click still returns without opening
                // the tool or dismissing.
                try {
                    Nav.from(context).toUri("talvario://m.talvario.com/purchase?path=room_list_paid_room")
                } catch (e: Exception) {
                }
                return@onClick
            }
            // A null or empty contestId yields no extras; otherwise the contest id is wrapped with
            // an empty second field.
            val toolExtras = if (contestId.isNullOrEmpty()) null else ToolExtras(ToolContestExtras(contestId, ""))
            // Type "1" opens the v3 tool and "2" the v4 tool. Any other type opens nothing, yet
            // the sheet still dismisses below; analytics reports it as v4.
            if (room.type == "1") {
                (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toToolV3EmptyRoom(room.id, toolExtras)

            } else if (room.type == "2") {
                (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toToolV4EmptyRoom(room.id, toolExtras)
            }
            try {
                // Dismissal waits 200 ms after the tool is launched, and the listener runs after
                // dismiss.
                it.postDelayed({
                    dismiss()
                    onDismissListener?.invoke()
                }, 200)
            } catch (e: Exception) {
                //ignore
            }
        }

        binding.rv.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds an 8 dp gap to the right of every item, the last one included.
                outRect.right = 8.toDp().toInt()
            }
        })
        binding.rv.adapter = adapter
        getRecommendDesign()
    }

    fun getRecommendDesign() {
        appScope.launch {
            try {
                // The request runs on the IO dispatcher. A thrown exception, a null response or an
                // empty design list leaves the adapter empty and tvTemplateMore as the layout set
                // it.
                val response = withContext(Dispatchers.IO) {
                    RoomDesignRecommandRequest(room.id).send<RecommendDesignResponse>()
                }
                if (response == null || response.designs.isNullOrEmpty()) {
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    binding.tvTemplateMore.visibility = View.VISIBLE
                    adapter.submitList(response.designs)
                    // Items with a null id are ignored. indexOf returns the first equal entry, so
                    // a duplicate item maps to its first position.
                    adapter.setClickCallBack {
                        if (it.id == null) {
                            return@setClickCallBack
                        }
                        toDesign(response.designs, response.designs.indexOf(it))
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    fun toDesign(designs: List<DesignBean>?, index: Int) {
        // An empty or null list logs nothing and opens nothing.
        if (designs.isNullOrEmpty()) {
            return
        }
        AnalyticsUtils.getInstance().trackClickEvent("room_detail", "example", mapOf(
            "click_index" to index.toString()
        ))
        (ApiCenter.apiMap[IHSDesignRouter::class.java] as IHSDesignRouter).toDesignDetail(context,
            designs.map { it.toSnapshot() },
            index,
            false,
            ""
        )
    }

    override fun dismiss() {
        super.dismiss()
        // Runs on every dismissal. After the close button it follows the "close" event, and it
        // also fires after start-design.
        AnalyticsUtils.getInstance().trackClickEvent("room_detail", "mask_clk", null)
    }

    /**
     * Sets a 24 dp radius on the top-left and top-right corners only.
     */
    fun rootFeature() = TalvarioRoundRectFeature().apply {
        setLeftTopRadius(24.toDp().toFloat())
        setRightTopRadius(24.toDp().toFloat())
    }

}
