/** Stand-in for the CC component framework's IComponent: a component that answers the actions called on its name. */
package com.billy.cc.core.component;

public interface IComponent {
    /** The name callers address this component by. */
    String getName();

    /**
     * Handles cc. Returns true when the answer comes later through CC.sendCCResult, false when it
     * was sent already (a call left without an answer then fails).
     */
    boolean onCall(CC cc);
}
