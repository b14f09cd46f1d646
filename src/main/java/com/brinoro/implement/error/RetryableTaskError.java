package com.brinoro.implement.error;

import com.brinoro.export.TaskError;

/**
 * Why an action failed, as the session reports it to its listeners; the session may run the
 * action again.
 */
public class RetryableTaskError extends TaskError {

    public RetryableTaskError(String code, String subcode, String info) {
        super(code, subcode, info);
    }
}
