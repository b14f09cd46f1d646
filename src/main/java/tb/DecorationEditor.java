package tb;

import com.taobao.tixel.dom.v1.TextTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The decorations (text labels and the like, by type) laid over the edited video. */
public class DecorationEditor {

    /** One decoration: its type ("type_font") and its track. */
    public static class Decoration {
        public String type;
        public Object data;
    }

    private final HashMap<String, List<Decoration>> decorations = new HashMap<>();

    /** A new text label; the label panel's time bar gives it its time. */
    public TextTrack createTextTrack() {
        return new TextTrack();
    }

    /** Makes the saved decorations of the type ready for getDecorations; they are kept here, so there is nothing to read again. */
    public void load(String type, boolean reload) {
        list(type);
    }

    public List<Decoration> getDecorations(String type) {
        return decorations.get(type);
    }

    public void add(Decoration decoration) {
        list(decoration.type).add(decoration);
    }

    /** Removes the decoration of the same type and track. */
    public void remove(Decoration decoration) {
        List<Decoration> of = list(decoration.type);
        for (int i = 0; i < of.size(); i++) {
            if (of.get(i).data == decoration.data) {
                of.remove(i);
                return;
            }
        }
    }

    public void clear(String type) {
        list(type).clear();
    }

    private List<Decoration> list(String type) {
        List<Decoration> of = decorations.get(type);
        if (of == null) {
            of = new ArrayList<>();
            decorations.put(type, of);
        }
        return of;
    }
}
