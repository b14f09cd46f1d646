/*
 * Declares the control surface of an uploader session: submitting, replacing and cancelling action
 * requests, registering listeners for their events, and releasing the session.
 */
package com.brinoro.implement.session;

import androidx.annotation.NonNull;

import com.brinoro.implement.action.IActionRequest;

public interface IUploaderSession {

    void replaceAction(@NonNull IActionRequest oldAction, @NonNull IActionRequest newAction, boolean pause);

    void cancelAction(@NonNull IActionRequest action, boolean mayInterruptIfRunning);

    void addListener(ISessionListener listener);

    void submitAction(@NonNull IActionRequest action);

    void release();
}
