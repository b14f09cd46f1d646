/*
 * Describes a record layout within a byte buffer: a stride per record and a list of accessors,
 * each with a semantic id, an optional name, a type, a count and a byte offset within the record.
 * The Builder collects accessors in order. The constructor flattens them into an int array of four
 * ints per accessor, holding semantic, type, count and offset, plus a parallel array of names;
 * ResourceView uses both for lookups by semantic.
 */
package com.taobao.taopai.stage.content;

import android.support.annotation.NonNull;

import java.util.ArrayList;

public class ResourceLayout {

    private final int[] icache;

    private final String[] scache;

    public int[] getIntegerCache() {
        return icache;
    }

    public String[] getStringCache() {
        return scache;
    }

    public int getStride() {
        return stride;
    }

    private final int stride;

    private final Accessor[] accessorList;

    ResourceLayout(Builder builder) {
        stride = builder.stride;
        final ArrayList<Accessor> list = builder.list;
        final int n = list.size();
        accessorList = list.toArray(new Accessor[0]);
        // Accessor i occupies ilist[4i..4i+3]; for example, the second accessor fills indices 4 to
        // 7.
        final int[] ilist = new int[n * 4];
        final String[] slist = new String[n];
        for (int i = 0; i < n; i++) {
            Accessor accessor = list.get(i);
            slist[i] = accessor.name;
            final int ioffset = i * 4;
            ilist[ioffset + 0] = accessor.semantic;
            ilist[ioffset + 2] = accessor.count;
            ilist[ioffset + 1] = accessor.type;
            ilist[ioffset + 3] = accessor.offset;
        }
        scache = slist;
        icache = ilist;
    }

    // <editor-fold defaultstate="collapsed" desc=" Builder ">
    public static class Builder {
        int stride;

        final ArrayList<Accessor> list = new ArrayList<Accessor>();

        public Builder setStride(int stride) {
            this.stride = stride;
            return this;
        }

        /**
         * Accessors keep insertion order, and that position becomes the id that
         * findAccessorBySemantic returns.
         */
        public Builder add(int semantic, String name, int type, int count, int offset) {
            Accessor accessor = new Accessor();
            accessor.semantic = semantic;
            accessor.name = name;
            accessor.type = type;
            accessor.count = count;
            accessor.offset = offset;
            list.add(accessor);
            return this;
        }

        public Builder add4i(int semantic, int offset) {
            // Each typed helper records type 0 and no name; only add2fv sets the count to
            // something other than 1.
            return add(semantic, null, 0, 1, offset);
        }

        public Builder add1i(int semantic, int offset) {
            return add(semantic, null, 0, 1, offset);
        }

        public Builder add1f(int semantic, int offset) {
            return add(semantic, null, 0, 1, offset);
        }

        public Builder add2fv(int semantic, int n, int offset) {
            return add(semantic, null, 0, n, offset);
        }

        public Builder add3f(int semantic, int offset) {
            return add(semantic, null, 0, 1, offset);
        }

        public ResourceLayout get() {
            // The constructor copies the list into arrays, so adding to the builder afterwards
            // does not change a layout already built.
            return new ResourceLayout(this);
        }
    }// </editor-fold>

    static final class Accessor {
        public int semantic;

        public String name;

        public int type;

        public int count;

        public int offset;
    }

    static int getOffset(int[] storage, int index) {
        // The offset is the fourth int in the accessor's group of four.
        return storage[index * 4 + 3];
    }

    static int findAccessorBySemantic(@NonNull int[] storage, int semantic) {
        // Linear scan in which the first match wins among duplicates and -1 means not found; with
        // storage {272, 0, 106, 0, ...}, semantic 272 yields id 0.
        for (int index = 0, count = storage.length / 4; index < count; index++) {
            int offset = index * 4 + 0;
            if (semantic == storage[offset]) {
                return index;
            }
        }
        return -1;
    }
}
