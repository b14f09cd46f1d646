package tb;

import com.taobao.taopai.business.media.VideoThumbnailer;

/** The frames of the edited video for the editor's timelines: the taopai video thumbnailer. */
public class Thumbnailer extends VideoThumbnailer {
}
