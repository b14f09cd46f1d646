/** Stand-in for the on-device SQLite bridge's Cursor interface: the row reader that Database.query hands back (CursorImpl is the first commit's own implementation). */
package org.tensorflow.contrib.tmall.sqlite;

public interface Cursor {
    void close();

    int getColumnCount();

    int getColumnIndex(String columnName);

    int getCount();

    float getFloat(int index);

    int getInt(int index);

    long getLong(int index);

    String getString(int index);

    boolean moveToNext();
}
