/** Stand-in for TensorFlow's DataType: the element types a tensor holds. */
package org.tensorflow;

public enum DataType {
    FLOAT, DOUBLE, INT32, UINT8, INT64, STRING
}
