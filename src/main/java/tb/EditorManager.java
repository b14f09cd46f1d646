package tb;

/** The editing session as the label, music and filter parts of the editor see it: the session with its decoration editor. */
public class EditorManager extends EditorModule {
    private final DecorationEditor decorationEditor = new DecorationEditor();

    public EditorManager(VideoEditor videoEditor) {
        super(videoEditor);
    }

    public DecorationEditor getDecorationEditor() {
        return decorationEditor;
    }

    public void addEditorListener(EditorListener listener) {
        addEventListener(listener);
    }

    public void removeEditorListener(EditorListener listener) {
        removeEventListener(listener);
    }
}
