/*
 * Keeps a SeekBar in step with the volume of one AudioManager stream. The constructor sizes the
 * bar to the stream's maximum and shows the current level, and each later progress change is
 * written back as the new volume. Each AudioManager call is wrapped so that a failure is logged
 * and falls back to 0 instead of throwing.
 */
package com.taobao.taopai.business.edit;

import android.media.AudioManager;
import android.widget.SeekBar;

import tb.Logger;

public class AudioVolumeBinding implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "AudioVolume";

    private final SeekBar seekBar;

    private final AudioManager audioManager;

    private final int streamType;

    public AudioVolumeBinding(SeekBar seekBar, AudioManager audioManager, int streamType) {
        this.seekBar = seekBar;
        this.audioManager = audioManager;
        this.streamType = streamType;
        int max;
        try {
            max = audioManager.getStreamMaxVolume(streamType);
        } catch (Exception e) {
            Logger.e(TAG, "", e);
            max = 0;
        }
        seekBar.setMax(max);
        doUpdateProgress();
        // The listener is registered last so that the initial setProgress above does not echo back
        // into setStreamVolume.
        seekBar.setOnSeekBarChangeListener(this);
    }

    private void doUpdateProgress() {
        int progress;
        try {
            progress = audioManager.getStreamVolume(streamType);
        } catch (Exception e) {
            Logger.e(TAG, "", e);
            progress = 0;
        }
        seekBar.setProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            audioManager.setStreamVolume(streamType, progress, 0);
        } catch (Exception e) {
            Logger.e(TAG, "", e);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
