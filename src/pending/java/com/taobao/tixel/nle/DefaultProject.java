/*
 * Holds one editing project: a Tixel document, a root track group, a working directory with a
 * "cache" subdirectory, and encode settings. The document and root track can be written into a
 * Bundle or Intent under fixed keys. getSnapshotVideoTrack collects every video track in the
 * document into time-sorted segments and joins them into one file in the cache directory via
 * SegmentPipeline. That job is kept and handed back again while the sorted segments stay equal to
 * the last ones.
 */
package com.taobao.tixel.nle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.media.MediaSegment;
import com.taobao.tixel.dom.Node;
import com.taobao.tixel.dom.NodeIterators;
import com.taobao.tixel.dom.nle.impl.DefaultTixelDocument;
import com.taobao.tixel.dom.nle.impl.DefaultTrackGroup;
import com.taobao.tixel.dom.nle.impl.DefaultVideoTrack;
import com.taobao.tixel.dom.v1.EffectTrack;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;

import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import tb.SegmentPipeline;

public class DefaultProject implements Project {
    static final String PROJECT_CACHE_DIR = "cache";

    static final String SNAPSHOT_VIDEO_PREFIX = "snapshot-video-";

    static final String VIDEO_SUFFIX = ".mp4";

    public DefaultProject(DefaultTixelDocument doc) {
        // A null document is replaced by a new one, so getDocument and getWidth/getHeight never
        // dereference null.
        this.doc = null == doc ? new DefaultTixelDocument(null) : doc;
    }

    @Override
    public TrackGroup getRootTrack() {
        return rootTrack;
    }

    @Override
    public void setRootTrack(TrackGroup rootTrack) {
        // Any TrackGroup that is not a DefaultTrackGroup fails here with a ClassCastException.
        this.rootTrack = (DefaultTrackGroup) rootTrack;
    }

    @Override
    public void setProjectDir(File workdir) {
        this.dir = workdir;
        // The cache directory is derived here so it always follows the project directory, and a
        // null workdir clears both.
        this.cacheDir = null != workdir ? new File(workdir, PROJECT_CACHE_DIR) : null;
    }

    @Override
    public File getProjectDir() {
        return dir;
    }

    @Override
    public boolean hasProjectDir() {
        // mkdirs returns false when the directory already exists, so isDirectory is what reports
        // an existing directory as usable.
        return dir != null && (dir.mkdirs() || dir.isDirectory());
    }

    @Override
    public File getProjectCacheDir() {
        return cacheDir;
    }

    @Override
    public TixelDocument getDocument() {
        return doc;
    }

    @Override
    public String getProjectName() {
        // The name comes from the instance hash code, so two project objects with the same content
        // get different names.
        return "" + hashCode();
    }

    @Override
    public int getWidth() {
        return getDocument().getWidth();
    }

    @Override
    public int getHeight() {
        return getDocument().getHeight();
    }

    @Override
    public boolean setUpWorkspace() {
        // Unlike hasProjectDir, this throws if no project directory has been set.
        dir.mkdirs();
        return dir.isDirectory();
    }

    @Override
    public void setVideoEncodeQuality(int quality) {
        this.videoEncodeQuality = quality;
    }

    @Override
    public int getVideoEncodeQuality() {
        return videoEncodeQuality;
    }

    @Override
    public int getAudioSampleRate() {
        return 44100;
    }

    public void fillSessionData(Bundle bundle) {
        // Uses the same keys as the Intent overload, so either carrier yields the same session
        // data.
        bundle.putSerializable("taopai_document", doc);
        bundle.putSerializable("taopai_root_track", rootTrack);
    }

    public void fillSessionData(Intent intent) {
        intent.putExtra("taopai_document", doc)
            .putExtra("taopai_root_track", rootTrack);
    }

    @Nullable
    public TrackGroup getEffectTrackGroup(int effectId) {
        EffectTrack track = TrackFinder.find(getDocument().getDocumentElement(), EffectTrack.class, effectId);
        // The group returned is the direct parent of the found effect track, or null when no track
        // matches effectId.
        return track != null ? (TrackGroup) track.getParentNode() : null;
    }

    public Single<VideoTrack> getSnapshotVideoTrack() {
        TrackGroup rootTrack = getDocument().getDocumentElement();
        List<MediaSegment> descriptors = new ArrayList();
        TrackGroup trackGroup = null;
        // Walks every node under the document element; trackGroup ends as the parent of the last
        // video track visited, and that group supplies the snapshot's volume and mute.
        Iterator iterator = NodeIterators.iterate(rootTrack);
        while (iterator.hasNext()) {
            Node node = (Node) iterator.next();
            if (node instanceof VideoTrack) {
                VideoTrack videoTrack = (VideoTrack) node;
                descriptors.add(toMediaSegment(videoTrack));
                Node parent = videoTrack.getParentNode();
                if (parent instanceof TrackGroup) {
                    trackGroup = (TrackGroup) parent;
                }
            }
        }
        MediaSegment[] currentSegments = descriptors.toArray(new MediaSegment[0]);
        // Sorting by inPoint makes the array independent of tree order; Arrays.sort on objects is
        // stable, so equal inPoints keep their visiting order.
        Arrays.sort(currentSegments, (left, right) -> left.inPoint > right.inPoint ? 1 : left.inPoint < right.inPoint ? -1 : 0);
        // When the sorted segments equal the previous ones, the earlier job is returned and no new
        // encode starts.
        if (Arrays.equals(snapshotSegments, currentSegments)) {
            return snapshotVideoJob;
        }
        // The file name comes from the segments' combined hash, so a changed segment list usually
        // writes to a new file instead of overwriting the old snapshot.
        String path = getSnapshotVideoPath(Arrays.hashCode(currentSegments));
        float volume = trackGroup != null ? trackGroup.getVolume() : 1;
        boolean mute = trackGroup != null && trackGroup.isMute();
        snapshotVideoJob = SegmentPipeline.create(path)
            .setSegments(currentSegments)
            .execute()
            .map(file -> {
                VideoTrack snapshotVideo = new DefaultVideoTrack();
                snapshotVideo.setPath(file);
                snapshotVideo.setMute(mute);
                snapshotVideo.setVolume(volume);
                return snapshotVideo;
            })
            .cache();
        // Stored only after the new job exists, so the equality check above always pairs these
        // segments with this job.
        snapshotSegments = currentSegments;
        return snapshotVideoJob.cache();
    }

    private String getSnapshotVideoPath(int hash) {
        File cacheDir = getProjectCacheDir();
        return new File(cacheDir, SNAPSHOT_VIDEO_PREFIX + hash + VIDEO_SUFFIX)
            .getAbsolutePath();
    }

    private static MediaSegment toMediaSegment(VideoTrack track) {
        float startTime = track.getStartTime();
        float inPoint = track.getInPoint();
        float outPoint = track.getOutPoint();
        MediaSegment descriptor = new MediaSegment();
        // Seconds become microseconds: an inPoint of 1.5 gives 1500000.
        descriptor.inPoint = (long) (inPoint * 1000_000);
        descriptor.outPoint = (long) (outPoint * 1000_000);
        // Offset is how far into the timeline the clip starts, e.g. inPoint 2.0 and startTime 0.5
        // give 1500000.
        descriptor.offset = (long) ((inPoint - startTime) * 1000_000);
        descriptor.path = track.getPath();
        return descriptor;
    }

    private File dir;
    private File cacheDir;
    private DefaultTrackGroup rootTrack;
    private final DefaultTixelDocument doc;
    private int videoEncodeQuality;
    private int audioSampleRate;
    /**
     * Transient, so the cached job and its segments are left out of Java serialization of this
     * object.
     */
    private transient Single<VideoTrack> snapshotVideoJob;
    private transient MediaSegment[] snapshotSegments;
}
