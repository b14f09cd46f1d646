/*
 * Wraps a native cursor handle and forwards each read and move to the DbManager singleton, which
 * pairs the handle with its engine handle. A handle of 0 marks a cursor that is closed or was
 * never opened; every method checks it first and returns a fixed default instead of calling native
 * code.
 */
package org.tensorflow.contrib.tmall.sqlite;

import android.util.Log;

public class CursorImpl implements Cursor {
    /**
     * Zero means no live native cursor; close() resets it to 0 so later calls fall back to the
     * defaults.
     */
    private long nativeCursorHandle = 0;

    public CursorImpl(long nativeCursorHandle) {
        this.nativeCursorHandle = nativeCursorHandle;
    }

    @Override
    public void close() {
        // A second close only logs a warning, so the native cursor is never freed twice through
        // this object.
        if (nativeCursorHandle == 0) {
            Log.w(Database.TAG, "this Cursor had been closed");
            return;
        }
        DbManager.getInstance().nativeCursorClose(nativeCursorHandle);
        nativeCursorHandle = 0;
    }

    @Override
    public int getColumnCount() {
        if (nativeCursorHandle == 0) {
            return 0;
        }
        return DbManager.getInstance().nativeCursorGetColumnCount(nativeCursorHandle);
    }

    @Override
    public int getColumnIndex(String columnName) {
        if (nativeCursorHandle == 0) {
            return -1;
        }
        return DbManager.getInstance().nativeCursorGetColumnIndex(nativeCursorHandle, columnName);
    }

    @Override
    public int getCount() {
        if (nativeCursorHandle == 0) {
            return 0;
        }
        return DbManager.getInstance().nativeCursorGetCount(nativeCursorHandle);
    }

    @Override
    public float getFloat(int index) {
        if (nativeCursorHandle == 0) {
            return 0;
        }
        return DbManager.getInstance().nativeCursorGetFloat(nativeCursorHandle, index);
    }

    @Override
    public int getInt(int index) {
        if (nativeCursorHandle == 0) {
            return 0;
        }
        return DbManager.getInstance().nativeCursorGetInt(nativeCursorHandle, index);
    }

    @Override
    public long getLong(int index) {
        if (nativeCursorHandle == 0) {
            return 0;
        }
        return DbManager.getInstance().nativeCursorGetLong(nativeCursorHandle, index);
    }

    @Override
    public String getString(int index) {
        if (nativeCursorHandle == 0) {
            // A closed cursor yields an empty string rather than null.
            return "";
        }
        return DbManager.getInstance().nativeCursorGetString(nativeCursorHandle, index);
    }

    @Override
    public boolean moveToNext() {
        if (nativeCursorHandle == 0) {
            // Returning false lets a while (moveToNext()) loop end at once on a closed cursor.
            return false;
        }
        return DbManager.getInstance().nativeCursorMoveToNext(nativeCursorHandle);
    }
}
