/*
 * Declares the string keys and the two reporting calls that an analytics backend implements for
 * the PHA module. The constants name a module, its report points (launch, performance, alarm),
 * dimension keys and measure keys. An implementation reports failures through reportAlarm and
 * successful points through reportAlarmSuccess.
 */
package com.taobao.pha.core;

public interface IPHALoggerHandler {

    /**
     * Module name under which the point constants below are grouped.
     */
    String PHA_LOGGER_MODULE="PHA";
    String PHA_LOGGER_MODULE_POINT_LAUNCH="launch";  //启动
    String PHA_LOGGER_MODULE_POINT_PERFORMANCE="performance";  //性能
    String PHA_LOGGER_DIMENSION_PRELOAD_URL="preloadUrl"; //当前预加载Page URL
    String PHA_LOGGER_DIMENSION_PAGE_URL="currentPageUrl"; //当前参与渲染Page URL
    String PHA_LOGGER_DIMENSION_ERROR_CODE="errorCode"; //错误码

    /**
     * Measure keys for the render timeline of the page being shown, kept apart from the preload
     * keys that follow.
     */
    String PHA_LOGGER_MEASURE_PAGE_NAVIGATION_START_UTC="pageNavigationStartUTC"; //渲染起始时间戳(MS)
    String PHA_LOGGER_MEASURE_FSP="fsp"; //FSP(MS)
    String PHA_LOGGER_MEASURE_OFFLINE_RESOURCE="offlineResource"; //资源消耗
    String PHA_LOGGER_MEASURE_PAGE_NAVIGATION_START="pageNavigationStart";
    String PHA_LOGGER_MEASURE_PAGE_LOAD_REQUEST_START ="pageLoadRequestStart";
    String PHA_LOGGER_MEASURE_PAGE_RENDER_FINISHED="pageRenderFinished";

    /**
     * Measure keys that mark the stages of page preloading.
     */
    String PHA_LOGGER_MEASURE_PRELOAD_START ="preloadStart";
    String PHA_LOGGER_MEASURE_PRELOAD_PAGE_START_LOAD ="preloadPageStartLoad";
    String PHA_LOGGER_MEASURE_PRELOAD_PAGE_FINISHED_LOAD ="preloadPageFinishedLoad";

    /**
     * Keys for first navigation, page creation and the worker's create, download and evaluate
     * stages, plus how the worker script was fetched.
     */
    String PHA_LOGGER_MEASURE_FIRST_NAV_START="firstPageNavigationStart"; //首次导航 onPageStart UTC时间
    String PHA_LOGGER_MEASURE_PAGE_CREATE_START ="pageCreateStart";
    String PHA_LOGGER_MEASURE_CREATE_PHA_WORKER_START="createPHAWorkerStart"; //创建PHAWorker Start
    String PHA_LOGGER_MEASURE_CREATE_PHA_WORKER_END="createPHAWorkerEnd"; //创建PHAWorker End
    String PHA_LOGGER_MEASURE_WORKER_DOWNLOAD_START="workerDownloadStart"; //下载PHAWorkerStart
    String PHA_LOGGER_MEASURE_WORKER_DOWNLOAD_END="workerDownloadEnd"; //下载PHAWorker End
    String PHA_LOGGER_MEASURE_WORKER_EVALUATE_END="workerEvaluateEnd"; //解析PHAWorker End
    String PHA_LOGGER_MEASURE_WORKER_JS_GET_TYPE="workerJSGetType"; //Worker.js拉取方式

    /**
     * Measure keys that bracket manifest loading and parsing as start and end pairs.
     */
    String PHA_LOGGER_MEASURE_MANIFEST_START_LOAD ="manifestStartLoad";
    String PHA_LOGGER_MEASURE_MANIFEST_FINISHED_LOAD ="manifestFinishedLoad";
    String PHA_LOGGER_MEASURE_MANIFEST_PARSE_START ="manifestParseStart";
    String PHA_LOGGER_MEASURE_MANIFEST_PARSE_END ="manifestParseEnd";

    /**mtop 预请求数量**/
    String PHA_LOGGER_DATA_PREFETCH_COUNT="dataPrefetchCount";

    /**mtop 预请求成功数量**/
    String PHA_LOGGER_DATA_PREFETCH_SUCCESS_COUNT="dataPrefetchSuccessCount";

    /**mtop 预请求失败数量**/
    String PHA_LOGGER_DATA_PREFETCH_FAIL_COUNT="dataPrefetchFailCount";

    /**dimension:预请求的mtop**/
    String PHA_LOGGER_DIMENSION_VALUES="values";

    /**是否hit预加载缓存**/
    String PHA_LOGGER_DIMENSION_IS_HIT="isPreloadHit";

    /**
     * Report point and keys for alarms, together with the manifest cache type, template and status
     * keys reported next to them.
     */
    String PHA_LOGGER_MODULE_POINT_ALARM ="alarm";
    String PHA_LOGGER_DIMENSION_MANIFEST_URL ="manifestUrl";
    String PHA_LOGGER_DIMENSION_ERROR_MSG ="errorMsg";
    String PHA_LOGGER_DIMENSION_IS_MANIFEST ="isManifest";
    String PHA_LOGGER_MEASURE_MANIFEST_CACHE_TYPE ="manifestCacheType";
    String PHA_LOGGER_MEASURE_TEMPLATE = "template";
    String PHA_LOGGER_MEASURE_STATUS = "status";

    /**
     * Reports a failure at the given alarm point, with a numeric type and a message.
     */
    public void reportAlarm(int type, String alarmPoint, String errorMessage);
    /**
     * Reports success at the given point; dimensions and measures each arrive as one string rather
     * than as a map.
     */
    public void reportAlarmSuccess(String alarmPoint, String dimensionValues,String measureValues);
}
