/*
 * Routes the app's design-tool entry points (camera, gallery, empty room, redesign, autosave
 * resume, intro editing) to the matching activities, usually resolving the foreground activity
 * through ActivityHelper and doing nothing when there is none. Several launch paths first call
 * ToolContributeManager.preContribution, passing contest extras from ToolExtras or null. The
 * gallery path picks an image, decodes it off the main thread, stores it in AppCache and a private
 * JPEG, then opens the analyze screen or the web tool depending on the type string. init must run
 * before design update and save events are forwarded to HSBus, because it registers this object's
 * EventBus subscribers.
 */
package com.valrinor.hstoolv1

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.evrinex.valrinor.AnalyzeActivity
import com.evrinex.valrinor.util.AppCache
import com.evrinex.valrinor.util.AutoSaveUtils
import com.evrinex.valrinor.util.SPUtils
import com.evrinex.valrinor.util.State
import com.evrinex.valrinor.util.UITools
import com.allemex.businessimpl.common.HSGallery
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.DesignUpdateEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.uikit.HSDialogKit
import com.valrinor.common.event.SaveDesignEvent
import com.valrinor.common.event.UpdateDesignEvent
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hstool.ToolContributeManager
import com.valrinor.hstoolapi.IHSToolRouter
import com.valrinor.hstoolapi.model.ToolExtras
import com.valrinor.hstoolapi.model.ToolV1DesignExtras
import com.evrinex.valrinor.ValriNorApplication
import com.evrinex.valrinor.ValriNorApplicationProxy
import com.valrinor.hstoolv1.utils.HSToolV1UtilsCompat
import com.valrinor.hstoolv2.activity.CameraActivity
import com.valrinor.hstoolv2.activity.V1DesignEditActivity
import com.valrinor.hstoolv2.js.GetShootImageDataAction
import com.valrinor.hstoolv2.utils.InitHSTool
import com.valrinor.hstoolv2.widget.CameraTipDialog
import com.valrinor.nativedata.HashTagData
import com.valrinor.sdk.cache.DiskCache
import com.valrinor.talvario.designing.RoomTypeList
import com.valrinor.talvario.designing.ToolActivity
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils
import com.talvario.android.common.ApiCenter
import com.talvario.android.designer.R
import com.talvario.appinfo.AppGlobals
import com.talvario.base.utils.ActivityHelper
import com.talvario.commonview.CommonWidgetManager
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object HSToolV1Manager {
    @JvmField
    var toolV1Application: ValriNorApplication? = null


    /**
     * Uses the caller's activity rather than the current one, and passes no hashtags; the profile
     * API must be registered in ApiCenter, since casting a missing entry to the non-null interface
     * throws.
     */
    fun reDesignWithEmptyRoom(activity: Activity?, item: ToolV1DesignExtras?) {
        if (item == null) {
            return
        }
        // Redesign carries no contest extras, so null is passed.
        ToolContributeManager.preContribution(null)
        val isUserSelf = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(item.authorId)
        ToolActivity.startActivity(
            activity, item.designId, "", true,
            isUserSelf, true, true, null, true
        )
    }

    /**
     * Resolves the activity itself, so it silently does nothing when no activity is in front.
     */
    fun reDesignWithOrigin(item: ToolV1DesignExtras?) {
        if (item == null) {
            return
        }

        val activity = ActivityHelper.getCurrentActivity()
        if (activity == null) {
            return
        }
        ToolContributeManager.preContribution(null)
        val isUserSelf = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(item.authorId)
        // Each tag is destructured into id, name and type and copied into a HashTagData, because
        // ToolActivity takes an array of those.
        val tags =
            item.tags.map { (id, name, type) ->
                HashTagData().apply {
                    tagId = id
                    tagName = name
                    tagType = type
                }
            }.toTypedArray()
        // Unlike the empty-room path, the fourth flag depends on status being exactly 1 and the
        // sixth flag is false.
        ToolActivity.startActivity(
            activity, item.designId, "", item.status == 1,
            isUserSelf, false, true, tags
        )
    }


    /**
     * Calling this twice would make EventBus throw, since it rejects registering the same
     * subscriber again.
     */
    fun init() {
        InitHSTool().init()
        EventBus.getDefault().register(this)
    }

    /**
     * Both subscribers ignore the event's contents, so a null event still produces a
     * DesignUpdateEvent on HSBus, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDesignThread(event: UpdateDesignEvent?) {
        HSBus.post(DesignUpdateEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSaveDesignThread(event: SaveDesignEvent?) {
        HSBus.post(DesignUpdateEvent())
    }

    /**
     * The first call builds the wrapper; later calls return the same instance and ignore their
     * application argument.
     */
    fun obtainHSToolV1Application(application: Application): ValriNorApplicationProxy {
        if (toolV1Application == null) {
            toolV1Application =
                ValriNorApplication(application)
        }
        return toolV1Application!!
    }

    /**
     * Always true, so the guards that call it never return early.
     */
    fun ensureInitialized(): Boolean {
        return true
    }

    /**
     * Only enters the camera flow when an activity is in front; toolExtras may be null, giving
     * null contest extras.
     */
    fun toCamera(toolExtras: ToolExtras?, type: String) {
        if (!ensureInitialized()) return
        val activity = ActivityHelper.getCurrentActivity()
        if (activity != null) {
            ToolContributeManager.preContribution(toolExtras?.contestExtras)
            guideToolsToCamera(activity, type)
        }
    }

    fun toGallery(toolExtras: ToolExtras?, type: String) {
        if (!ensureInitialized()) return
        val activity = ActivityHelper.getCurrentActivity()
        // The gallery picker needs a FragmentActivity; any other foreground activity is ignored
        // without feedback.
        if (activity != null && activity is FragmentActivity) {
            // While the stored flag is true, which is its default, the tip dialog is shown first
            // and the pick starts from its callback.
            val isFirstShowSDCard: Boolean =
                SPUtils.get("is_first_show_sdcard_tip", true) as Boolean
            if (isFirstShowSDCard) {
                CameraTipDialog.show(
                    activity
                ) {
                    toGalleryReal(
                        activity,
                        toolExtras,
                        type
                    )
                }
            } else {
                toGalleryReal(
                    activity,
                    toolExtras,
                    type
                )
            }
        }
    }

    fun toGalleryReal(
        activity: FragmentActivity,
        toolExtras: ToolExtras?,
        type: String
    ) {
        // Web mode asks for a landscape pick; every other type uses the ordinary single pick.
        val single =
            if (type == "OPEN_TYPE_WEB") HSGallery.imageLandscapeSinglePick(activity) else HSGallery.imageSinglePick(
                activity,
                false
            )

        // Decoding runs on the IO scheduler; the non-null assertion turns a null bitmap into an
        // error that reaches onError and shows the toast.
        single.observeOn(Schedulers.io())
            .map<Bitmap> {
                HSToolV1UtilsCompat.getCompatBitmap(
                    it.uri
                )!!
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Bitmap> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(bitmap: Bitmap) {
                    // Contribution state is prepared only once a bitmap was actually obtained.
                    ToolContributeManager.preContribution(toolExtras?.contestExtras)
                    // The bitmap goes into AppCache and is also written to a fixed private file
                    // name, so each pick overwrites the previous JPEG.
                    AppCache.setState(State(bitmap))
                    val path = DiskCache.cacheToPrivateJpeg(
                        activity, bitmap, "documentBackground.jpg"
                    )
                    // Only the analyze and web types open a screen; any other type still caches
                    // the image but navigates nowhere.
                    if (type == "OPEN_TYPE_ANALYZE") {
                        AnalyzeActivity.startActivity(
                            activity, path,
                            "gallery"
                        )
                    } else if (type == "OPEN_TYPE_WEB") {
                        // The web flow receives the image path through this static field rather
                        // than an intent extra.
                        GetShootImageDataAction.path = path
                        (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toToolV5EmptyRoom(null)
                    }
                    AppCache.currentScene = null
                }

                override fun onError(e: Throwable) {
                    // a cancelled pick is not reported
                    if (e !is HSGallery.HSGalleryCancelException) {
                        CommonWidgetManager.defaultToastKit()
                            .showLong(
                                AppGlobals.getApplication().getString(R.string.error_loading_selected_image)
                            )
                    }
                }
            })
    }

    /**
     * The click is tracked even when no activity is in front or roomId is empty, for example with
     * room_id set to the given id and toolVersion "v1".
     */
    fun toEmpty(roomId: String, toolExtras: ToolExtras?) {
        if (!ensureInitialized()) return
        val params = HashMap<String, String>()
        params["room_id"] = roomId
        params["toolVersion"] = "v1"
        AnalyticsUtils.getInstance()
            .trackClickEvent("room_list", "enter", params)
        val activity = ActivityHelper.getCurrentActivity()
        if (activity != null && !TextUtils.isEmpty(roomId)) {
            ToolContributeManager.preContribution(toolExtras?.contestExtras)
            ToolActivity.startActivity(
                activity,
                roomId,
                "",
                true,
                false,
                true,
                true,
                null
            )
        }
    }

    /**
     * A non-empty "auto_save_bg" preference signals a saved session; resuming reopens ToolActivity
     * with loadAutoSave and empty_room set, while declining clears the local design.
     */
    fun checkAutoSave() {
        val activity = ActivityHelper.getCurrentActivity()
        if (activity != null) {
            val autoSave = SPUtils.get("auto_save_bg", "") as String
            if (!TextUtils.isEmpty(autoSave)) {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.autosave_title)
                builder.setMessage(R.string.autosave_message)
                builder.setPositiveButton(R.string.autosave_resume) { dialog, which ->
                    dialog.dismiss()
                    val intent = Intent(activity, ToolActivity::class.java)
                    intent.putExtra("loadAutoSave", true)
                    intent.putExtra("empty_room", true)
                    activity.startActivity(intent)
                }
                builder.setNegativeButton(R.string.no_thanks) { dialog, which ->
                    AutoSaveUtils.clearDesignLocal()
                    dialog.dismiss()
                }
                builder.create()
                builder.show()
            }
        }
    }

    /**
     * The choice index maps 0 to an empty-room redesign with this activity and 1 to the
     * original-design redesign, which looks up the current activity again.
     */
    fun showReDesignSelection(item: ToolV1DesignExtras?) {
        if (!ensureInitialized()) return
        val activity = ActivityHelper.getCurrentActivity()
        if (activity != null) {
            HSDialogKit().alertSelection(
                activity,
                arrayOf<CharSequence>(
                    activity.getString(R.string.document_design_empty),
                    activity.getString(com.taobao.hsresource.R.string.document_design_origin)
                ), null
            ) { which ->
                when (which) {
                    0 -> reDesignWithEmptyRoom(
                        activity,
                        item
                    )
                    1 -> reDesignWithOrigin(
                        item
                    )
                }
            }
        }
    }

    /**
     * The design extras travel to the edit screen under the "data" key; a null item is put as a
     * null extra.
     */
    fun editDesignIntro(item: ToolV1DesignExtras?) {
        val activity = ActivityHelper.getCurrentActivity()
        if (activity != null) {
            val intent = Intent(activity, V1DesignEditActivity::class.java)
            intent.putExtra("data", item)
            activity.startActivity(intent)
        }
    }

    /**
     * The localized "all" label sits at index 0, so the room types from RoomTypeList start at
     * index 1.
     */
    fun getRoomTypeList(): List<String> {

        val data: MutableList<String> = ArrayList()
        val all: String = AppGlobals.getApplication()
            .getString(com.taobao.hsresource.R.string.design_stream_sort_all)
        data.add(all)
        val roomTypeList: List<String> =
            RoomTypeList.getRoomTypeList()
        data.addAll(roomTypeList)
        return data
    }

    /**
     * Called after a v1 design saves, to let the contribution manager decide whether to suggest
     * contributing that design.
     */
    fun toolV1SaveSuccessExport(designId: String?) {
        ToolContributeManager.considerSuggestContribution(designId)
    }


    /**
     * Logs the home-screen camera click, then starts CameraActivity for result with request code 0
     * and the open type as the "OPEN_TYPE" extra; devices without any camera get a toast instead.
     */
    fun guideToolsToCamera(activity: Activity, type: String) {
        V1AnalyticsUtils.trackEvent("Home_Screen", "Click_Option", "Camera")
        val pm: PackageManager = activity.packageManager
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra("OPEN_TYPE", type)
            activity.startActivityForResult(intent, 0)
        } else {
            UITools.customToast(R.string.no_camera, activity, false)
        }
    }


}
