/** Stand-in for the OSGi framework's Bundle interface, as the Atlas bundle framework uses it: a bundle known by its location. */
package org.osgi.framework;

public interface Bundle {
    String getLocation();
}
