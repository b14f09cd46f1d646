/*
 * Opens share panels from a plain FragmentActivity with OperationPanelManager.showPanel.
 * Robolectric only records started activities, so each test builds the proxy host from the
 * recorded intent and idles the main looper before looking the dialog up by its tag. The first
 * test lays out the entry list, clicks the entry whose text is the copy-link label and reads the
 * clipboard. The second loops over two biz codes and checks each one's panel class, its channel
 * entries and a poster holding the QR image. Both set AppGlobals first and destroy each host and
 * then the page.
 */
package com.talvario.designergroupshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designergroupshare.panels.DefaultShareDialogFragment;
import com.talvario.designergroupshare.panels.PullNewPanelDialogFragment;
import com.talvario.designergroupshare.panels.ShareListPanelDialogFragment;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.share.DesignerShareContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The share panel opens in its proxy screen, and its copy-link entry puts the tagged link on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class SharePanelCopyLinkTest {

    @Test
    public void copyLinkEntryCopiesTheTitleAndTheLinkWithItsChannelTag() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.setApplication(app);
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The biz code biz_h5 with a null image must give a DefaultShareDialogFragment, as
        // asserted below.
        PanelBuilder builder = new PanelBuilder("biz_h5").setShareContent(
                new DesignerShareContent("Living room", "A bright room", "https://designs.example/case?id=7", null));

        OperationPanelManager.showPanel(page.get(), builder);
        Intent proxy = shadowOf(app).getNextStartedActivity();
        assertEquals(DesignerPanelProxyActivity.class.getName(), proxy.getComponent().getClassName());
        ActivityController<DesignerPanelProxyActivity> panelHost = Robolectric.buildActivity(DesignerPanelProxyActivity.class, proxy).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment panel = panelHost.get().getSupportFragmentManager().findFragmentByTag("DesignerPanelDialogFragment");
        assertTrue(panel instanceof DefaultShareDialogFragment);

        // The list gets no layout pass from a parent here, so it is measured with unspecified
        // specs (0) and laid out at 1080x400 to turn its rows into child views.
        RecyclerView entries = panel.requireView().findViewById(R.id.rv_content);
        entries.measure(0, 0);
        entries.layout(0, 0, 1080, 400);
        RecyclerView.ViewHolder copy = null;
        // Keeps the last row holding a TextView with exactly the copy-link label; if no row
        // matches, copy stays null and the click below throws a NullPointerException.
        for (int i = 0; i < entries.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = entries.getChildViewHolder(entries.getChildAt(i));
            if (containsText(holder.itemView, "复制链接")) {
                copy = holder;
            }
        }
        copy.itemView.performClick();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is the title, a newline, then the URL with channelCode and _s joined by &
        // because the URL already has a query (?id=7).
        assertEquals("Living room\nhttps://designs.example/case?id=7&channelCode=2020080312177&_s=designerAppCopyLink",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        panelHost.pause().stop().destroy();
        page.pause().stop().destroy();
    }

    @Test
    public void theItemAndPullNewPanelsShowTheirPosterAndChannels() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.setApplication(app);
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        for (String biz : new String[] {"ihome_xuanpin", "designer_pull_new"}) {
            OperationPanelManager.showPanel(page.get(), new PanelBuilder(biz).setShareContent(
                    new DesignerShareContent("Sofa", "A soft sofa", "https://designs.example/item?id=7", "https://img.example/sofa.jpg")));
            // Each round builds its host from the intent that this round's showPanel call just
            // recorded.
            ActivityController<DesignerPanelProxyActivity> panelHost = Robolectric.buildActivity(DesignerPanelProxyActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment panel = panelHost.get().getSupportFragmentManager().findFragmentByTag("DesignerPanelDialogFragment");
            // ihome_xuanpin must give ShareListPanelDialogFragment and designer_pull_new
            // PullNewPanelDialogFragment; the biz code is the assertion message, so a failure
            // names the round.
            assertTrue(biz, (biz.equals("ihome_xuanpin") ? ShareListPanelDialogFragment.class : PullNewPanelDialogFragment.class).isInstance(panel));
            // the channels' row, and the poster that is saved holds the QR code
            assertTrue(((RecyclerView) panel.requireView().findViewById(R.id.rv_content)).getAdapter().getItemCount() > 0);
            android.view.View poster = panel.requireView().findViewById(R.id.picturial_area);
            assertTrue(poster instanceof android.view.ViewGroup && poster.findViewById(R.id.img_qrcode) != null);
            // Each host is destroyed before the next round opens another panel.
            panelHost.pause().stop().destroy();
        }
        page.pause().stop().destroy();
    }

    /**
     * Depth-first: true when this view or any descendant is a TextView whose text equals the given
     * string exactly; contentEquals compares the CharSequence without converting it first.
     */
    private static boolean containsText(android.view.View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
