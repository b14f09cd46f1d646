/*
 * Drives the comment dialog from start to finish under the StartTest application class. Gateway
 * responses are served from JSON files in a temporary folder named by the mtopsdk.answers.dir
 * system property. The first test opens the dialog through the comment bridge plugin and checks
 * the started intent, the total label and the two listed rows. The second starts the dialog
 * directly with comments whose template has no column type. The third deletes a reply that has no
 * row of its own and expects the total to fall while both rows stay. Each test idles the main
 * looper until the total shows the expected count before it asserts.
 */
package com.taobao.android.cmykit.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvario.test.MainLooperWait;
import com.taobao.android.bifrost.event.EventCenterCluster;
import com.taobao.android.bifrost.event.dinamic.DinamicContext;
import com.taobao.android.bifrost.event.dinamic.DynamicEvent;
import com.taobao.android.bifrost.event.dinamic.DynamicParam;
import com.taobao.android.cmykit.event.CommunityDyEventDef;
import com.taobao.android.cmykit.dialog.CommentDialogActivity;
import com.taobao.ihomed.R;
import com.taobao.homeai.beans.impl.IHomeLogin;
import com.taobao.tao.Globals;
import com.valrinor.hshomepage.StartTest;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** After the program's start (which sets up the community kit), a page's comment call shows the comment dialog with the gateway's comments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class CommentDialogStartTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /**
     * Runs after each test: it clears the answer-folder property and calls StartTest.newBus, so
     * the next test starts without this one's answers.
     */
    @After
    public void newProcess() {
        System.clearProperty("mtopsdk.answers.dir");
        StartTest.newBus();
    }

    /** Answers the gateway's comment request with these comments and total, from the test's answer folder. */
    private void answerComments(String totalCount, String... comments) throws Exception {
        // The file is named after the gateway API and its version, plus .json. The body nests the
        // comment array and a page totalCount under a fixed key inside data. Called with "2" and
        // two comments, the dialog is expected to show a total of 2 and two rows.
        Files.write(new File(answers.getRoot(), "mtop.tmall.tac.gateway.execute_1.0.json").toPath(),
                ("{\"data\":{\"2019010302\":{\"success\":\"true\",\"data\":{\"data\":[" + String.join(",", comments)
                        + "],\"page\":{\"totalCount\":\"" + totalCount + "\",\"score\":\"\"}}}}}")
                        .getBytes(StandardCharsets.UTF_8));
        // The property is set after the file is written. Later answer files, such as the delete
        // response in the third test, go into the same folder.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
    }

    @Test
    public void aPagesCommentCallShowsTheDialogWithTwoComments() throws Exception {
        // Each comment names the cmy_comment template with columnType 1 and binds its text as
        // content; %s takes that text.
        String comment = "{\"template\":{\"name\":\"cmy_comment\",\"url\":\"\",\"version\":\"1\",\"columnType\":1},\"bindData\":{\"content\":\"%s\"}}";
        answerComments("2", String.format(comment, "nice"), String.format(comment, "cosy"));

        // a new process: the host's Globals must not keep an earlier test's application
        Globals.init(RuntimeEnvironment.getApplication(), null);
        // The cast requires the plugin registered as "WVCmyComment" to be a CommentJsBridge.
        CommentJsBridge bridge = (CommentJsBridge) WVPluginManager.getPlugin("WVCmyComment", RuntimeEnvironment.getApplication(), null);
        // The call carries only the post id. The test checks the activity that the call starts,
        // not the callback.
        bridge.execute("openCommentDialog", "{\"postId\":\"p1\"}", new WVCallBackContext(null));
        // Robolectric records the started intent instead of launching it. The dialog is then built
        // from that same intent, so the postId extra carries through.
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the comment dialog opens", dialog);
        assertEquals(CommentDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("p1", dialog.getStringExtra("postId"));

        CommentDialogActivity screen = Robolectric.buildActivity(CommentDialogActivity.class, dialog).setup().get();
        RecyclerView list = screen.findViewById(R.id.commentRecycleview);
        TextView total = screen.findViewById(R.id.totalNumTv);
        // Comments arrive after setup returns, so the main looper is idled, with a limit of 3000,
        // until the total contains 2. Only then is the list read.
        MainLooperWait.idleUntil(3000, () -> total.getText().toString().contains("2"));
        // The label must match this exact text, with the count 2.
        assertEquals("共2条评论", total.getText().toString());
        assertEquals("the two comments are listed", 2, list.getAdapter().getItemCount());
    }

    @Test
    public void commentsWhoseTemplateNamesNoColumnTypeAreListed() throws Exception {
        // Same comments as in the first test, but the template has no columnType key; both
        // comments must still be listed.
        String comment = "{\"template\":{\"name\":\"cmy_comment\",\"url\":\"\",\"version\":\"1\"},\"bindData\":{\"content\":\"%s\"}}";
        answerComments("2", String.format(comment, "nice"), String.format(comment, "cosy"));

        Globals.init(RuntimeEnvironment.getApplication(), null);
        // Starts the dialog directly with the postId extra and skips the bridge.
        Intent dialog = new Intent(RuntimeEnvironment.getApplication(), CommentDialogActivity.class).putExtra("postId", "p1");
        CommentDialogActivity screen = Robolectric.buildActivity(CommentDialogActivity.class, dialog).setup().get();
        TextView total = screen.findViewById(R.id.totalNumTv);
        MainLooperWait.idleUntil(3000, () -> total.getText().toString().contains("2"));
        RecyclerView list = screen.findViewById(R.id.commentRecycleview);
        assertEquals("the two comments are listed", 2, list.getAdapter().getItemCount());
    }

    @Test
    public void deletingAReplyThatNoRowShowsKeepsBothComments() throws Exception {
        // Each comment row carries its id where its like action names it; replies show inside
        // their comment's row.
        String comment = "{\"template\":{\"name\":\"cmy_comment\",\"url\":\"\",\"version\":\"1\",\"columnType\":1},\"bindData\":{\"content\":\"%s\"},"
                + "\"actions\":{\"doLikeParam\":{\"resourceId\":\"%s\"}}}";
        // The %s slots take the content, then the resource id that the like action names.
        // totalCount is 3 while only two rows come back, so one counted item, the reply, has no
        // row; the delete must bring the total down to 2.
        answerComments("3", String.format(comment, "nice", "c1"), String.format(comment, "cosy", "c2"));
        // The delete request is answered with result "true" from the same folder.
        Files.write(new File(answers.getRoot(), "mtop.taobao.community.comment.del_1.0.json").toPath(),
                "{\"data\":{\"result\":\"true\"}}".getBytes(StandardCharsets.UTF_8));

        Globals.init(RuntimeEnvironment.getApplication(), null);
        Intent dialog = new Intent(RuntimeEnvironment.getApplication(), CommentDialogActivity.class).putExtra("postId", "p1");
        CommentDialogActivity screen = Robolectric.buildActivity(CommentDialogActivity.class, dialog).setup().get();
        RecyclerView list = screen.findViewById(R.id.commentRecycleview);
        TextView total = screen.findViewById(R.id.totalNumTv);
        MainLooperWait.idleUntil(3000, () -> total.getText().toString().contains("3"));
        // Two rows after loading, even though the total reads 3.
        assertEquals(2, list.getAdapter().getItemCount());

        // The user's own reply r1 is long-pressed and deleted from the menu.
        String me = IHomeLogin.instance().getUserId();
        // The long-press data is read by position: an empty JSON object, the reply id r1, the
        // literal "author", the current user's id, an empty string and "0".
        DynamicParam param = new DynamicParam();
        param.eventId = CommunityDyEventDef.EVENT_ID_COMMENT_LONG_PRESS;
        param.data = new ArrayList<Object>(Arrays.asList(new JSONObject(), "r1", "author", me, "", "0"));
        // The event is posted on the event center that belongs to the dialog activity, not the one
        // that belongs to the application.
        param.dinamicContext = new DinamicContext(null, 0, "comment_dialog", "page");
        EventCenterCluster.getInstance(screen).postEvent(new DynamicEvent(param));
        // Idling lets the posted event open the menu dialog before the test searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        // The menu list is taken from the window of the most recently shown dialog.
        RecyclerView menu = StartTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        // Nothing lays out the dialog's list during the test. It is measured at 480 by 800 and
        // laid out by hand, because a RecyclerView creates its row views only during layout and
        // there would be no child to click.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 800);
        // Clicking the first menu row must send the delete request that was answered above.
        menu.getChildAt(0).performClick();
        // Waits until the total reflects the delete.
        MainLooperWait.idleUntil(3000, () -> total.getText().toString().contains("2"));

        assertEquals("共2条评论", total.getText().toString());
        // The deleted reply had no row, so the list still holds both comments.
        assertEquals("both comments stay listed", 2, list.getAdapter().getItemCount());
    }
}
