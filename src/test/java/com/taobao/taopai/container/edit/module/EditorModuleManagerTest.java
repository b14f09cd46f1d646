/*
 * Exercises the editor module manager in three ways: loading the built-in tool layout, mapping
 * icon strings to drawables, and building panel fragments. The last test sets up the host,
 * registers a factory and loads the modules before it asks for fragments. It then checks that each
 * group keeps one module and one session until the group is paused.
 */
package com.taobao.taopai.container.edit.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.container.edit.module.show.fragment.EditorModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import tb.EditorHost;
import tb.ModuleSession;

/** The editor's module manager lays out its tool groups and makes each group's panels from the registered modules. */
@RunWith(RobolectricTestRunner.class)
public class EditorModuleManagerTest {

    /**
     * Host session stub that only records whether the manager paused it.
     */
    static class Session implements ModuleSession {
        boolean paused;

        @Override
        public void pause() {
            paused = true;
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Module stub that counts its pauses and gives a new EditorModule on each call for the
     * component name filter-panel, and null for any other name.
     */
    static class Instance implements ModuleInstance {
        int paused;

        @Override
        public ModuleComponent createComponent(String name, JSONObject config) {
            return "filter-panel".equals(name) ? new EditorModule() : null;
        }

        @Override
        public void pause() {
            paused++;
        }

        @Override
        public void destroy() {
        }

        @Override
        public void release() {
        }
    }

    @Test
    public void withNoSdkConfigTheBuiltInToolsShowWithTheirIcons() {
        EditorModuleManager manager = new EditorModuleManager();
        assertTrue(manager.loadModules());
        List<EditorModuleManager.ModuleGroup> tools = manager.getGroups("bottomToolSet");
        List<String> names = new ArrayList<>();
        for (EditorModuleManager.ModuleGroup g : tools) {
            names.add(g.group);
        }
        assertEquals("[Filter, Cut, Music, Label, Effect, Cover]", names.toString());
        EditorModuleManager.ModuleGroup label = tools.get(3);
        assertEquals("label-overlay", label.getModule("Overlay").name);
        // The cover tool opens a page and has no panel.
        assertEquals("OpenPage", tools.get(5).showType);
        assertNull(tools.get(5).getModule("Panel"));
        // Icon strings carry the @resid: prefix, and an unknown name is expected to resolve to the
        // effect drawable rather than fail.
        assertEquals(R.drawable.taopai_icon_edittool_filter, manager.iconResId(tools.get(0).getString("icon", null)));
        assertEquals(R.drawable.taopai_icon_edittool_effect, manager.iconResId("@resid:icon_unknown"));
        // The content type comes from the prefix: a @resid: string is RESOURCE and an empty string
        // is UNKNOWN.
        assertEquals(EditorModuleManager.ContentType.RESOURCE, EditorModuleManager.resolveContentType("@resid:icon_edittool_cut"));
        assertEquals(EditorModuleManager.ContentType.UNKNOWN, EditorModuleManager.resolveContentType(""));
    }

    @Test
    public void loadingAgainListsEachToolOnce() {
        EditorModuleManager manager = new EditorModuleManager();
        manager.loadModules();
        assertTrue(manager.loadModules());
        assertEquals(6, manager.getGroups("bottomToolSet").size());
    }

    @Test
    public void aGroupKeepsItsModuleAndGetsAFreshSessionAfterAPause() {
        List<Session> sessions = new ArrayList<>();
        Instance instance = new Instance();
        // This is a one-element array so the anonymous factory can increment it, since captured
        // locals must be effectively final.
        int[] made = {0};
        EditorModuleManager manager = new EditorModuleManager();
        TaopaiParams params = new TaopaiParams();
        // Each session request makes and records a new Session, so the list size shows how many
        // sessions the manager asked for.
        manager.setup((EditorHost) () -> {
            Session s = new Session();
            sessions.add(s);
            return s;
        }, params);
        // The factory counts every create call and always returns the same instance, so made[0]
        // counts module creations for the Filter group.
        manager.registerModule(new ModuleFactory() {
            @Override
            public String[] getNames() {
                return new String[]{"Filter"};
            }

            @Override
            public ModuleInstance create(String name, JSONObject config) {
                made[0]++;
                return instance;
            }
        });
        manager.loadModules();
        EditorModuleManager.ModuleGroup filter = manager.getGroups("bottomToolSet").get(0);
        EditorModuleManager.ModuleSpec panel = filter.getModule("Panel");

        // Two fragments from the same spec are distinct objects, and both carry the params that
        // were passed to setup.
        EditorModule first = manager.createFragment(filter, panel);
        EditorModule second = manager.createFragment(filter, panel);
        assertNotNull(first);
        assertNotSame(first, second);
        assertSame(params, first.getTaopaiParams());
        // One module and one session for the group, shared by its panels.
        assertEquals(1, made[0]);
        assertEquals(1, sessions.size());
        assertSame(first.getSession(), second.getSession());

        // Pausing reaches the group's module once and its current session. The module stays
        // cached, so the next fragment reuses it (made stays 1) but gets a second, new session.
        manager.pauseGroup(filter);
        assertEquals(1, instance.paused);
        assertTrue(sessions.get(0).paused);
        EditorModule third = manager.createFragment(filter, panel);
        assertEquals(1, made[0]);
        assertEquals(2, sessions.size());
        assertSame(sessions.get(1), third.getSession());
        // A group with no registered module gives no panel.
        assertNull(manager.createFragment(manager.getGroups("bottomToolSet").get(1), manager.getGroups("bottomToolSet").get(1).getModule("Panel")));
    }
}
