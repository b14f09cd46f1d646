/*
 * Common base for timeline tracks: a DefaultNode tree node that also holds an id, a name, string
 * extras, in and out points, a shard mask and metadata. Fastjson writes the class name and picks
 * the concrete track class from the "type" key among the listed subclasses. The id is meant to be
 * set once through initialize, and setType is final and ignores its argument, so no subclass can
 * store the type key as data.
 */
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.Metadata;
import com.taobao.tixel.dom.impl.DefaultNode;
import com.taobao.tixel.dom.v1.Track;

import java.io.Serializable;
import java.util.Map;

@JSONType(
    serialzeFeatures = SerializerFeature.WriteClassName,
    typeKey = AbstractTrack.TYPE_KEY,
    seeAlso = {
        DefaultVideoTrack.class,
        DefaultAudioTrack.class,
        DefaultTrackGroup.class,
        DefaultStickerTrack.class,
        DefaultFilterTrack.class,
        DefaultTextTrack.class,
        DefaultEffectTrack.class,
        DefaultFaceShaperTrack.class,
        DefaultSkinBeautifierTrack.class,
        DefaultImageTrack.class,
        DefaultPasterTrack.class,
    }
)
public abstract class AbstractTrack extends DefaultNode implements Track, Serializable {

    protected static final String TYPE_KEY = "type";

    protected Metadata<? extends com.taobao.tixel.dom.nle.Track> metadata;

    @Override
    public Metadata<? extends com.taobao.tixel.dom.nle.Track> getMetadata() {
        return metadata;
    }
    @Override
    public void setMetadata(Metadata<? extends com.taobao.tixel.dom.nle.Track> metadata) {
        this.metadata = metadata;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Map<String, String> getExtras() {
        return extras;
    }

    @Override
    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    @Override
    public float getInPoint() {
        return inPoint;
    }

    @Override
    public void setInPoint(float inPoint) {
        this.inPoint = inPoint;
    }

    @Override
    public float getOutPoint() {
        return outPoint;
    }

    @Override
    public void setOutPoint(float outPoint) {
        this.outPoint = outPoint;
    }

    @Override
    public int getShardMask() {
        return shard;
    }

    @Override
    public void setShardMask(int shard) {
        this.shard = shard;
    }

    // Zero stands for an unassigned id, so any call after a nonzero id has been set throws.
    // initialize(0) leaves the track unassigned, so a later call still succeeds.
    public void initialize(int id) throws IllegalStateException {
        if (0 != this.id) {
            throw new IllegalStateException("already initialized");
        }

        this.id = id;
    }

    // The concrete class already records the type, so the value fastjson reads from the type key
    // is dropped.
    public final void setType(String type) {
        // DO NOTHING
    }

    private int id;

    private String name;

    private Map<String, String> extras;

    private float inPoint;

    private float outPoint;

    // Starts at -1, which in two's complement has all 32 bits set.
    private int shard = -1;
}
