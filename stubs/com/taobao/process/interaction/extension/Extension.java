/**
 * Stand-in for the process-interaction library's Extension: marks an implementation that the
 * library's extension manager hands calls to.
 */
package com.taobao.process.interaction.extension;

public interface Extension {
}
