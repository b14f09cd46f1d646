package tb;

/** Hears the editor session's player states and data changes, for the parts of the editor that take an EditorManager. */
public interface EditorListener extends EditorEventListener {
}
