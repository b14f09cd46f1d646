package tb;

/**
 * What an image viewer screen lets its page parts ask of it.
 */
public interface ImageViewerDelegate {

    /**
     * Removes the post on show from the viewer.
     */
    void deleteCurrentPost();
}
