/** Stand-in for the spatial-fence SDK's NearFieldFence: a fence made of near-field scenes, with the device signal strength it is entered at; COMPARATOR puts the strongest first. */
package com.tmall.wireless.spatial.fence.nearfield;

import com.tmall.wireless.spatial.fence.SpatialFence;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public class NearFieldFence extends SpatialFence {
    public static final Comparator<NearFieldFence> COMPARATOR = new Comparator<NearFieldFence>() {
        @Override
        public int compare(NearFieldFence a, NearFieldFence b) {
            return Integer.compare(b.intensity, a.intensity);
        }
    };

    private final Set<NearFieldScene> scenes;
    private final int intensity;

    public NearFieldFence(String name, HashSet<NearFieldScene> scenes, int intensity) {
        super(name);
        this.scenes = Collections.unmodifiableSet(new HashSet<>(scenes));
        this.intensity = intensity;
    }

    @Override
    public Type getType() {
        return Type.NEARFIELD_FENCE;
    }

    public Set<NearFieldScene> getScenes() {
        return scenes;
    }

    public int getIntensity() {
        return intensity;
    }
}
