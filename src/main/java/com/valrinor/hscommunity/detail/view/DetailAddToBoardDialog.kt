/*
 * Shows a dialog that lists the user's boards and adds one item, given by bizType and sourceId, to
 * the board the user taps or to a newly created one. start() stores those arguments and the
 * caller's Listener; onViewCreated then calls getData, which pushes a cached list and then the
 * server list into flow. A collector on flow renders each list through showList, whose items call
 * collectToBoard when tapped. After a successful add the Listener gets onSuccess and is cleared,
 * so onDestroy only reports onCancel when nothing was added.
 */
package com.valrinor.hscommunity.detail.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.R
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hscommunity.databinding.DialogAddMediaBoardBinding
import com.valrinor.hscommunity.detail.adapter.MediaBoardAdapter
import com.valrinor.hsdesigncore.bean.CollectCatalogueMixListData
import com.valrinor.hsdesigncore.bean.CollectCatalogueMixListResponse
import com.valrinor.hsdesigncore.bean.CollectCatalogueUiState
import com.valrinor.hsdesigncore.bean.toUiState
import com.valrinor.hsprofile.request.CollectCatalogueMixListRequest
import com.valrinor.hsprofile.request.CollectItemAddRequest
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.appScope
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.android.network.send
import com.talvario.android.network.sendRaw
import com.talvario.base.utils.ActivityHelper
import com.talvario.cache.CacheManager
import com.talvario.utils.WindowUtils
import com.taobao.android.nav.Nav
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DetailAddToBoardDialog : AppCompatDialogFragment() {

    /**
     * Assigned in onCreateView, so any access before that (or from a coroutine outliving the view)
     * throws.
     */
    private lateinit var binding: DialogAddMediaBoardBinding

    private val mediaBoardAdapter = MediaBoardAdapter()

    /**
     * StateFlow keeps the latest list, so emissions made by getData before the collector starts
     * are not lost; the collector first receives the initial empty list.
     */
    val flow = MutableStateFlow<List<CollectCatalogueMixListData>>(emptyList())

    companion object {

        // Static so the caller's callback survives outside this instance. Each new start()
        // replaces it, and it is cleared after one success or on a destroy that is no rotation.
        var LISTENER: Listener? = null

        // Arguments are set before show() so the fragment can read them in its lifecycle
        // callbacks; the tag identifies the dialog in the FragmentManager.
        fun start(
            bizType: Int,
            sourceId: String,
            fm: FragmentManager,
            listener: Listener?,
            sourcePage: String,
        ): DetailAddToBoardDialog {
            val dialog = DetailAddToBoardDialog()
            val bundle = Bundle().apply {
                putInt("bizType", bizType)
                putString("sourceId", sourceId)
                putString("sourcePage", sourcePage)
            }
            dialog.arguments = bundle
            dialog.show(fm, "DETAIL_ADD_TO_BOARD_DIALOG")
            LISTENER = listener
            return dialog
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // setStyle must run before the dialog is created, which onAttach precedes.
        setStyle(STYLE_NO_TITLE, R.style.HSBottomShowDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAddMediaBoardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getData()

        val win = requireDialog().window
        win?.run {
            decorView.setPadding(0, 0, 0, 0)

            val wlp = attributes
            // The landscape layout shows a centered dialog, otherwise it sits at the bottom
            if (binding.vLandscape != null) {
                wlp.width = (WindowUtils.getWindowSize().x * 0.45f).toInt()
                wlp.height = (WindowUtils.getWindowSize().y * 0.68f).toInt()
                wlp.gravity = Gravity.CENTER
            } else {
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
                wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                wlp.gravity = Gravity.BOTTOM
            }
            attributes = wlp
        }

        binding.imgClose.onClick {
            dismissAllowingStateLoss()
        }

        binding.boardList.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            // An empty decoration adds no offsets or drawing.
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            adapter = mediaBoardAdapter
        }

        binding.tvCreate.onClick {
            createBoard()
        }

        // Launched in lifecycleScope, so collection stops when the fragment is destroyed.
        lifecycleScope.launch {
            flow.collect BoardListCollector@{
                showList(it)
            }
        }
    }

    fun getData() {
        lifecycleScope.launch {

            // Show the cached boards first, then refresh them from the server
            try {
                // Any failure reading or casting the cache is swallowed, leaving the list empty
                // until the server answers.
                val cached =
                    CacheManager.getDBCache().getCache("__CACHE_MEDIA_BOARD_LIST")
                val cachedBoards = cached as List<CollectCatalogueMixListData>?
                if (!cachedBoards.isNullOrEmpty()) {
                    flow.emit(cachedBoards)
                }
            } catch (e: Exception) {
            }

            try {
                // A null profile uid throws here and is swallowed, so only the cached list (if
                // any) stays shown.
                val myProfileUid = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid!!
                val result = CollectCatalogueMixListRequest(myProfileUid, pageSize = 500)
                    .send<CollectCatalogueMixListResponse>()

                val data = result?.data
                // The cache is overwritten with whatever came back, including null or an empty
                // list.
                CacheManager.getDBCache().setCache("__CACHE_MEDIA_BOARD_LIST", data)
                // With no boards, the create-board route is opened instead and this dialog closes;
                // LISTENER is still set, so onDestroy reports onCancel unless the activity is
                // rotating.
                if (data.isNullOrEmpty()) {
                    Nav.from(ActivityHelper.getCurrentActivity())
                        .toUri("designapp://m.designapp.example/detailCreateBoardDialog")
                    dismiss()
                } else {
                    flow.emit(data)
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Maps each board to a UI state whose click callback adds the item to that board, then
     * replaces the adapter's list.
     */
    fun showList(datas: List<CollectCatalogueMixListData>) {
        val list = ArrayList<CollectCatalogueUiState>(datas.size)
        for (data in datas) {
            list.add(data.toUiState {
                collectToBoard(it)
            })
        }
        mediaBoardAdapter.submitList(list)
        // Runs on appScope, not the fragment's scope, and scrolls to the top after a 200 ms delay
        // so the submitted list has time to be laid out.
        appScope.launch {
            delay(200L)
            binding.boardList.smoothScrollToPosition(0)
        }
    }

    /**
     * Adds the item to the tapped board; bizType falls back to 0 and sourceId to an empty string
     * when arguments are missing.
     */
    fun collectToBoard(board: CollectCatalogueUiState) {
        lifecycleScope.launch LOAD@{
            try {
                HSLoadingDialog.show()
                val resp = CollectItemAddRequest().also {
                    it.bizType = arguments?.getInt("bizType") ?: 0
                    it.sourceId = arguments?.getString("sourceId") ?: ""
                    it.catalogueId = board.id
                }.sendRaw()

                if (resp.isApiSuccess) {
                    HSToast.showShort(com.taobao.hsresource.R.string.common_global_success.stringRes())
                    LISTENER?.onSuccess()
                    // Cleared before dismiss so the following onDestroy does not also call
                    // onCancel.
                    LISTENER = null
                    dismiss()
                } else {
                    HSToast.showShort(com.taobao.hsresource.R.string.common_global_failure.stringRes())
                }
            } catch (e: Throwable) {
                HSToast.showShort(com.taobao.hsresource.R.string.common_global_failure.stringRes())
            } finally {
                // Runs on success, failure and exception alike, so the loading dialog never stays
                // up.
                HSLoadingDialog.hide()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reached after success only with LISTENER already null, so onCancel fires just when no
        // board was chosen. A rotation keeps LISTENER for the recreated dialog.
        if (activity?.isChangingConfigurations == true) return
        LISTENER?.onCancel()
        LISTENER = null
    }

    /**
     * Opens the create-board dialog on the parent FragmentManager; its callback receives the new
     * board's id.
     */
    fun createBoard() {
        DetailCreateBoardDialog.start(
            parentFragmentManager,
            false,
            null,
            null,
            null,
        ) { catalogueId ->
            lifecycleScope.launch {
                // Put the item into the board that was just created
                try {
                    val resp = CollectItemAddRequest().also {
                        it.bizType = arguments?.getInt("bizType") ?: 0
                        it.sourceId = arguments?.getString("sourceId") ?: ""
                        it.catalogueId = catalogueId
                    }.sendRaw()

                    if (resp.isApiSuccess) {
                        HSToast.showShort(com.taobao.hsresource.R.string.common_global_success.stringRes())
                        LISTENER?.onSuccess()
                        LISTENER = null
                        dismiss()
                    } else {
                        HSToast.showShort(com.taobao.hsresource.R.string.common_global_failure.stringRes())
                    }
                } catch (e: Throwable) {
                    HSToast.showShort(com.taobao.hsresource.R.string.common_global_failure.stringRes())
                }
            }
        }
    }

    /**
     * onSuccess fires at most once per start() because LISTENER is cleared right after; onCancel
     * comes only from onDestroy.
     */
    interface Listener {
        fun onCancel()
        fun onSuccess()
    }
}
