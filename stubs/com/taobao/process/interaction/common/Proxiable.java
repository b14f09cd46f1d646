/**
 * Stand-in for the process-interaction library's Proxiable: marks an interface whose
 * implementation PRProxy keeps.
 */
package com.taobao.process.interaction.common;

public interface Proxiable {
}
