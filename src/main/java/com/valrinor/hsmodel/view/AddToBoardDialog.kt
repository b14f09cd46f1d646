/*
 * Shows a bottom-sheet list of the user's boards and adds or moves a set of model ids into the
 * board the user taps. start stores the model ids, the action type, the source board id and the
 * source page in the fragment arguments, then shows the dialog and keeps the callback in the
 * companion-level LISTENER. getData fills a StateFlow first from a DB cache and then from the
 * network, and every value collected from it is rebuilt by showList into adapter rows. A tap on a
 * board sends a collect or move request, notifies listeners and flows, dismisses the dialog and
 * shows a popup, while the create row opens CreateBoardDialog and reloads afterwards.
 */
package com.valrinor.hsmodel.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.R
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.QuestCenterUpdateTaskStatusEvent
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.CustomCenterPopup
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsmodel.ModelCollectEvent
import com.valrinor.hsmodel.ModelManager
import com.valrinor.hsmodel.api.CollectModelRequest
import com.valrinor.hsmodel.api.ModelBoardListRequest
import com.valrinor.hsmodel.api.ModelBoardListResponse
import com.valrinor.hsmodel.api.MoveModelRequest
import com.valrinor.hsmodel.databinding.DialogAddModel2BoardBinding
import com.valrinor.hsmodel.model.ModelBoardInfo
import com.valrinor.hsmodel.model.ModelBoardUiState
import com.valrinor.hsmodel.view.adapter.ModelBoardAdapter
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.IHSProfileRouter
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.android.common.toDp
import com.talvario.android.network.sendRaw
import com.talvario.base.utils.ActivityHelper
import com.talvario.cache.CacheManager
import com.talvario.commonview.xpopup.XPopup
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.talvario.utils.WindowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class AddToBoardDialog : AppCompatDialogFragment() {

    companion object {

        /**
         * Turns the integer stored in the arguments back into an ActionType; any value other than
         * 0 or 1 falls back to ADD, so 7 yields ADD.
         */
        fun toModelActionType(value: Int): ActionType {
            return when (value) {
                0 -> ActionType.ADD
                1 -> ActionType.MOVE
                else -> ActionType.ADD
            }
        }

        fun start(
            models: List<String>,
            fm: FragmentManager,
            actionType: ActionType,
            listener: Listener?,
            boardId: String?,
            sourcePage: String,
        ): AddToBoardDialog {
            val dialog = AddToBoardDialog()

            val args = Bundle()

            // The ids are copied into an ArrayList because Bundle.putStringArrayList only accepts
            // ArrayList<String>.
            val data = ArrayList<String>().also { list ->
                list.addAll(models)
            }
            args.putStringArrayList("models", data)
            args.putInt("action_type", actionType.value)
            args.putString("boardId", boardId)
            args.putString("sourcePage", sourcePage)

            dialog.arguments = args
            dialog.show(fm, "ADD_TO_BOARD_DIALOG")
            // LISTENER lives in the companion, so all instances share one listener and a later
            // start replaces the listener of an earlier dialog.
            LISTENER = listener
            return dialog
        }

        var LISTENER: Listener? = null
    }

    /**
     * value is what start puts under "action_type" and what toModelActionType decodes.
     */
    enum class ActionType(val value: Int) {
        ADD(0), MOVE(1)
    }

    interface Listener {
        fun onSuccess()
        fun onCancel()
    }

    lateinit var binding: DialogAddModel2BoardBinding

    val adapter = ModelBoardAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // setStyle has to run before the dialog is created, so it is called here in onAttach
        // rather than in onViewCreated.
        setStyle(STYLE_NO_TITLE, R.style.HSBottomShowDialogTheme)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After a successful action collectToBoard has already set LISTENER to null, so onCancel
        // fires only when the dialog closes without success; clearing it keeps the call from being
        // repeated.
        LISTENER?.onCancel()
        LISTENER = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogAddModel2BoardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The exposure event is tracked only when a source page was passed to start.
        val sourcePage = arguments?.getString("sourcePage")
        if (sourcePage != null) {
            AnalyticsUtils.getInstance().trackExposureEvent(
                "market",
                "favor_model_click",
                mapOf("source_page" to sourcePage)
            )
        }
        // getData may set the flow before the collector below starts, but a StateFlow keeps its
        // latest value, so that value is still shown.
        getData()
        requireDialog().window?.also {
            it.decorView.setPadding(0, 0, 0, 0)
            val params = it.attributes
            // The window height is a fraction of the window size, e.g. 0.85 × 2000 px gives 1700
            // px, anchored to the bottom at full width.
            val height = (heightRatio() * WindowUtils.getWindowSize().y).toInt()
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = height
            params.gravity = Gravity.BOTTOM
            it.attributes = params
        }

        binding.imgClose.onClick {
            dismissAllowingStateLoss()
        }

        binding.boardList.layoutLinear()
        binding.boardList.adapter = adapter

        // Collection runs until the fragment's lifecycle ends; a StateFlow delivers only the
        // latest value and skips a value equal to the previous one.
        lifecycleScope.launch {
            flow.collect {
                showList(it)
            }
        }
    }

    /**
     * Starts empty, so the first render shows only the create-board row.
     */
    val flow = MutableStateFlow<List<ModelBoardInfo>>(listOf())

    fun heightRatio(): Float = 0.85f

    /**
     * 缓存 key，请求成功后缓存
     */
    val cacheKey = "__CACHE_MY_BOARD_LIST"

    /**
     * Loads in two stages: the cached list is shown at once and the network result then replaces
     * it. A failure in either stage is caught silently, so the flow keeps whatever it held before.
     */
    fun getData() {
        lifecycleScope.launch {
            // 获取缓存
            try {
                // A missing entry or a value that is not a list throws here and is caught, leaving
                // the flow unchanged.
                val old = CacheManager.getDBCache().getCache(cacheKey) as List<ModelBoardInfo>
                flow.value = old
            } catch (e: Throwable) {
            }

            // 获取网络数据
            try {
                // The !! throws when the profile has no uid, and the catch below absorbs it, so
                // only the cached list stays visible.
                val api = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid!!
                val request = ModelBoardListRequest(1, 500, api)
                // 在 IO 线程发起请求，上报监控并解析结果
                val response = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)
                    // syncStart is a blocking call, which is why this block runs on
                    // Dispatchers.IO.
                    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    val traceIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                    // The first value of that response header is used as the trace id, or an empty
                    // string when the header is absent.
                    val traceId = if (traceIds != null && traceIds.size > 0) traceIds[0] else ""
                    // The monitor records 1 or 0 with the trace id, ret code and message before
                    // the success check, so failed calls are reported too.
                    monitor.commit(
                        if (wrapper.isApiSuccess()) 1 else 0,
                        traceId ?: "",
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null
                    )
                    // Throwing here skips both the cache write and the flow update.
                    if (!wrapper.isApiSuccess()) {
                        throw TalvarioRemoteException(
                            wrapper.mtopResponse,
                            wrapper.mtopResponse.retMsg,
                            wrapper.retCode,
                            wrapper.response
                        )
                    }
                    JSON.parseObject(wrapper.data.toString(), ModelBoardListResponse::class.java)
                }
                // A null response renders as an empty list, so only the create row is shown.
                val result = response?.getList() ?: listOf()
                // The list is cached so that the next getData call, including the next open of the
                // dialog, can show it before the network answers.
                CacheManager.getDBCache().setCache(cacheKey, response?.getList())
                flow.value = result
            } catch (e: Throwable) {

            }
        }
    }

    /**
     * Row 0 is always the create-board entry with a null id, followed by one row per board in the
     * given order, e.g. 3 boards give 4 rows.
     */
    fun showList(datas: List<ModelBoardInfo>) {
        val result = mutableListOf<ModelBoardUiState>()
        result += ModelBoardUiState(
            ModelBoardInfo(null, stringRes(com.taobao.hsresource.R.string.model_create_board)),
            onClick = {
                createBoard()
            }
        )

        // Each row's click captures its own info, so a tap acts on the board shown in that row.
        result += datas.map { info: ModelBoardInfo ->
            ModelBoardUiState(
                info,
                onClick = {
                    collectToBoard(info)
                }
            )
        }

        adapter.submitList(result)
    }

    fun collectToBoard(board: ModelBoardInfo) {
        val models = arguments?.getStringArrayList("models")
        val sourcePage = arguments?.getString("sourcePage")
        if (sourcePage != null) {
            AnalyticsUtils.getInstance().trackExposureEvent(
                "market",
                "add_to_model_collection_click",
                mapOf("source_page" to sourcePage)
            )
        }
        lifecycleScope.launch {
            try {
                HSLoadingDialog.show()
                // Bundle.getInt returns 0 for a missing key, so an absent action type is treated
                // as ADD.
                val actionType = arguments?.getInt("action_type")?.let {
                    toModelActionType(it)
                }
                // MOVE sends the models, the target board id and the source boardId from the
                // arguments; any other action collects the models into the target board. Missing
                // ids are sent as empty strings.
                val request = when (actionType) {
                    ActionType.MOVE -> {
                        MoveModelRequest(
                            models?.toMutableList() ?: mutableListOf(),
                            board.id ?: "",
                            arguments?.getString("boardId") ?: ""
                        )
                    }

                    else -> {
                        CollectModelRequest(
                            models?.toList() ?: listOf(), board.id ?: ""
                        )
                    }
                }
                val response = request.sendRaw()
                if (response.isApiSuccess()) {
                    // Daily task progress is posted only for a collect with at least one model,
                    // and it uses the first model id.
                    if (request is CollectModelRequest && !models.isNullOrEmpty()) {
                        val dailyEvent = models[0]
                        // 更新日常任务进度
                        HSBus.post(QuestCenterUpdateTaskStatusEvent("APP_DAILY_COLLECT_MODELS", dailyEvent))
                    }

                    // One ModelCollectEvent with true as its third argument is emitted per model;
                    // emit suspends until the shared flow accepts the event.
                    models?.forEach {
                        val event = ModelCollectEvent(it, board.id!!, true)
                        ModelManager.modelCollectEventFlow.emit(event)
                    }
                    // The listener is notified and cleared before dismissal, so onDestroy does not
                    // also report onCancel.
                    LISTENER?.onSuccess()
                    LISTENER = null
                    dismissAllowingStateLoss()
                    showPop()
                } else {
                    // A non-success response and a thrown error both show the same toast; the
                    // finally block hides the loading dialog on every path.
                    HSToast.showShort(stringRes(com.taobao.hsresource.R.string.common_global_failure))
                }
            } catch (error: Throwable) {
                HSToast.showShort(stringRes(com.taobao.hsresource.R.string.common_global_failure))
            } finally {
                HSLoadingDialog.hide()
            }

        }
    }

    fun showPop() {
        // The popup is attached to the current activity because this dialog is already being
        // dismissed; nothing is shown when there is no current activity.
        ActivityHelper.getCurrentActivity()?.also { activity ->
            val popup = CustomCenterPopup(
                activity, stringRes(com.taobao.hsresource.R.string.model_to_board)
            ) {
                ApiCenter.get(IHSProfileRouter::class.java).toMyCollects(activity)
            }

            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .hasShadowBg(false)
                .offsetY(2.toDp())
                .asCustom(popup)
                .show()
        }
    }

    fun createBoard() {
        val sourcePage = arguments?.getString("sourcePage")
        if (sourcePage != null) {
            AnalyticsUtils.getInstance().trackExposureEvent(
                "market",
                "create_model_collection_click",
                mapOf("source_page" to sourcePage)
            )
        }
        // When CreateBoardDialog calls back, getData reloads from the cache and then the network,
        // so the new board appears in the list.
        CreateBoardDialog.start(parentFragmentManager) {
            getData()
        }
    }

}
