/*
 * Drives the model module's screens under Robolectric from the places that open them: the
 * collections activity, a board card's click, the model detail dialog and the package list, the
 * collect flow's two board sheets, and the "/modelDetail" link. Most tests build a bare
 * FragmentActivity as the caller and register it with ActivityHelper for the test's length. Starts
 * and dialogs triggered without a context argument are then read back from that caller.
 * Robolectric records started intents instead of performing them, so each next screen is built by
 * hand from the recorded intent.
 */
package com.valrinor.hsmodel

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppGlobals
import com.talvario.base.utils.ActivityHelper
import com.valrinor.hsmodel.model.ModelBoardInfo
import com.valrinor.hsmodel.model.ModelBoardUiState
import com.valrinor.hsmodel.model.ModelInfo
import com.valrinor.hsmodel.view.AddToBoardDialog
import com.valrinor.hsmodel.view.CreateBoardDialog
import com.valrinor.hsmodel.view.ModelDetailDialog
import kotlinx.coroutines.runBlocking
import com.valrinor.hsmodel.view.collection.CollectionModelDetailFragment
import com.valrinor.hsmodel.view.collection.ModelPackageDetailActivity
import com.valrinor.hsmodel.view.collection.ModelPackageListActivity
import com.valrinor.hsprofile.ProfileAppModule
import com.valrinor.hshomepage.StartTest
import com.taobao.android.nav.Nav
import com.talvario.test.MainLooperWait
import com.talvario.hsloginapi.IHSLoginApi
import com.talvario.valrinor.LoginAppModule
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.search.viewmodels.OpenModelBoardDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** hsmodel's screens in their hosts: the collections list and a board's detail with its model list. */
@RunWith(RobolectricTestRunner::class)
class ModelScreensTest {

    @Before
    fun setUp() {
        // Every test needs the application and both APIs in ApiCenter before it builds any screen.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        ApiCenter.put(IHSProfileApi::class.java, ProfileAppModule.profileApi())
        ApiCenter.put(IHSLoginApi::class.java, LoginAppModule.loginApi())
    }

    @Test
    fun collectionsScreenHostsItsList() {
        val controller = Robolectric.buildActivity(ModelCollectionsActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling first lets the activity's fragment transaction commit, so the container slot
        // holds the list fragment by the time it is looked up.
        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.container) is ModelCollectionListFragment)
        controller.pause().stop().destroy()
    }

    @Test
    fun boardClickOpensItsDetailWithTheModelList() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Registering the caller gives calls made without a context a current activity to start
        // from. That is why the click's intent is read from this caller's shadow.
        ActivityHelper.addActivity(caller.get())
        try {
            // A search result's board card opens the detail the way the board list does.
            val board = ModelBoardInfo(id = "b1", name = "Kitchen", itemCount = "2", userId = "u1")
            // onClick is handed the same OpenModelBoardDetail action the board list uses, so it is
            // expected to start the detail screen from the registered caller.
            ModelBoardUiState(board, OpenModelBoardDetail(board)).onClick()
            val intent = shadowOf(caller.get()).nextStartedActivity
            assertEquals(ModelBoardDetailActivity::class.java.name, intent.component?.className)

            // Building the detail from the recorded intent gives it whatever extras onClick put
            // there, as a real start would.
            val detail = Robolectric.buildActivity(ModelBoardDetailActivity::class.java, intent).setup()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(detail.get().supportFragmentManager.findFragmentById(R.id.container) is DetailModelListFragment)
            detail.pause().stop().destroy()
        } finally {
            ActivityHelper.removeActivity(caller.get())
            caller.pause().stop().destroy()
        }
    }

    @Test
    fun modelCardOpensItsDetailAndAPackageOpensItsList() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ActivityHelper.addActivity(caller.get())
        try {
            // The dialog is started with no host argument. Idling lets its pending show complete
            // before isShowing is read.
            val dialog = ModelDetailDialog.start(ModelInfo("m1", name = "Sofa"))
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(dialog.dialog!!.isShowing)
            dialog.dismissAllowingStateLoss()

            // The list screen built from the resulting intent must survive setup without
            // finishing. Compare the link test, where the list is expected to finish after handing
            // its package on.
            ModelPackageListActivity.start(caller.get(), "cache", "p1")
            val intent = shadowOf(caller.get()).nextStartedActivity
            val list = Robolectric.buildActivity(ModelPackageListActivity::class.java, intent).setup()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(!list.get().isFinishing)
            list.pause().stop().destroy()
        } finally {
            ActivityHelper.removeActivity(caller.get())
            caller.pause().stop().destroy()
        }
    }

    @Test
    fun collectingAModelOffersTheBoardsAndANewBoard() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ActivityHelper.addActivity(caller.get())
        try {
            // collectModel is a suspend call, so runBlocking waits for it. The sheet it opens is
            // then looked up by its tag in the caller's fragment manager.
            runBlocking { ModelManager.collectModel(ModelInfo("m1"), null, "test") }
            shadowOf(Looper.getMainLooper()).idle()
            val fm = caller.get().supportFragmentManager
            val boards = fm.findFragmentByTag("ADD_TO_BOARD_DIALOG") as AddToBoardDialog
            assertTrue(boards.dialog!!.isShowing)

            // createBoard is called on the sheet directly and is expected to add a second dialog,
            // under its own tag, to the same fragment manager.
            boards.createBoard()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue((fm.findFragmentByTag("CREATE_BOARD_DIALOG") as CreateBoardDialog).dialog!!.isShowing)
        } finally {
            ActivityHelper.removeActivity(caller.get())
            caller.pause().stop().destroy()
        }
    }

    /** The launcher's "/modelDetail" route opens the package list by its link, which hands the package on to its detail. */
    @Test
    @Config(application = StartTest.AgreedApplication::class)
    fun theModelDetailLinkOpensThePackageWithItsModels() {
        // The two answer files are two versions of the same info call. One gives the package p1
        // with its fields; the other gives the two models m1 and m2, whose count the test waits
        // for.
        val answers = java.nio.file.Files.createTempDirectory("model-answers").toFile()
        java.io.File(answers, "mtop.valrinor.global.mobile.model.info.get_2.0.json").writeText("{\"ret\":[\"SUCCESS::ok\"],"
                + "\"data\":{\"id\":\"p1\",\"appBannerUrl\":\"\",\"enName\":\"Nordic\",\"poolTrendTag\":\"\",\"modelCount\":\"2\"}}")
        java.io.File(answers, "mtop.valrinor.global.mobile.model.info.get_1.0.json").writeText("{\"ret\":[\"SUCCESS::ok\"],"
                + "\"data\":{\"result\":[{\"id\":\"m1\"},{\"id\":\"m2\"}]}}")
        // The property points the gateway at this directory. It is cleared in finally so later
        // tests do not read these answers.
        System.setProperty("mtopsdk.answers.dir", answers.path)
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ActivityHelper.addActivity(caller.get())
        try {
            // The link goes through the program's own router. started() then reads the recorded
            // starts in order, so the package list has to come out before its detail.
            Nav.from(caller.get()).toUri("talvario://m.talvario.com/modelDetail?packageId=p1")
            val list = started(ModelPackageListActivity::class.java)
            assertTrue(list.get().isFinishing)
            val detail = started(ModelPackageDetailActivity::class.java)
            // The detail adds its fragment only after its answers arrive, so the test polls for
            // the container instead of idling once.
            MainLooperWait.idleUntil(5000) { detail.get().supportFragmentManager.findFragmentById(R.id.container) != null }
            val models = (detail.get().supportFragmentManager.findFragmentById(R.id.container) as CollectionModelDetailFragment).pagingAdapter
            // The paging adapter fills asynchronously, so the test waits for both models; the
            // assertion afterward reports the count if the wait ran out.
            MainLooperWait.idleUntil(5000) { models.itemCount == 2 }
            assertEquals(2, models.itemCount)
            list.pause().stop().destroy()
            detail.pause().stop().destroy()
        } finally {
            System.clearProperty("mtopsdk.answers.dir")
            ActivityHelper.removeActivity(caller.get())
            caller.pause().stop().destroy()
            // Calls StartTest.newBus() after this launcher-application test, as ProfileStartTest's
            // signOut does after each of its tests.
            StartTest.newBus()
        }
    }

    /** Starts the screen that the app's last started intent names, checked to be that screen. */
    private fun <T : android.app.Activity> started(screen: Class<T>): org.robolectric.android.controller.ActivityController<T> {
        // Idling first runs any pending start. The recorded component is then compared with the
        // expected class, so a wrong route fails here with both names instead of later with a cast
        // or null.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        // The extra idle after setup lets the new screen's posted work run before the caller
        // inspects it.
        return Robolectric.buildActivity(screen, intent).setup().also { shadowOf(Looper.getMainLooper()).idle() }
    }
}
