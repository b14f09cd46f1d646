package tb;

/**
 * The screen that hosts the editor's modules: it opens a session for each group that shows.
 */
public interface EditorHost {

    ModuleSession createSession();
}
