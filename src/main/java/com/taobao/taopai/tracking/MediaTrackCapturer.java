/*
 * Holds one Project and converts it to a MediaTrack on each recordFunctionInfo call, which
 * TixelMission attaches to every tracking record.
 */
package com.taobao.taopai.tracking;

import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.project.MediaTrackConverter;
import com.taobao.taopai.business.project.Project;

public class MediaTrackCapturer {

    private Project mProject;

    public MediaTrackCapturer(Project project) {
        mProject = project;
    }

    public MediaTrack recordFunctionInfo() {
        return MediaTrackConverter.convertToMediaTrack(mProject);
    }
}
