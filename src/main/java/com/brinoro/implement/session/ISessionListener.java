/*
 * Declares the callbacks through which an uploader session reports an action's lifecycle: start,
 * progress, pause, resume, cancellation, success with a response, or failure with a
 * RetryableTaskError.
 */
package com.brinoro.implement.session;

import com.brinoro.implement.action.IActionRequest;
import com.brinoro.implement.action.IActionResponse;
import com.brinoro.implement.error.RetryableTaskError;

public interface ISessionListener {

    /**
     * Every callback receives the session that raised it, so one listener can be registered with
     * several sessions.
     */
    void onActionProgress(IUploaderSession session, IActionRequest request, int progress);

    void onActionStarted(IUploaderSession session, IActionRequest request);

    void onActionPaused(IUploaderSession session, IActionRequest request);

    void onActionResumed(IUploaderSession session, IActionRequest request);

    void onActionCancelled(IUploaderSession session, IActionRequest request);

    void onActionSucceeded(IUploaderSession session, IActionRequest request, IActionResponse response);

    void onActionFailed(IUploaderSession session, IActionRequest request, RetryableTaskError error);
}
