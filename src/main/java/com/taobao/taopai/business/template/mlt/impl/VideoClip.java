/*
 * One replaceable video slot in a template. It links to its producer and playlist and holds its
 * default slot on the timeline in seconds, the sample resource path and the user's video once set.
 * Its animations have in/out times relative to the slot's start.
 */
package com.taobao.taopai.business.template.mlt.impl;

import com.taobao.taopai.business.project.AnimationParameterSet;
import com.taobao.taopai.business.template.AnimationTemplateModel;
import com.taobao.taopai.business.template.ParameterizedVideo;
import com.taobao.taopai.business.template.mlt.MLTBasicProducerElement;
import com.taobao.taopai.business.template.mlt.MLTPlaylistElement;

public class VideoClip implements ParameterizedVideo {
	public MLTBasicProducerElement targetProducer;
	public MLTPlaylistElement targetPlaylist;
	public float duration; // video duration, in seconds
	public float defaultInPoint, defaultDuration; // video source segment location
	public int videoWidth, videoHeight;
	public String resourceVideo, video, thumbnailURL;
	public AnimationTemplateModel animationList[];
	public AnimationParameterSet animationParameterSetList[];

	public String tag;

	@Override
	public String getSamplePath() {
		return resourceVideo;
	}

	@Override
	public String getPath() {
		return video;
	}

	@Override
	public float getDuration() {
		// Before a user video is set, the duration comes from the producer's in/out frames at a
		// fixed 25 fps, e.g. in 0 and out 75 give 3.0 s, whatever the document's frame rate.
		return video != null ? duration : (targetProducer.out - targetProducer.in) / 25f;
	}

	@Override
	public String getDescription() {
		// Requires targetPlaylist, which is set only when the clip sat directly inside a playlist.
		return targetPlaylist.getDescription();
	}

	@Override
	public int getWidth() {
		return videoWidth;
	}

	@Override
	public int getHeight() {
		return videoHeight;
	}

	@Override
	public String getTag() {
		return tag;
	}

	@Override
	public String getTitle() {
		// The title is the same value as the tag.
		return tag;
	}

	@Override
	public AnimationTemplateModel[] getAnimationList() {
		return animationList;
	}

	@Override
	public AnimationParameterSet[] getAnimationParameterSetList() {
		return animationParameterSetList;
	}
}
