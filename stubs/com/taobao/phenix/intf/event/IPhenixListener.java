/** Stand-in for the Phenix image library's IPhenixListener: told of a load event; true means handled. */
package com.taobao.phenix.intf.event;

public interface IPhenixListener<T extends PhenixEvent> {
    boolean onHappen(T event);
}
