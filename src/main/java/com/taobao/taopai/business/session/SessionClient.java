/*
 * Holds the state of one session: its mission, the project being edited, shared Closeable
 * resources, statistics collectors and business info. Shared resources are looked up by type and
 * closed together in close. The project is built from an intent by initialize, or created empty on
 * demand by getProject. fillSessionData writes the project and the mission id and sequence into an
 * Intent or Bundle under the keys SessionBootstrap.getMission reads, carrying the mission to the
 * next screen.
 */
package com.taobao.taopai.business.session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.common.model.EffectSetting;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectLoader;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.tracking.FirstFrameRenderTracker;
import com.taobao.taopai.tracking.Mission;
import com.taobao.taopai.tracking.impl.FirstFrameRenderTrackerImpl;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class SessionClient implements Closeable {


    public Mission getMission() {
        return mission;
    }


    private Context context;
    /**
     * Add mission to discrete each publish session.
     */
    private final Mission mission;


    private SubMission subMission;
    /**
     * Kept in insertion order: getSharedInstance returns the first match and close closes them in
     * that order.
     */
    private final ArrayList<Closeable> sharedObjects = new ArrayList<>();


    public Context getContext(){ return context;}
    public SessionClient(Context context, Mission mission) {
        this.mission = mission;
        this.context = context;
        // Field initializers run before the constructor body, so mCompositorCollector already
        // exists here even though it is declared further down.
        mFrameRenderTracker = new FirstFrameRenderTrackerImpl(this);
        mCompositorCollector.setFrameRenderTracker(mFrameRenderTracker);
    }

    public SubMission getSubMission() {
        return subMission;
    }

    public void setSubMission(SubMission subMission) {
        this.subMission = subMission;
    }

    /**
     * There is no duplicate check. A second object of the same type is still closed, but
     * getSharedInstance returns the first one.
     */
    public void addSharedInstance(Closeable object) {
        sharedObjects.add(object);
    }

    @SuppressWarnings("unchecked")
    public <T extends Closeable> T getSharedInstance(Class<T> type) {
        for (Closeable object : sharedObjects) {
            // isInstance also matches subclasses; null is returned when nothing matches.
            if (type.isInstance(object)) {
                return type.cast(object);
            }
        }
        return null;
    }

    public void onStart() {
        // Each start bumps the mission sequence, so a later fillSessionData carries the higher
        // value.
        mission.increase();
    }

    public void onResume() {
        // Restarts first-frame render timing each time the screen resumes.
        mFrameRenderTracker.onStart();
    }

    public void onStop() {
    }

    @Override
    public void close() {
        for (Closeable object:sharedObjects) {
            try {
                object.close();
            } catch (IOException e) {
                Log.e("SessionClient","",e);
            }
        }
        // Clearing the list makes a second close do nothing.
        sharedObjects.clear();
    }


    private Project project;
    public void initialize(Intent intent){
        // Any of the three extras may be absent. A loader that returns null falls back to an empty
        // Project below.
        EffectSetting setting = (EffectSetting) intent.getSerializableExtra("taopai_effect_setting");
        MediaTrack.AudioTrack audioTrack = (MediaTrack.AudioTrack) intent.getSerializableExtra("taopai_audio_track");
        TPEditVideoInfo editVideoInfo = (TPEditVideoInfo) intent.getSerializableExtra("tp_edit_info");
        ProjectLoader loader = new ProjectLoader(setting, audioTrack, editVideoInfo);
        project = loader.loadNoThrow(false);
        if (project == null) {
            project = new Project();
        }
        if (editVideoInfo != null) {
            // The edit info is applied to the loaded or fallback project alike.
            project.mutate(editVideoInfo);
        }
    }

    public void initialize(){
        // Starts a fresh project and removes any clips it holds.
        project = new Project();
        project.deleteAllClips();
    }

    public void fillSessionData(Intent intent){
        // getProject creates a default project if none was initialized, so this never sees null.
        Project project = getProject();
        project.fillSessionData(intent);
        intent.putExtra("taopai-mission-id",mission.id);
        intent.putExtra("taopai-mission-seq",mission.getSequence());
    }


    public void fillSessionData(Bundle outState) {
        Project project = getProject();
        project.fillSessionData(outState);
        outState.putString("taopai-mission-id", mission.id);
        outState.putInt("taopai-mission-seq", mission.getSequence());
    }

    public Project getProject() {
        // Created lazily with all three arguments null when no initialize ran.
        if (project == null){
            project = new Project(null,null,null);
        }
        return project;
    }


    public boolean isBroken() {
        return false;
    }
    //-----------------------------------发布相关的UT-------------------------------

    private FaceDetectCollector mFaceDetectCollector = new FaceDetectCollector();

    private CompositorCollector mCompositorCollector = new CompositorCollector();

    private FirstFrameRenderTracker mFrameRenderTracker;

    public FaceDetectCollector getFaceDetectCollector() {
        return mFaceDetectCollector;
    }

    public CompositorCollector getCompositorCollector() {
        return mCompositorCollector;
    }

    //-----------------------------------业务信息-------------------------------

    private Map<String, String> mBizInfo;

    /**
     * The map is stored as given, not copied.
     */
    public void setBizInfo(Map<String, String> bizInfo){
        mBizInfo = bizInfo;
    }

    public Map<String, String> getBizInfo() {
        return mBizInfo;
    }
}
