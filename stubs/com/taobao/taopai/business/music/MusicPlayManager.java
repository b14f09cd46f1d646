package com.taobao.taopai.business.music;

/**
 * Stand-in for the video SDK's shared music preview player: one SimpleMusicPlayer for the music
 * screens; its callbacks reach the current listener with the list position being played.
 */
public class MusicPlayManager implements IAudioPlayListener {
    private static final MusicPlayManager INSTANCE = new MusicPlayManager();

    private final SimpleMusicPlayer player = new SimpleMusicPlayer(this);
    private IAudioPlayListener listener;
    private int position = -1;

    public static MusicPlayManager getInstance() {
        return INSTANCE;
    }

    public void setAudioPlayListener(IAudioPlayListener listener) {
        this.listener = listener;
    }

    public void playAudio(String path, boolean loop, int position) {
        this.position = position;
        player.playAudio(path, loop);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void resetVideo() {
        player.reset();
        audioReset(position);
    }

    @Override
    public void audioPrepared(int ignored) {
        if (listener != null) {
            listener.audioPrepared(position);
        }
    }

    @Override
    public void audioPlay(int ignored) {
        if (listener != null) {
            listener.audioPlay(position);
        }
    }

    @Override
    public void audioReset(int ignored) {
        if (listener != null) {
            listener.audioReset(position);
        }
    }

    @Override
    public void audioComplete(int ignored) {
        if (listener != null) {
            listener.audioComplete(position);
        }
    }

    @Override
    public void audioReleased(int ignored) {
        if (listener != null) {
            listener.audioReleased(position);
        }
    }
}
