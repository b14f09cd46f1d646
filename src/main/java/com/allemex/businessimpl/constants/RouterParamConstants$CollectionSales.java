/*
 * Empty interface: it declares no constants, methods or supertypes.
 */
package com.allemex.businessimpl.constants;

public interface RouterParamConstants$CollectionSales {
}
