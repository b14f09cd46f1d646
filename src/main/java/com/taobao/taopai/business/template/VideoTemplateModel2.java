/*
 * Loads an MLT template in the background, pulls out its replaceable video clips, lets callers
 * fill each slot with a chosen video, and rebuilds one animation timeline from the clips in order.
 * loadData hands the parsed document to setData inside the loader callback, and only then notifies
 * the client with an error code (0 on success, 1 on an empty or missing document). userVideoList
 * is the shared state that every other method reads by index, so the index-based calls depend on a
 * finished load.
 */
package com.taobao.taopai.business.template;

import android.content.Context;
import android.support.annotation.NonNull;

import com.taobao.taopai.business.project.AnimationParameterSet;
import com.taobao.taopai.business.project.AssetProvider;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.template.mlt.MLTDocumentElement;
import com.taobao.taopai.business.template.mlt.MLTProducer;
import com.taobao.taopai.business.template.mlt.impl.ParameterizedItemFinder;
import com.taobao.taopai.business.template.mlt.impl.VideoClip;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class VideoTemplateModel2 extends VideoTemplateModel {

	@NonNull
	private static final VideoClip[] EMPTY_USER_VIDEO_ARRAY = new VideoClip[0];

	private VideoClip[] userVideoList = EMPTY_USER_VIDEO_ARRAY;

	public VideoTemplateModel2(Context context, @NonNull Client client, Project project) {
		super(context, client, project);
	}

	@Override
	public void loadData() {
		TemplateLoader loader = new TemplateLoader(getDataPath());

		loader.readModel2Async(new Consumer<MLTDocumentElement>() {
			@Override
			public void accept(MLTDocumentElement value) {
				// setData runs inside the callback, so the clip list is already replaced when the
				// client hears about the load.
				int err = setData(value);
				VideoTemplateModel2.this.client.onLoadFinish(VideoTemplateModel2.this, err);
			}
		});
	}

	private int setData(MLTDocumentElement value) {
		int err = 0;
		// Reset first so that a failed load leaves an empty list rather than clips from an earlier
		// template.
		userVideoList = EMPTY_USER_VIDEO_ARRAY;

		if (value == null || 0 == value.mlt.length) {
			err = 1;
		}
		else {
			// The last producer in the document is the root of the walk.
			MLTProducer root = value.mlt[value.mlt.length - 1];
			AssetProvider provider = new AssetProvider(context.getAssets());
			ParameterizedItemFinder finder = new ParameterizedItemFinder(provider);
			userVideoList = finder.find(value, root);
		}
		return err;
	}

	@Override
	public void setParameterizedVideo(int index, String videoPath, int width, int height, long durationMicros, String coverImage) {
		// The index must be below getParameterizedVideoCount(); there is no range check here.
		VideoClip uv = userVideoList[index];
		uv.video = videoPath;
		uv.videoWidth = width;
		uv.videoHeight = height;
		// Microseconds to seconds, e.g. 2_500_000 becomes 2.5f.
		uv.duration = durationMicros / 1_000_000f;
		uv.thumbnailURL = toURL(coverImage);
	}

	@Override
	public void setParameterizedVideoTag(int pos, String tag) {
		// getParameterizedVideo returns null past the end, so pos must be in range.
		getParameterizedVideo(pos).tag = tag;
	}

	@Override
	public int getParameterizedVideoCount() {
		return userVideoList.length;
	}

	@Override
	public VideoClip getParameterizedVideo(int ix) {
		return ix >= userVideoList.length ? null : userVideoList[ix];
	}

	@Override
	protected AnimationParameterSet[] getAnimationList() {
		ArrayList<AnimationParameterSet> list = new ArrayList<>();
		float inPoint = 0;
		// inPoint sums the durations of earlier clips, turning each clip-relative animation into a
		// whole-timeline one: with clips of 3 s and 2 s, an animation at 0.5–1.0 s in the second
		// clip becomes 3.5–4.0 s.
		for (VideoClip video : userVideoList) {
			AnimationParameterSet[] psList = video.getAnimationParameterSetList();
			for (int i = 0; i < psList.length; ++i) {
				AnimationParameterSet ps = psList[i];

				// Animations that start at or after the clip's end are dropped, and the rest are
				// clipped to its end: with duration 2 s, an animation at 1.5–3 s becomes 1.5–2 s.
				if (video.duration <= ps.in) {
					continue;
				}

				float out = Math.min(video.duration, ps.out);

				AnimationParameterSet ps1 = ps.mutate(
						ps.in + inPoint,
						out + inPoint);
				list.add(ps1);
			}
			inPoint += video.duration;
		}
		return list.toArray(AnimationParameterSet.EMPTY_ARRAY);
	}
}
