/*
 * Unchecked exception whose message names the expected thread and the current thread, each by id
 * and name.
 */
package com.taobao.taopai.exception;

public class CalledFromWrongThreadException extends RuntimeException {
    public CalledFromWrongThreadException() {
        super();
    }

    public CalledFromWrongThreadException(Thread calledFromThread) {
        super(createMessage(calledFromThread));
    }

    private static String createMessage(Thread calledFromThread) {
        Thread current = Thread.currentThread();
        // The argument is shown as Expected, and the thread running the constructor as Actual.
        return String.format("Expected: Thread[%d, %s], Actual: Thread[%d, %s]",
                calledFromThread.getId(), calledFromThread.getName(),
                current.getId(), current.getName());
    }
}
