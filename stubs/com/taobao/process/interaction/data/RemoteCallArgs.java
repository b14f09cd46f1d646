/**
 * Stand-in for the process-interaction library's RemoteCallArgs: which extension interface and
 * method another process calls (argument types by class name) and with what arguments.
 */
package com.taobao.process.interaction.data;

public class RemoteCallArgs {
    private final String className;
    private final String methodName;
    private final String[] argTypes;
    private final Object[] args;

    public RemoteCallArgs(String className, String methodName, String[] argTypes, Object[] args) {
        this.className = className;
        this.methodName = methodName;
        this.argTypes = argTypes;
        this.args = args;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public String[] getArgTypes() {
        return argTypes;
    }

    public Object[] getArgs() {
        return args;
    }
}
