/*
 * Empty interface: no constants, methods or supertypes are declared here.
 */
package com.allemex.businessimpl.constants;

public interface RouterParamConstants$DialogShare {
}
