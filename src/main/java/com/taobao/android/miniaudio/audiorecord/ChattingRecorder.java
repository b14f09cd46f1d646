/*
 * Records microphone audio to a file as AAC in an ADTS stream and reports loudness while
 * recording. Callers set an output file and optional listeners, then call startRecording, which
 * configures and prepares a MediaRecorder, starts it and begins a self-rescheduling volume poll on
 * a Handler. Each poll turns the recorder's peak amplitude into a decibel figure for the volume
 * listener, and an info event with code 800 notifies the end listener. stopRecording or
 * releaseRecorder tear the recorder down and clear the recording flag, which is set only after
 * start succeeds.
 */
package com.taobao.android.miniaudio.audiorecord;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class ChattingRecorder {

    public interface OnVolumeChangeListener {

        void onVolumeChanged(double volume);
    }

    OnRecorderEndListener recordEndListener;

    public interface OnRecorderEndListener {

        void onRecordEnd();
    }

    private MediaRecorder recorder;

    private File outputFile;

    private boolean recording = false;

    /**
     * new Handler() binds to the Looper of the thread that builds this object, so volume polls run
     * on that thread, and construction fails on a thread without a Looper.
     */
    private final Handler handler = new Handler();

    public OnVolumeChangeListener volumeChangeListener;

    private Runnable volumeRunnable = new Runnable() {

        @Override
        public void run() {
            pollVolume();
        }
    };

    /**
     * Divisor for the amplitude; at 1 the ratio is the raw amplitude, so the decibel figure is
     * measured against a peak of 1.
     */
    private int amplitudeReference = 1;

    private int pollIntervalMs = 100;

    public ChattingRecorder() {
        this.initialize();
    }

    private void initialize() {

    }

    private void pollVolume() {

        if (recorder != null) {
            try {
                // getMaxAmplitude returns the peak since the previous call, so each poll reports
                // the loudest sample of the last interval.
                final double amplitude = recorder.getMaxAmplitude();
                double ratio = amplitude / amplitudeReference;
                // 此处进行一下换算，将得到的分贝数作为 音量分贝数
                double volume = 0.0;
                // Only ratios above 1 are reported, since log10 of 1 or less gives zero or a
                // negative value; with reference 1, an amplitude of 1000 gives 20 * 3 = 60, and
                // silence gives no callback at all.
                if (ratio > 1) {
                    volume = 20 * Math.log10(ratio);

                    if (volumeChangeListener != null) {
                        volumeChangeListener.onVolumeChanged(volume);
                    }
                }
                // The poll reschedules itself every pollIntervalMs (100 ms). It ends only through
                // stopVolumePolling, stopRecording, or when a later run finds recorder null.
                handler.postDelayed(volumeRunnable, pollIntervalMs);
            } catch (Exception e) {
                // An exception here skips the postDelayed above, so the poll chain stops until the
                // next start.
                e.printStackTrace();
            }
        }
    }

    public void releaseRecorder() {

        if (recorder != null) {
            // The stop and release calls happen only while the recording flag is set; otherwise
            // the reference is just cleared. Queued polls are left in place and end when they find
            // the recorder null.
            if (recording) {
                try {
                    recorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                recorder.release();
            }
            recorder = null;
        }
        recording = false;
    }

    public void setOutputFile(File f) {

        outputFile = f;
    }

    public void setRecordEndListener(OnRecorderEndListener listener) {
        this.recordEndListener = listener;
    }

    public void setVolumeChangeListener(OnVolumeChangeListener listener) {

        this.volumeChangeListener = listener;
    }

    public void startRecording(int duration) {

        // Without an output file the call returns silently and recording stays false.
        if (outputFile == null) {
            return;
        }

        try {
            // An existing recorder is reused and configured again from the audio source on.
            if (recorder == null) {
                recorder = new MediaRecorder();
            }
            // MediaRecorder needs this order: source, output format, encoder and its settings,
            // output file, then prepare; calling them out of order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            //设置音频文件的格式和编码
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            if (Build.VERSION.SDK_INT >= 8) {

                //设置采样率为8000
                recorder.setAudioSamplingRate(8000);//SDK_INT >= 8

                //设置音频文件的编码位率
                recorder.setAudioEncodingBitRate(67000);//SDK_INT >= 8
            }
            recorder.setOutputFile(outputFile.getAbsolutePath());

            // duration is in seconds; 30 becomes a 30000 ms limit.
            recorder.setMaxDuration(duration * 1000);

            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {

                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    System.out.println("-------->播放结束了");
                    // Only info code 800 reaches the end listener; every other info event is just
                    // printed.
                    if (what == 800) {
                        if (recordEndListener != null) {
                            recordEndListener.onRecordEnd();
                        }
                    }
                }
            });

            recorder.prepare();

        } catch (IllegalStateException e) {
            // Any failure while configuring or preparing resets, releases and drops the recorder,
            // so the next start builds a new one. IllegalStateException is caught before the
            // RuntimeException branch because it is a subclass of it.
            if (recorder != null) {
                recorder.reset();
                recorder.release();
                recorder = null;
            }
            e.printStackTrace();
            return;
        } catch (IOException e) {
            if (recorder != null) {
                recorder.reset();
                recorder.release();
                recorder = null;
            }
            e.printStackTrace();
            return;
        } catch (RuntimeException e) {

            // This branch guards reset and release so an exception from them cannot escape; the
            // reference is cleared either way.
            try {
                if (recorder != null) {
                    recorder.reset();
                    recorder.release();
                }
            } catch (RuntimeException e2) {
                // ignored
            }

            recorder = null;
            e.printStackTrace();
            return;
        }
        try {
            if (recorder != null) {
                // Polling begins only after start returns; if start throws, no poll is posted and
                // the recorder is released.
                recorder.start();
                pollVolume();
            }
        } catch (RuntimeException e) {

            try {
                if (recorder != null) {
                    recorder.reset();
                    recorder.release();
                }
            } catch (RuntimeException e2) {
                // ignored
            }

            recorder = null;
            return;
        }

        // Reached only when start succeeded.
        recording = true;
    }

    /**
     * Pending polls are removed here, so a later start begins a single poll chain.
     */
    public void stopRecording() {

        stopVolumePolling();
        if (recorder != null) {
            try {
                // stop throws a RuntimeException when no audio data was recorded; release still
                // runs afterwards.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        recording = false;
    }

    public void stopVolumePolling() {
        // Removes every queued volume run; the recorder itself keeps recording.
        handler.removeCallbacks(volumeRunnable);
    }
}
