/*
 * Walks an MLT producer tree to list its video clips with their start times, durations and
 * animation parameters, and to pick up the audio track and the face and table filters it contains.
 * find resets all state, seeds a ProducerInfo for the root and lets the visitor recurse. Each
 * container pushes a ProducerInfo for each child onto the stack, visits the child and pops it.
 * Playlists lay children end to end, tractors run them in parallel from the same start, and leaf
 * video producers turn the current timing into a VideoClip. Timing is kept in frames and converted
 * to seconds with the document frame rate.
 */
package com.taobao.taopai.business.template.mlt.impl;

import android.support.annotation.NonNull;

import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.project.AnimationParameterSet;
import com.taobao.taopai.business.project.AssetProvider;
import com.taobao.taopai.business.template.AnimationTemplateModel;
import com.taobao.taopai.business.template.mlt.MLTAnimationFilterElement;
import com.taobao.taopai.business.template.mlt.MLTBasicProducerElement;
import com.taobao.taopai.business.template.mlt.MLTBlankElement;
import com.taobao.taopai.business.template.mlt.MLTDocumentElement;
import com.taobao.taopai.business.template.mlt.MLTFilter;
import com.taobao.taopai.business.template.mlt.MLTGLFaceFilterElement;
import com.taobao.taopai.business.template.mlt.MLTGLTableFilterElement;
import com.taobao.taopai.business.template.mlt.MLTMediaType;
import com.taobao.taopai.business.template.mlt.MLTPlaylistElement;
import com.taobao.taopai.business.template.mlt.MLTPlaylistEntryElement;
import com.taobao.taopai.business.template.mlt.MLTProducer;
import com.taobao.taopai.business.template.mlt.MLTTrackElement;
import com.taobao.taopai.business.template.mlt.MLTTractorElement;
import com.taobao.taopai.logging.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Stack;

public class ParameterizedItemFinder extends AbstractMLTVisitor {

	/**
	 * Holds the ancestors of current; push and pop keep it paired with each nested visit.
	 */
	private final Stack<ProducerInfo> stack = new Stack<>();
	private ProducerInfo current;
	private final ArrayList<VideoClip> clips = new ArrayList<>();
	private MLTGLTableFilterElement mGLTableFilterElement;
	private MLTGLFaceFilterElement pasterElement;
	private float frameRate;

	private MLTDocumentElement doc;
	private final AssetProvider assets;
	private MediaTrack.AudioTrack audioTrack;

	public ParameterizedItemFinder(AssetProvider assets) {
		this.assets = assets;
	}

	public MLTGLTableFilterElement getGLTableFilterElement() {
		return mGLTableFilterElement;
	}

	public MLTGLFaceFilterElement getPasterElement() {
		return pasterElement;
	}

	/**
	 * Clears the audio track and filters left by any earlier call, so the getters reflect only the
	 * latest call. Clips come back sorted by start time in seconds, so a clip at 2.0 s follows one
	 * at 0.5 s whatever the visit order.
	 */
	public VideoClip[] find(MLTDocumentElement doc, MLTProducer root) {
		this.doc = doc;
		frameRate = doc.frameRate;
		stack.clear();
		clips.clear();
		audioTrack = null;
		pasterElement = null;
		mGLTableFilterElement = null;
		current = new ProducerInfo();
		current.self = root;

		root.accept(this);

		VideoClip[] result = clips.toArray(new VideoClip[0]);
		Arrays.sort(result, new Comparator<VideoClip>() {
			@Override
			public int compare(VideoClip l, VideoClip r) {
				final float diff = l.defaultInPoint - r.defaultInPoint;
				return 0 == diff ? 0 : (diff < 0 ? -1 : 1);
			}
		});
		return result;
	}

	public MediaTrack.AudioTrack getAudioTrack() {
		return audioTrack;
	}

	/**
	 * Timing of one producer in frames: inOffset is its start in the whole timeline, duration is
	 * filled in by its visit, and animationOffset is the frame that animation filter in/out points
	 * count from.
	 */
	static class ProducerInfo {
		float inOffset;
		float duration;
		float animationOffset;

		MLTProducer self;
		ArrayList<MLTAnimationFilterElement> animations;
		public ProducerInfo parent;

		public float getOutOffset() {
			return this.inOffset + this.duration;
		}
	}

	private ProducerInfo push(MLTProducer self) {
		ProducerInfo parent = current;
		stack.push(current);
		current = new ProducerInfo();
		current.parent = parent;
		current.self = self;
		return current;
	}

	/**
	 * With inheritInOffset the child starts where its parent starts, as tractor tracks do.
	 */
	private ProducerInfo push(MLTProducer self, boolean inheritInOffset) {
		ProducerInfo info = push(self);
		if (inheritInOffset) {
			info.inOffset = info.parent.inOffset;
		}
		return info;
	}

	private void pop() {
		current = stack.pop();
	}

	private float getTime(float frame) {
		return frame / frameRate;
	}

	@Override
	public void visit(MLTGLFaceFilterElement filter) {
		this.pasterElement = filter;
	}

	@Override
	public void visit(MLTGLTableFilterElement filter) {
		this.mGLTableFilterElement = filter;
	}

	@Override
	public void visit(MLTBasicProducerElement producer) {
		// If several audio producers appear, the last one visited wins.
		if (MLTMediaType.audio == producer.getMediaType()) {
			audioTrack = new MediaTrack.AudioTrack();
			audioTrack.audioTypeId = producer.attr.type;
			audioTrack.tid = producer.attr.resourceId;
		}
		if (MLTMediaType.video == producer.getMediaType()) {
			current.duration = producer.getDuration();
			VideoClip clip = new VideoClip();
			// Frames become seconds: at a frame rate of 30, an inOffset of 60 gives an in point of
			// 2.0.
			clip.defaultInPoint = getTime(current.inOffset);
			clip.defaultDuration = getTime(current.duration);

			clip.targetProducer = producer;
			clip.resourceVideo = doc.resolvePath(producer.getResource());

			MLTProducer parent = getParentProducer();
			// Set only when the producer is a direct child of a playlist. visit(MLTTrackElement)
			// replaces the track's self with its inner producer, which is what lets a playlist
			// under a track be recognised here.
			if (parent instanceof MLTPlaylistElement) {
				clip.targetPlaylist = (MLTPlaylistElement) parent;
				clip.tag = clip.targetPlaylist.getTag();
			}

			fillAnimationList(clip);
			clips.add(clip);
		}
	}

	@NonNull
	private void fillAnimationList(final VideoClip clip) {
		if (current.animations == null) {
			clip.animationParameterSetList = AnimationParameterSet.EMPTY_ARRAY;
			clip.animationList = AnimationTemplateModel.EMPTY_ARRAY;
		} else {
			List<MLTAnimationFilterElement> animations = current.animations;

			ArrayList<AnimationParameterSet> list = new ArrayList<>();
			ArrayList<AnimationTemplateModel> modelList = new ArrayList<>();
			// A template that fails to load is logged and skipped for both lists, so animationList
			// and animationParameterSetList stay the same length and aligned.
			for (MLTAnimationFilterElement item : animations) {
				String id = item.getAnimationID();
				AnimationTemplateModel model;
				try {
					model = assets.loadAnimationTemplateByID(id);
				} catch (Exception e) {
					Log.e("MLT", "failed to load animation: " + id, e);
					continue;
				}

				modelList.add(model);

				AnimationParameterSet ps = model.createParameterSet(item.getParameters());

				// convert animation in/out point to relative timestamp
				ps.in = (item.in + current.animationOffset) / frameRate - clip.defaultInPoint;
				// The out point is converted the same way. For example, item.out 75 with an
				// animationOffset of 30 at 30 fps and a clip starting at 1.0 s gives 105 / 30 -
				// 1.0 = 2.5 s.
				ps.out = (item.out + current.animationOffset) / frameRate - clip.defaultInPoint;

				list.add(ps);
			}

			clip.animationList = modelList.toArray(AnimationTemplateModel.EMPTY_ARRAY);
			clip.animationParameterSetList = list.toArray(AnimationParameterSet.EMPTY_ARRAY);
		}
	}

	private MLTProducer getParentProducer() {
		return current.parent == null ? null : current.parent.self;
	}

	@Override
	public void visit(MLTPlaylistElement producer) {
		ProducerInfo info = current;

		// Each child starts where the previous one ended: getOutOffset is the playlist's inOffset
		// plus the duration summed so far, so after a 90-frame clip at offset 0 the next child
		// starts at frame 90.
		for (MLTProducer child : producer.list) {
			ProducerInfo n = push(child);

			n.inOffset = info.getOutOffset();
			// Animation filters on the playlist's track 0 apply to every child and count from the
			// playlist's start. Without any, children inherit the enclosing animations and their
			// offset.
			ArrayList<MLTAnimationFilterElement> list = MLTUtil.findAnimationFilterByTrack(0, MLTAnimationFilterElement.class, producer.filter);
			if (list.isEmpty()) {
				n.animations = info.animations;
				n.animationOffset = info.animationOffset;
			} else {
				n.animations = list;
				n.animationOffset = info.inOffset;
			}

			child.accept(this);

			pop();

			info.duration += n.duration;
		}
	}

	@Override
	public void visit(MLTPlaylistEntryElement producer) {
		// Nothing is pushed here: the entry's producer shares the ProducerInfo the playlist pushed
		// for the entry.
		producer.producer.accept(this);
	}

	@Override
	public void visit(MLTBlankElement producer) {
		// A blank contributes only its length, which moves the start of the next playlist child
		// later.
		current.duration = producer.length;
	}

	@Override
	public void visit(MLTTrackElement producer) {
		current.self = producer.producer;
		producer.producer.accept(this);
	}

	@Override
	public void visit(MLTTractorElement producer) {
		MLTProducer[] children = producer.multitrack;
		MLTFilter[] filters = producer.filter;
		ProducerInfo self = current;
		float duration = 0;
		int i;
		// Tracks overlap in time. Each starts at the tractor's inOffset and takes the animation
		// filters addressed to its own track index, and the tractor lasts as long as its longest
		// track.
		for (i = 0; i < children.length; ++i) {
			MLTProducer child = children[i];

			ProducerInfo info = push(child, true);
			info.animations = MLTUtil.findAnimationFilterByTrack(i, MLTAnimationFilterElement.class, filters);
			info.animationOffset = self.inOffset;

			children[i].accept(this);

			duration = Math.max(duration, info.duration);

			pop();
		}

		// Filters are visited after the tracks, so a face or table filter on a tractor replaces
		// one found deeper in its tracks.
		for (i = 0; i < filters.length; ++i) {
			filters[i].accept(this);
		}

		self.duration = duration;
	}


}
