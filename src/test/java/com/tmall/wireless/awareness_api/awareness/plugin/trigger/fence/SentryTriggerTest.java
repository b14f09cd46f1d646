/*
 * Tests SentryTrigger against an in-process location hub that the test registers with
 * AtlasServiceFinder under the key "sentry". The trigger is expected to construct a Hub through
 * that registration, and each Hub constructor stores itself in Hub.last so the test can reach the
 * instance the trigger made. When a rule is added, the hub records the scene names given to
 * createNFFence and keeps the fence and observer given to addFence. The test then calls that
 * observer by hand to simulate leave and enter events and checks which rule callbacks fire. In
 * both tests the permission grant and registration come before setup, and setup comes before the
 * rule is added.
 */
package com.tmall.wireless.awareness_api.awareness.plugin.trigger.fence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import com.ali.adapt.api.AtlasServiceFinder;
import com.taobao.location.api.ILocationServiceHub;
import com.taobao.location.api.fence.IFence;
import com.taobao.location.api.fence.IFenceClient;
import com.taobao.location.api.fence.IFenceObserver;
import com.taobao.location.api.fence.IFenceService;
import com.taobao.location.api.fence.INFScene;
import com.taobao.location.api.fence.INFSceneCreator;
import com.tmall.awareness_sdk.rule.IRuleCallback;
import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SentryTriggerTest {
    /** The location service of the test: a fence client that keeps what it is given. */
    public static class Hub implements ILocationServiceHub, IFenceService, IFenceClient, INFSceneCreator {
        /**
         * Set by every constructor, so it holds the most recently created hub. Being static, it
         * outlives a test; each test reads it only after its own trigger was set up and its rule
         * added.
         */
        static Hub last;
        /**
         * Names of the scenes passed to createNFFence, appended in the HashSet's iteration order.
         * Appended across calls and never cleared.
         */
        final List<String> sceneNames = new ArrayList<>();
        IFenceObserver observer;
        IFence fence;

        public Hub() {
            last = this;
        }

        @Override
        public void initService() {
        }

        /**
         * getFenceService, getClient and getNFSceneCreator all return this same object, so one
         * instance serves every role the trigger asks for, whatever context or bizName is passed.
         */
        @Override
        public IFenceService getFenceService(Context context) {
            return this;
        }

        @Override
        public IFenceClient getClient(String bizName) {
            return this;
        }

        @Override
        public INFSceneCreator getNFSceneCreator() {
            return this;
        }

        @Override
        public IFence createNFFence(String name, HashSet<INFScene> scenes, int priority, int deviceIntensity) {
            for (INFScene scene : scenes) {
                sceneNames.add(scene.getName());
            }
            // The returned fence's single method yields the given name; priority and
            // deviceIntensity are ignored.
            return () -> name;
        }

        @Override
        public boolean addFence(IFence fence, IFenceObserver observer, long lifetimeMS) {
            // Only the last added fence and observer are kept, and the tests fire events through
            // them directly. It always reports success and ignores the lifetime.
            this.fence = fence;
            this.observer = observer;
            return true;
        }

        @Override
        public void removeFence(IFence fence) {
        }

        /**
         * Builds a scene that reports the display text as its name and the given code as its
         * device type. The three create methods below differ only in that code and ignore their
         * other arguments.
         */
        private static INFScene scene(String display, int code) {
            return new INFScene() {
                @Override
                public String getName() {
                    return display;
                }

                @Override
                public int getDeviceTypeCode() {
                    return code;
                }
            };
        }

        @Override
        public INFScene createBeaconScene(String display, String uuid, String major, String minor) {
            return scene(display, 1);
        }

        @Override
        public INFScene createHotspotScene(String display, String bssid) {
            return scene(display, 4);
        }

        @Override
        public INFScene createSonicScene(String display, String content) {
            return scene(display, 2);
        }
    }

    @Test
    public void aRuleFiresWhenItsFenceIsEnteredAndNotWhenLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Registers Hub as the ILocationServiceHub for "sentry". The trigger is expected to
        // construct it from this registration, which sets Hub.last.
        AtlasServiceFinder.getInstance().registerService(ILocationServiceHub.class, "sentry", Hub.class.getName());
        SentryTrigger trigger = new SentryTrigger();
        trigger.setup(app);

        List<String> fired = new ArrayList<>();
        TriggerInfo info = new TriggerInfo();
        info.ruleUUID = "rule-1";
        // Two scene entries are given, but the assertions below expect only the one with poiName
        // "Door sound" to reach createNFFence; the entry whose name is 9 is left out.
        info.businessJsonData = new JSONObject("{\"type\":\"enter\",\"name\":\"door\",\"scenes\":["
                + "{\"name\":2,\"poiName\":\"Door sound\",\"token1\":\"abc\"},{\"name\":9,\"poiName\":\"unknown\"}]}");
        info.mRemoteCallback = new IRuleCallback() {
            @Override
            public boolean onCondition(String ruleUUID, String triggerParamOut) {
                // Joins rule id and parameter with a space, so the JSON parameter can be recovered
                // below by cutting off the "rule-1 " prefix.
                fired.add(ruleUUID + " " + triggerParamOut);
                return false;
            }

            @Override
            public boolean onExecute(String ruleUUID) {
                return false;
            }
        };
        trigger.onTriggerInfoAdded(info);
        Hub hub = Hub.last;
        assertEquals(1, hub.sceneNames.size());
        assertEquals("Door sound", hub.sceneNames.get(0));

        // A leave event must not fire a rule whose type is "enter".
        hub.observer.onFenceLeave(hub.fence, new HashMap<>());
        assertTrue(fired.isEmpty());
        LinkedList<IFence> entered = new LinkedList<>();
        entered.add(hub.fence);
        // Entering the fence must call onCondition exactly once, with a JSON parameter that
        // carries the rule's type as enterType and its name as regionName.
        hub.observer.onFenceEnter(entered);
        assertEquals(1, fired.size());
        JSONObject param = new JSONObject(fired.get(0).substring("rule-1 ".length()));
        assertEquals("enter", param.getString("enterType"));
        assertEquals("door", param.getString("regionName"));
    }

    @Test
    public void afterAllTriggersAreRemovedALateFenceEnterFiresNoRule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AtlasServiceFinder.getInstance().registerService(ILocationServiceHub.class, "sentry", Hub.class.getName());
        SentryTrigger trigger = new SentryTrigger();
        trigger.setup(app);

        List<String> fired = new ArrayList<>();
        TriggerInfo info = new TriggerInfo();
        info.ruleUUID = "rule-2";
        info.businessJsonData = new JSONObject("{\"type\":\"enter\",\"name\":\"door\",\"scenes\":["
                + "{\"name\":2,\"poiName\":\"Door sound\",\"token1\":\"abc\"}]}");
        info.mRemoteCallback = new IRuleCallback() {
            @Override
            public boolean onCondition(String ruleUUID, String triggerParamOut) {
                fired.add(ruleUUID);
                return false;
            }

            @Override
            public boolean onExecute(String ruleUUID) {
                return false;
            }
        };
        trigger.onTriggerInfoAdded(info);
        // Every trigger is removed before any event arrives. The hub still holds the observer, so
        // a late enter can still be delivered to it.
        trigger.onAllTriggerRemoved();

        LinkedList<IFence> entered = new LinkedList<>();
        entered.add(Hub.last.fence);
        // Simulates an enter that arrives after removal; no callback may fire.
        Hub.last.observer.onFenceEnter(entered);
        assertTrue(fired.isEmpty());
    }
}
