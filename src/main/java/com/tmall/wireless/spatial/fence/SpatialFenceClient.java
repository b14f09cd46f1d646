/*
 * Per-business client that builds near-field scenes and fences, and starts and stops fences
 * through the context's handler for each fence type. A fence must first come from
 * createNearFieldFence, which records it in the client's set. addFence then registers a known,
 * stopped fence, moves it to OUTSIDE, attaches the observer and can schedule an automatic stop
 * after a lifetime. removeFence, that lifetime runnable and release all stop fences through
 * stopFence while holding the fence's lock. stopFence cancels any pending automatic stop and
 * unregisters the fence.
 */
package com.tmall.wireless.spatial.fence;

import android.content.Context;

import com.tmall.wireless.spatial.SpatialClient;
import com.tmall.wireless.spatial.SpatialContext;
import com.tmall.wireless.spatial.StringUtils2;
import com.tmall.wireless.spatial.fence.nearfield.NearFieldDevice;
import com.tmall.wireless.spatial.fence.nearfield.NearFieldDeviceFactory;
import com.tmall.wireless.spatial.fence.nearfield.NearFieldFence;
import com.tmall.wireless.spatial.fence.nearfield.NearFieldScene;
import com.wudaokou.sentry.device.BeaconDeviceDesc;
import com.wudaokou.sentry.device.SonicDeviceDesc;
import com.wudaokou.sentry.device.WifiListDeviceDesc;

import java.util.HashMap;
import java.util.HashSet;

public final class SpatialFenceClient extends SpatialClient {
    /**
     * Fences this client created. addFence and removeFence refuse any fence not in here. Entries
     * are never taken out, so a stopped fence can be added again.
     */
    private final HashSet<SpatialFence> fences;
    private final IFenceObjectCreator creator;
    /**
     * Automatic-stop runnables keyed by fence. Each one stays here from scheduling until stopFence
     * takes it out.
     */
    private final HashMap<SpatialFence, RemoveFenceRunnable> pendingRemovals = new HashMap<>();

    public SpatialFenceClient(SpatialContext context, String bizName, IFenceObjectCreator creator) {
        super(context, bizName);
        this.fences = new HashSet<>();
        this.creator = creator;
    }

    @Override
    protected void onRelease() {
        // Stops every fence still running through removeFence. This path holds the fences lock
        // and each fence's own lock.
        synchronized (fences) {
            for (SpatialFence fence : fences) {
                removeFence(fence);
            }
        }
    }

    /**
     * Returns true if the fence was registered now or was already running. Returns false for a
     * null argument, a fence this client did not create, a missing handler, or a handler whose
     * register returned false. The fences monitor is released before fence.lock is taken.
     */
    public final boolean addFence(Context context, SpatialFence fence, SpatialFenceObserver observer, long lifetimeMS) {
        boolean rst = false;
        if (context != null && fence != null && observer != null) {
            synchronized (fences) {
                if (!fences.contains(fence)) {
                    this.getContext().getLogger().reportFailure(bizName, "SpatialFenceClient", "Add fence failed for unknown SpatialFence.");
                    return rst;
                }
            }
            // Held across the state check and registration, so removeFence or an automatic stop
            // running at the same time sees either STOPPED or the fully started state.
            fence.lock.lock();
            try {
                if (fence.getState() != SpatialFence.State.STOPPED) {
                    this.getContext().getLogger().log("SpatialFenceClient", new Object[]{"Fence is already started", fence.name});
                    return true;
                }
                FenceHandler handler = this.getContext().<SpatialFence>getFenceHandler(fence.getType());
                if (handler != null) {
                    if (handler.register(context, fence)) {
                        fence.setState(SpatialFence.State.OUTSIDE);
                        fence.setObserver(observer);
                        // A lifetime of 500 ms or less means no automatic stop. For example, 500
                        // keeps the fence until removeFence, while 501 schedules a stop about 501
                        // ms later.
                        if (lifetimeMS > 500) {
                            RemoveFenceRunnable removal = new RemoveFenceRunnable(fence);
                            // Stored before scheduling, so stopFence can find and cancel it once
                            // it is queued.
                            synchronized (pendingRemovals) {
                                pendingRemovals.put(fence, removal);
                            }
                            handler.getScheduler().schedule(removal, lifetimeMS);
                        }
                        rst = true;
                    }
                }
            } finally {
                fence.lock.unlock();
            }
        }
        return rst;
    }

    /**
     * Returns null when the BSSID is empty or the config check fails; the config case is logged.
     * Otherwise it builds a scene around a Wi-Fi list device, using the creator when one is set.
     */
    public final NearFieldScene createHotspotScene(String hotspotDisplay, String hotSpotBSSID) {
        NearFieldScene rst = null;
        if (!StringUtils2.isEmpty(hotSpotBSSID) && !StringUtils2.isEmpty(hotSpotBSSID)) {
            if (getContext().getConfig().isEnabled(5)) {
                NearFieldDevice device = NearFieldDeviceFactory.createDevice(new WifiListDeviceDesc(hotSpotBSSID));
                rst = creator == null ? new NearFieldScene(hotspotDisplay, device) :
                        creator.createScene(hotspotDisplay, device);
            } else {
                getContext().getLogger().log("SpatialFenceClient", new Object[]{"Hotspot disabled by config", hotspotDisplay});
            }
        }
        return rst;
    }

    /**
     * Needs both beaconId and beaconMajor. The minor is optional and set only when it is
     * non-empty.
     */
    public final NearFieldScene createIBeaconScene(String beaconDisplay, String beaconId, String beaconMajor, String beaconMinor) {
        NearFieldScene rst = null;
        if (!StringUtils2.isEmpty(beaconId) && !StringUtils2.isEmpty(beaconMajor)) {
            if (this.getContext().getConfig().isEnabled(4)) {
                BeaconDeviceDesc desc = new BeaconDeviceDesc(beaconMajor, beaconId);
                if (!StringUtils2.isEmpty(beaconMinor)) {
                    desc.setMinor(beaconMinor);
                }
                NearFieldDevice device = NearFieldDeviceFactory.createDevice(desc);
                rst = creator == null ? new NearFieldScene(beaconDisplay, device) :
                        creator.createScene(beaconDisplay, device);
            } else {
                this.getContext().getLogger().log("SpatialFenceClient", new Object[]{"Beacon disabled by config", beaconDisplay});
            }
        }
        return rst;
    }

    /**
     * The only place fences are added to this client's set. Null or empty scenes are logged and
     * give null, and a creator that returns null leaves the set unchanged.
     */
    public final NearFieldFence createNearFieldFence(String fenceName, HashSet<NearFieldScene> scenes, int deviceIntensity) {
        NearFieldFence rst = null;
        if (scenes != null && !scenes.isEmpty()) {
            if (creator == null) {
                rst = new NearFieldFence(fenceName, scenes, deviceIntensity);
            } else {
                rst = creator.createNearFieldFence(fenceName, scenes, deviceIntensity);
            }
            if (rst != null) {
                synchronized (fences) {
                    fences.add(rst);
                }
            }
        } else {
            this.getContext().getLogger().log("SpatialFenceClient", new Object[]{"Create NearFieldFence failed", "scenes not valid:" + scenes});
        }
        return rst;
    }

    public final NearFieldScene createSonicScene(String sonicDisplay, String sonicContent) {
        NearFieldScene rst = null;
        if (!StringUtils2.isEmpty(sonicContent)) {
            if (this.getContext().getConfig().isEnabled(3)) {
                NearFieldDevice device = NearFieldDeviceFactory.createDevice(new SonicDeviceDesc(sonicContent));
                rst = creator == null ? new NearFieldScene(sonicDisplay, device) :
                        creator.createScene(sonicDisplay, device);
            } else {
                this.getContext().getLogger().log("SpatialFenceClient", new Object[]{"Sonic disabled by config", sonicDisplay});
            }
        }
        return rst;
    }

    /**
     * An unknown fence is reported and ignored. A fence that is already stopped is left as it is,
     * so a second call does nothing.
     */
    public final void removeFence(SpatialFence fence) {
        if (fence != null) {
            synchronized (fences) {
                if (!fences.contains(fence)) {
                    this.getContext().getLogger().reportFailure(bizName, "SpatialFenceClient", "Remove fence failed for unknown SpatialFence.");
                    return;
                }
            }
            fence.lock.lock();
            try {
                if (fence.getState() != SpatialFence.State.STOPPED) {
                    this.stopFence(fence);
                }
            } finally {
                fence.lock.unlock();
            }
        }
    }

    /**
     * Callers hold fence.lock. The cancelled flag matters for a runnable already taken off the
     * queue. Example: the fence is stopped and then added again with a new lifetime. The old
     * runnable then finds the state OUTSIDE, but because cancelled is true it does not stop the
     * new registration.
     */
    private void stopFence(SpatialFence fence) {
        synchronized (pendingRemovals) {
            RemoveFenceRunnable pending = pendingRemovals.remove(fence);
            if (pending != null) {
                pending.cancelled = true;
                this.getContext().getFenceHandler(fence.getType()).getScheduler().cancel(pending);
            }
        }
        fence.setState(SpatialFence.State.STOPPED);
        fence.setObserver((SpatialFenceObserver) null);
        this.getContext().getFenceHandler(fence.getType()).unregister(fence);
    }

    /**
     * Runs the lifetime stop on the handler's scheduler and takes fence.lock, as removeFence does.
     */
    private final class RemoveFenceRunnable implements Runnable {
        private final SpatialFence fence;
        private boolean cancelled;

        private RemoveFenceRunnable(SpatialFence fence) {
            this.fence = fence;
        }

        @Override
        public void run() {
            this.fence.lock.lock();
            try {
                // Skipped if stopFence already cancelled it, or if the fence was stopped some
                // other way.
                if (!this.cancelled && this.fence.getState() != SpatialFence.State.STOPPED) {
                    stopFence(this.fence);
                }
            } finally {
                this.fence.lock.unlock();
            }
        }
    }
}
