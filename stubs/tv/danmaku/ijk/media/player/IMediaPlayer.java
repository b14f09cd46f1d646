package tv.danmaku.ijk.media.player;

/** Stand-in for the ijkplayer media player interface: the player callbacks its users listen to. */
public interface IMediaPlayer {

    /** Info codes of onInfo: the player stalls to fill its buffer, and plays on. */
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }
}
