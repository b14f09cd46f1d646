/*
 * Builds the special-effect panel: a thumbnail timeline with an overlay of effect tracks, plus a
 * list of three effects. Pressing an effect applies an in-progress track that runs from the
 * playback position to the end of the video. Releasing it applies a finished track from the
 * pressed position to the current one, and lastS carries the start point between the two
 * callbacks. Editor events move the timeline with playback and redraw the tracks when effect data
 * changes, while scrolling the timeline pauses and seeks the player. The listener is registered in
 * onViewCreated and removed in onDestroyView.
 */
package com.taobao.taopai.container.edit.impl.modules.effect;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.view.SpaceItemDecoration;
import com.taobao.taopai.container.edit.module.show.fragment.EditorFragment;
import com.taobao.tixel.dom.v1.EffectTrack;

import tb.EditorEventListener;
import tb.EditorModule;
import tb.EffectEditor;
import tb.EffectItem;
import tb.EffectItemViewHolder;
import tb.EffectListAdapter;
import tb.EffectTrackVisualizer;
import tb.PlayerController;
import tb.Thumbnailer;
import tb.TimelineAdapter;
import tb.VideoEditor;

/**
 * All editor fields are assigned in onViewCreated and stay null before it, so the callbacks below
 * assume the view has been created.
 */
public final class EffectPanelFragment extends EditorFragment<EffectModule> {
    private EffectListAdapter mEffectListAdapter;

    private EffectTrackVisualizer mEffectTrackVisualizer;

    private TimelineAdapter mTimelineAdapter;

    private EffectEditor mEffectEditor;

    private VideoEditor mVideoEditor;

    private PlayerController mPlayerController;

    private Thumbnailer mThumbnailer;

    private EditorEventListener mEditorEventListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout-root's layout_* attributes are ignored and the container
        // decides the size.
        return inflater.inflate(R.layout.ly_effect_panel, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditorModule editorModule = mEditorModule.getEditorModule();
        mEditorEventListener = new EditorEventListener() {
            @Override
            public void onPlayStateChanged(String state, Object extra) {
                switch (state) {
                    case "state_player_video_progress": {
                        // The progress extra is expected to be an Integer in milliseconds, for
                        // example 2500 becomes 2.5 seconds on the timeline.
                        int msec = (Integer) extra;
                        float sec = msec / 1000.0F;
                        mTimelineAdapter.setCurrentTime(sec);
                    }
                    break;
                }
            }

            @Override
            public void onEditorDataChanged(String type) {
                switch (type) {
                    // An effect data change redraws the overlay tracks as well as the committed
                    // tracks, because a press or release can change either one.
                    case "state_data_speffectchange"://特效
                        onEffectTrackOverlayChanged();
                        onEffectTrackChanged();
                        break;
                }
            }
        };
        editorModule.addEventListener(mEditorEventListener);

        mEffectEditor = editorModule.getEffectEditor();
        mVideoEditor = editorModule.getVideoEditor();
        mPlayerController = editorModule.getPlayerController();


        EffectItem[] effects = getEffectList(getContext());

        mThumbnailer = mVideoEditor.getThumbnailer();
        mTimelineAdapter = new TimelineAdapter(getContext(), mThumbnailer);
        // The timeline works in seconds, so the millisecond duration is divided by 1000, for
        // example 10000 ms gives 10.0.
        mTimelineAdapter.setDuration(mVideoEditor.getDuration() / 1000.0F);

        mEffectTrackVisualizer = new EffectTrackVisualizer(mTimelineAdapter);
        mEffectListAdapter = new EffectListAdapter(effects, new EffectItemViewHolder.EffectSelectionListener() {
            @Override
            public void onEffectPressed(EffectItem effect) {
                // A press applies a provisional track marked inProgress, so the effect is shown
                // while the finger is down.
                EffectEditor.Change change = new EffectEditor.Change();
                change.type = "type_speffect";
                change.inProgress = true;

                EffectTrack track = mEffectEditor.createEffectTrack();
                track.setEffect(effect.id);
                // The track starts at the playback position and is open to the end, for example
                // position 3000 ms with duration 10000 ms gives 3.0 to 10.0 seconds.
                track.setInPoint(mPlayerController.getCurrentPosition() / 1000.0F);
                track.setOutPoint(mPlayerController.getDuration() / 1000.0F);

                change.track = track;
                mEffectEditor.applyChange(change);
                // The in-point is kept so that the release can reuse the same start after playback
                // has moved on.
                lastS = track.getInPoint();
            }

            @Override
            public void onEffectReleased(EffectItem effect) {
                EffectEditor.Change change = new EffectEditor.Change();
                change.type = "type_speffect";
                // The release applies a final change of the same type, with inProgress set to
                // false.
                change.inProgress = false;

                EffectTrack track = mEffectEditor.createEffectTrack();
                track.setEffect(effect.id);
                track.setInPoint(lastS);
                // The track closes at the playback position at release time, for example pressed
                // at 3.0 and released at 5.5 gives a 3.0 to 5.5 second track.
                track.setOutPoint(mPlayerController.getCurrentPosition() / 1000.0F);

                change.track = track;
                mEffectEditor.applyChange(change);
            }

            @Override
            public void onUndo() {
                // Undo is limited to changes of the effect type, so other kinds of edit are left
                // alone.
                mEffectEditor.undo("type_speffect");
            }
        });

        mEffectTrackVisualizer.setEffects(effects, 240);

        RecyclerView timeworkRecyclerView = (RecyclerView) view.findViewById(R.id.rv_timeline);
        timeworkRecyclerView.setAdapter(mTimelineAdapter);
        timeworkRecyclerView.addItemDecoration(new SpaceItemDecoration());
        // The visualizer is added after the spacing decoration, so it draws its tracks over the
        // timeline thumbnails.
        timeworkRecyclerView.addItemDecoration(mEffectTrackVisualizer);

        timeworkRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {

                        // When scrolling stops, the player is moved to the timeline time, for
                        // example 4.2 seconds seeks to 4200 ms.
                        float sec = mTimelineAdapter.getCurrentTime();
                        mPlayerController.seekTo(Math.round(sec * 1000.0F));
                    }
                    break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: {
                        // Playback pauses as soon as the user starts dragging, so progress events
                        // do not move the timeline under the finger.
                        mPlayerController.pause();
                    }
                    break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only horizontal movement during a user drag seeks the player. Fling and settle
                // movement is skipped, and the final position is sought when the list becomes
                // idle.
                if (dx != 0) {
                    switch (recyclerView.getScrollState()) {
                        case RecyclerView.SCROLL_STATE_DRAGGING: {
                            float sec = mTimelineAdapter.getCurrentTime();
                            mPlayerController.seekTo(Math.round(sec * 1000.0F));
                        }
                        break;
                    }
                }
            }
        });

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_effect_list);
        rv.setHasFixedSize(true);
        rv.setAdapter(mEffectListAdapter);

        // Draws any tracks that already exist, because no data-change event fires for them when
        // the panel opens.
        onEffectTrackOverlayChanged();
        onEffectTrackChanged();
    }

    @Override
    public void onDestroyView() {
        // The null check and reset keep a second call from removing the listener again.
        if (mEditorEventListener != null) {
            mEditorModule.getEditorModule().removeEventListener(mEditorEventListener);
            mEditorEventListener = null;
        }
        super.onDestroyView();
    }

    /**
     * In-point in seconds of the most recent effect press. It is read by the release callback.
     */
    private float lastS;

    protected void onEffectTrackOverlayChanged() {
        // The track times are scaled against the player duration converted to seconds.
        mEffectTrackVisualizer.setOverlayTracks(mEffectEditor.getOverlayTracks(), mPlayerController.getDuration() / 1000.0F);
    }

    protected void onEffectTrackChanged() {
        mEffectTrackVisualizer.setTracks(mEffectEditor.getTracks(), mPlayerController.getDuration() / 1000.0F);
    }

    /**
     * The order of the array sets the order of the list, and each id is the value passed to
     * setEffect on the tracks it creates.
     */
    static final EffectItem[] getEffectList(Context context) {
        return new EffectItem[]{
                newEffect(context, 401, R.drawable.taopai_ic_effect_soulstuff, R.string.taopai_effect_soulstuff, R.color.taopai_effect_soulstuff),
                newEffect(context, 402, R.drawable.taopai_ic_effect_jitter, R.string.taopai_effect_jitter, R.color.taopai_effect_jitter),
                newEffect(context, 403, R.drawable.taopai_ic_effect_graffiti, R.string.taopai_effect_graffiti, R.color.taopai_effect_graffiti)
        };
    }

    private static EffectItem newEffect(Context context, int id, @DrawableRes int iconResourceId, @StringRes int nameResourceId, @ColorRes int color) {
        Resources resources = context.getResources();
        EffectItem item = new EffectItem();
        item.id = id;
        // The color resource is resolved to an int here, so the item holds the color value and not
        // the resource id.
        item.color = resources.getColor(color);
        item.name = resources.getString(nameResourceId);
        item.icon = iconResourceId;
        return item;
    }
}
