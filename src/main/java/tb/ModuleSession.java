package tb;

/**
 * The editing session that the components of one editor group share while the group is open.
 */
public interface ModuleSession {

    void pause();

    void destroy();
}
