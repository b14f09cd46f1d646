@file:JvmName("PagingDataFlowInjectorKt")

package com.talvario.android.paging

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * 向 Flow<PagingData<T>> 注入数据
 * 比如，可以通过下面的注入 或者其他外部业务注入数据
 * val pagerViewModel = PagingViewModel()
 * lifecycleScope.launch {
 *      pagerViewModel.flow
 *           .inject(
 *               viewLifecycleOwner.lifecycleScope,
 *               pager.invalidateFlow,
 *               pagerViewModel.event.receiveAsFlow()
 *           ) { pagingData: PagingData<DemoModel>, event: List<Pair<Operate, DemoModel>> ->
 *               event.fold(pagingData) { acc, (operate, item) ->
 *                   when (operate) {
 *                       Operate.Add -> {
 *                           acc.insertHeaderItem(item = item)
 *                       }
 *                   }
 *               }
 *           }.collect {
 *               submitData(it)
 *           }
 * }
 */
fun <T : Any, R> Flow<PagingData<T>>.inject(
    coroutineScope: CoroutineScope,
    invalidate: Flow<Unit>,
    event: Flow<R>,
    transform: suspend (pagingData: PagingData<T>, eventList: List<R>) -> PagingData<T>
): Flow<PagingData<T>> {
    // transform receives events as a list, so one call can apply several events to the same
    // PagingData, as the fold in the example does.
    return InjectPagingDataHub(
        coroutineScope,
        invalidate,
        this,
        event,
        transform
    ).downstreamFlow
}
