/*
 * Builds a MediaTrack summary of a Project by turning each kind of edit into track entries: video
 * segments, the audio track, stickers, filter, effects, captions, face template and beauty
 * settings. convertToMediaTrack calls one converter per kind in a fixed order and passes each
 * result to addTracks or addTrack. Converters return null or an empty list when the project has
 * nothing of that kind. Video times are turned from milliseconds into seconds, while sticker,
 * effect and caption times are copied unchanged. The audio converter writes file size and sample
 * rate onto the object returned by project.getAudioTrack().
 */
package com.taobao.taopai.business.project;

import android.text.TextUtils;

import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.TPVideo;
import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.business.bean.BeautyTrack;
import com.taobao.taopai.business.bean.CaptionTrack;
import com.taobao.taopai.business.bean.EffectTrack;
import com.taobao.taopai.business.bean.FaceTrack;
import com.taobao.taopai.business.bean.FilterTrack;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.bean.StickerTrack;
import com.taobao.taopai.business.bean.Track;
import com.taobao.taopai.business.bean.VideoTrack;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.beautysticker.json.StickerRes1;
import com.taobao.taopai.business.common.model.EffectSetting;
import com.taobao.taopai.business.project.json.EffectNode1;
import com.taobao.taopai.business.request.paster.PasterItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaTrackConverter {
    /**
     * The call order sets the order of entries in the result; the video, audio, filter, face and
     * beauty converters can return null, and that null is passed straight to addTracks or
     * addTrack.
     */
    public static MediaTrack convertToMediaTrack(Project project) {
        MediaTrack mediaTrack = new MediaTrack();
        mediaTrack.addTracks(convertToVideoTrack(project));
        mediaTrack.addTrack(convertToAudioTrack(project));
        mediaTrack.addTracks(convertToStickerTrack(project));
        mediaTrack.addTrack(convertToFilterTrack(project));
        mediaTrack.addTracks(convertToEffectTrack(project));
        mediaTrack.addTracks(convertToCaptionTrack(project));
        mediaTrack.addTrack(convertToFaceTrack(project));
        mediaTrack.addTrack(convertToBeautyTrack(project));
        return mediaTrack;
    }

    private static List<Track> convertToVideoTrack(Project project) {
        TPEditVideoInfo tpEditVideoInfo = project.getTPEditVideoInfo();
        List<Track> videoTracks = null;
        // Returns null, not an empty list, when there is no edit info or no video; otherwise there
        // is one VideoTrack per TPVideo, in list order.
        if (tpEditVideoInfo != null && tpEditVideoInfo.videos != null && !tpEditVideoInfo.videos.isEmpty()) {
            videoTracks = new ArrayList<>();
            for (TPVideo video : tpEditVideoInfo.videos) {
                VideoTrack videoTrack = new VideoTrack();
                // startTime and endTime are divided by 1000, so 1500 becomes 1.5; info.in/out and
                // start/end get the same two values.
                videoTrack.info.in = (float) video.startTime * 1.0f / 1000;
                videoTrack.info.out = (float) video.endTime * 1.0f / 1000;
                videoTrack.start = (float) video.startTime * 1.0f / 1000;
                videoTrack.end = (float) video.endTime * 1.0f / 1000;
                // Every video gets the project's output size, not the size of its own file.
                videoTrack.info.width = project.getWidth();
                videoTrack.info.height = project.getHeight();
                videoTrack.info.duration = (float) video.duration() * 1.0f / 1000;
                try {
                    // A null localPath makes the File constructor throw, and the catch leaves
                    // fileSize unset but still keeps the track; a path to a missing file gives a
                    // length of 0.
                    videoTrack.info.fileSize = new File(video.localPath).length();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                videoTracks.add(videoTrack);
            }
        }
        return videoTracks;
    }

    private static MediaTrack.AudioTrack convertToAudioTrack(Project project) {
        MediaTrack.AudioTrack audioTrack = project.getAudioTrack();
        // A null or empty tid means no audio was chosen, so no audio track is reported.
        if (TextUtils.isEmpty(audioTrack.tid)) {
            audioTrack = null;
        } else {
            try {
                audioTrack.info.fileSize = new File(audioTrack.filePath).length();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The sample rate is stored in info as a decimal string, so 44100 becomes "44100".
            audioTrack.info.sampleRate = String.valueOf(audioTrack.sampleRate);
        }
        return audioTrack;
    }

    private static List<Track> convertToStickerTrack(Project project) {
        EffectSetting effectSetting = project.getEffectSetting();
        // The result is never null, only empty. Sources are tried in priority: a project sticker
        // resource gives one track; otherwise the beauty paster, or failing that the selected
        // paster, gives one track; only when both are null does every paster in the list become a
        // track.
        List<Track> stickerTracks = new ArrayList<>();
        StickerRes1 stickerRes = project.getStickerRes();
        if (stickerRes != null) {
            StickerTrack stickerTrack = new StickerTrack();
            // The numeric resource id becomes a string tid, and this path sets no start or end.
            stickerTrack.tid = String.valueOf(stickerRes.id);
            stickerTrack.name = stickerRes.name;
            stickerTracks.add(stickerTrack);
        } else {
            PasterItemBean beautyPasterBean = effectSetting.beautyPasterBean;
            if (beautyPasterBean == null) {
                beautyPasterBean = effectSetting.mPasterItemBean;
            }
            if (beautyPasterBean != null) {
                StickerTrack stickerTrack = new StickerTrack();
                stickerTrack.tid = beautyPasterBean.tid;
                stickerTrack.name = beautyPasterBean.name;
                // Slice times are copied as they are, with no unit change.
                stickerTrack.start = beautyPasterBean.videoSliceStart;
                stickerTrack.end = beautyPasterBean.videoSliceEnd;
                stickerTracks.add(stickerTrack);
            } else {
                List<PasterItemBean> pasterItemBeans = effectSetting.pasterItemBeanList;
                if (pasterItemBeans != null) {
                    for (PasterItemBean pasterItemBean : pasterItemBeans) {
                        StickerTrack stickerTrack = new StickerTrack();
                        stickerTrack.tid = pasterItemBean.tid;
                        stickerTrack.name = pasterItemBean.name;
                        stickerTrack.start = pasterItemBean.videoSliceStart;
                        stickerTrack.end = pasterItemBean.videoSliceEnd;
                        stickerTracks.add(stickerTrack);
                    }
                }
            }
        }
        return stickerTracks;
    }

    private static Track convertToFilterTrack(Project project) {
        EffectSetting effectSetting = project.getEffectSetting();
        FilterRes1 filterRes = effectSetting.filterRes;
        FilterTrack filterTrack = null;
        // Returns null when no filter resource is set.
        if (filterRes != null) {
            filterTrack = new FilterTrack();
            filterTrack.tid = filterRes.tid;
            filterTrack.name = filterRes.name;
        }
        return filterTrack;
    }

    private static List<Track> convertToEffectTrack(Project project) {
        EffectNode1[] effectTracks = project.getEffectTrack();
        List<Track> effectNodes = new ArrayList<>();
        if (effectTracks != null && effectTracks.length != 0) {
            for (EffectNode1 effectNode : effectTracks) {
                EffectTrack effectTrack = new EffectTrack();
                // The effect value, as a string, serves as both tid and name; the span is the
                // node's in and out points.
                effectTrack.tid = effectTrack.name = String.valueOf(effectNode.effect);
                effectTrack.start = effectNode.inPoint;
                effectTrack.end = effectNode.outPoint;
                effectNodes.add(effectTrack);
            }
        }
        return effectNodes;
    }

    private static List<Track> convertToCaptionTrack(Project project) {
        List<Track> captionTracks = new ArrayList<>();
        ArrayList<FontModel> fontModels = project.getFontModels();
        if (fontModels != null) {
            for (FontModel fontModel : fontModels) {
                CaptionTrack captionTrack = new CaptionTrack();
                captionTrack.name = fontModel.text;
                // The raw stamps, not startStamp/endStamp, give the caption's span.
                captionTrack.start = fontModel.startRawStamp;
                captionTrack.end = fontModel.endRawStamp;
                captionTracks.add(captionTrack);
            }
        }
        return captionTracks;
    }

    private static Track convertToFaceTrack(Project project) {
        SimpleFaceInfo faceInfo = project.getFaceInfo();
        FaceTrack faceTrack = null;
        // Null face info gives a null track; otherwise only the template id and name are carried
        // over.
        if (faceInfo != null) {
            faceTrack = new FaceTrack();
            faceTrack.tid = faceInfo.templateID;
            faceTrack.name = faceInfo.name;
        }
        return faceTrack;
    }

    private static Track convertToBeautyTrack(Project project) {
        BeautyData beautyData = project.getBeautyData();
        BeautyTrack beautyTrack = null;
        // Null beauty data gives a null track; otherwise the three beauty fields are copied.
        if (beautyData != null) {
            beautyTrack = new BeautyTrack();
            beautyTrack.skinBeauty = beautyData.skinBeauty;
            beautyTrack.skinType = beautyData.skinType;
            beautyTrack.whitenTeeth = beautyData.whitenTeeth;
        }
        return beautyTrack;
    }
}
