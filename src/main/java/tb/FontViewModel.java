package tb;

import com.taobao.taopai.business.view.TPSingleTouchView;
import com.taobao.tixel.dom.v1.TextTrack;

/** A text label of the editor: its track and the view that shows it over the video. */
public class FontViewModel {
    public TextTrack track;
    public TPSingleTouchView view;
}
