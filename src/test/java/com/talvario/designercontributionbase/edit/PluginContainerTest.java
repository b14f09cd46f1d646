/*
 * Boots a PageContainer whose setupPlugins adds one PluginContainer built from a JSON list of
 * plugin entries. Each entry names a class that the registered IPluginFactory turns into an
 * LCPlugin, and entries the factory answers with null are left out. Plugins talk through named
 * events: TitlePlugin subscribes to "title" when its clicks are bound and publishes its configured
 * title when tapped. The static list records what subscribers receive.
 */
package com.talvario.designercontributionbase.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designercontributionbase.R;
import com.talvario.designercontributionbase.edit.framework.container.IPluginFactory;
import com.talvario.designercontributionbase.edit.framework.container.LCPlugin;
import com.talvario.designercontributionbase.edit.framework.container.PageContainer;
import com.talvario.designercontributionbase.edit.framework.container.PluginContainer;
import com.talvario.designercontributionbase.edit.framework.container.PluginInstrumentation;
import com.talvario.designercontributionbase.edit.framework.context.LCContext;
import com.talvario.designercontributionbase.edit.framework.context.LCContextImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginContainerTest {

    /**
     * Static because TitlePlugin is a static class made by the factory and cannot reach the test
     * instance. It is cleared at the start of the test since it outlives each run.
     */
    static final List<String> received = new ArrayList<>();

    public static class TitlePlugin extends LCPlugin {
        String title;

        @Override
        protected void initParams(JSONObject params) {
            // The params object is optional in the config; without one the title stays null.
            title = params == null ? null : params.getString("title");
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_plugin_empty;
        }

        @Override
        public void bindClick() {
            super.bindClick();
            // Subscribes to the same key the plugin publishes, so a click loops back to this
            // plugin's own observer.
            subscribe("title", new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    received.add(s);
                }
            });
        }

        @Override
        protected void onPluginClick() {
            // Sends the title from the config, "1/3" here, on the shared "title" event.
            publish("title", title);
        }
    }

    static class Container extends PluginContainer {
        Container(LCContext context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_plugin_empty;
        }
    }

    static class Page extends PageContainer {
        Container container;

        Page(Context activity, FrameLayout root) {
            super(activity, root);
        }

        @Override
        protected LCContextImpl createContext(Context host) {
            // Builds the context the page's containers share from the host passed in.
            return LCContextImpl.create(host);
        }

        @Override
        protected void setupPlugins() {
            // Kept in a field so the test can inspect the container after the page is built.
            container = new Container(context);
            // The second entry names a class the factory does not know, so only the first plugin
            // is created.
            addContainer(container, "[{\"name\":\"title\",\"pluginClass\":\"TitlePlugin\",\"params\":{\"title\":\"1/3\"}},"
                    + "{\"name\":\"unknown\",\"pluginClass\":\"NoSuchPlugin\"}]");
        }
    }

    @Test
    public void aPageLoadsTheConfiguredPluginsAndTheirEventsReachEachOther() {
        received.clear();
        // The factory maps only the name TitlePlugin; any other class name gets null.
        PluginInstrumentation.registerFactory(new IPluginFactory() {
            @Override
            public LCPlugin newPlugin(String className) {
                return "TitlePlugin".equals(className) ? new TitlePlugin() : null;
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);

        // The constructor alone lays out the page: it runs setupPlugins and attaches the
        // container's view to root.
        Page page = new Page(activity, root);

        assertEquals(1, root.getChildCount());
        FrameLayout containerView = (FrameLayout) root.getChildAt(0);
        // The (empty) container holds the one plugin that a factory could create.
        assertEquals(1, containerView.getChildCount());
        // The click filter drops taps within 600 ms of boot time; a device has been up longer.
        SystemClock.sleep(1000);
        containerView.getChildAt(0).performClick();
        // The click reached the subscriber with the value from the config's params.
        assertEquals(List.of("1/3"), received);
        assertSame(activity, page.container.getAndroidContext());
        assertNull(page.container.getImageEditor());
        // The event keeps its last published value after delivery.
        assertNotNull(page.container.getEventData("title").getValue());
    }
}
