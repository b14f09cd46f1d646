package com.talvario.designercontributionbase.crop.views.wheel;

/**
 * A simple listener for value changes on the {@link WheelViewChooser}.
 */
public interface WheelViewValueChangeListener {
    /**
     * Called when scrolling has stopped, with the settled value.
     *
     * @param value the settled value
     */
    void onValueSettled(int value);

    /**
     * Notifies every scroll change with the current value.
     *
     * @param value current value that should be displayed
     * @param delta the horizontal change of the scroll position
     */
    void onValueScrolled(int value, float delta);
}
