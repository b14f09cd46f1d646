/*
 * Describes one cached resource of length bytes as an ordered list of fragments, each with a
 * start, a data end (end) and a reserved limit. getFragment locates the fragment holding an offset
 * and may split it, so lookups also reshape the list. hasData and findDataEnd answer whether
 * downloaded bytes run contiguously from a position. parseFragments and serializeFragments move
 * the list to and from a comma-separated string.
 */
package com.taobao.taobaoavsdk.spancache.library.file;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class SpanMeta {

    public static final int FRAGMENT_STEP = 2;
    /**
     * An offset less than this (64 MiB) past a fragment's data end continues that fragment instead
     * of starting a new one at the offset.
     */
    public static final int FRAGMENT_HEAD_MINIMUM_SIZE = 64 * 1024 * 1024;
    /**
     * Room (2 MiB) given to a fragment newly carved out by a split.
     */
    public static final int FRAGMENT_EXPECTED_SIZE = 2 * 1024 * 1024;
    /**
     * splitFragmentReverseHead only cuts fragments whose remaining() exceeds this (3 MiB).
     */
    public static final int FRAGMENT_EXPECTED_SPLIT_SIZE = 3 * 1024 * 1024;


    /**
     * Static and shared by all instances; each new SpanMeta copies its current value into
     * sequence.
     */
    public static int initialSequence = 1;

    public String cacheKey;
    public int length;
    public int downloaded;
    public int sequence;
    public SpanMetaStatus status;
    /**
     * Kept sorted by start, with each fragment's limit equal to the next fragment's start and the
     * last limit equal to length.
     */
    public List<SpanFragment> fragments;

    //初始化MetaInfo
    public SpanMeta() {
        fragments = new LinkedList<>();
        sequence = initialSequence;
    }


    //在指定位置断片
    private SpanFragment splitFragmentAt(SpanFragment fragment, int position) {

        // If the position is out of the fragment range, return null;
        if (position < fragment.start || position >= fragment.limit) return null;

        // If the position is close enough to the data end of the fragment,
        // the fragment is split at its data end instead of at the position.
        if (position < (fragment.end + FRAGMENT_HEAD_MINIMUM_SIZE))
            return splitFragmentReverseHead(fragment);

        // Example: fragment start 0, end 1,000,000, limit 100,000,000, position 80,000,000; this
        // exceeds 1,000,000 + 67,108,864, so the split yields [0, end 1,000,000, limit
        // 80,000,000], an empty fragment at 80,000,000 limited to 82,097,152, and a third one up
        // to 100,000,000.
        return splitFragment(fragment, position);
    }

    private SpanFragment splitFragment(SpanFragment fragment, int position) {

        int current = fragments.indexOf(fragment);

        SpanFragment first = new SpanFragment();
        first.start = fragment.start;
        // Keeps the first piece's data end inside its new limit.
        first.end = Math.min(fragment.end, position);
        first.limit = position;

        SpanFragment second = new SpanFragment();
        second.start = position;
        second.end = position;
        if ((fragment.limit - position) > FRAGMENT_EXPECTED_SIZE) {
            second.limit = second.start + FRAGMENT_EXPECTED_SIZE;
            SpanFragment third = new SpanFragment();
            third.start = second.limit;
            third.end = third.start;
            third.limit = fragment.limit;
            fragments.add(current, third);
        } else {
            second.limit = fragment.limit;
        }
        // Inserting at the same index in reverse order leaves first, second and third in order
        // right before the old fragment, which is then removed.
        fragments.add(current, second);
        fragments.add(current, first);
        fragments.remove(fragment);
        return second;
    }

    /**
     * Keeps the written data in the first piece but limits it to 2 MiB past its end, giving the
     * rest to a new empty fragment. Example: end 10 MiB, limit 20 MiB gives a first limit of 12
     * MiB and a second piece from 12 MiB to 20 MiB. A fragment with too little room is returned
     * unchanged.
     */
    private SpanFragment splitFragmentReverseHead(SpanFragment fragment) {
        int current = fragments.indexOf(fragment);
        try {
            if (fragment.remaining() > FRAGMENT_EXPECTED_SPLIT_SIZE) {
                SpanFragment first = new SpanFragment();
                first.start = fragment.start;
                first.end = fragment.end;
                first.limit = fragment.end + FRAGMENT_EXPECTED_SIZE;

                SpanFragment second = new SpanFragment();
                second.start = fragment.end + FRAGMENT_EXPECTED_SIZE;
                second.end = second.start;
                second.limit = fragment.limit;

                fragments.add(current, second);
                fragments.add(current, first);
                fragments.remove(fragment);
                return first;
            } else {
                return fragment;
            }
        } catch (Exception e) {
            Log.e("AVSDK", "SpanMeta splitFragmentReverseHead " + e);
        }
        return null;
    }

    /**
     * Only ever sets COMPLETE; a mismatch leaves the status as it was.
     */
    public void updateStatus() {
        // try to refresh the status.
        if (this.downloaded == this.length)
            status = SpanMetaStatus.COMPLETE;
    }


    public String serializeFragments() {
        if (fragments.size() == 0) return "";
        StringBuilder builder = new StringBuilder();
        builder.append(fragments.get(0).formatRange());
        for (int i = 1; i < fragments.size(); i++) {
            builder.append(",").append(fragments.get(i).formatRange());
        }
        String result = builder.toString();
        int count = fragments.size();
        return result;
    }


    //通过 offset 获取断片
    public SpanFragment getFragment(int offset) {
        SpanFragment selectFragement = null;
        try {
            if (fragments.size() == 0) {
                initFragments();
                SpanFragment fragment = fragments.get(0);
                return splitFragmentAt(fragment, offset);
            } else {
                for (int i = 0; i < fragments.size(); i++) {
                    SpanFragment fragment = fragments.get(i);
                    if (offset >= fragment.start && offset < fragment.limit) {
                        return splitFragmentAt(fragment, offset);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("AVSDK", "SpanMeta getFragment " + e);
        }
        return selectFragement;
    }

    //通过 offset 获取数据片
    //[end,limit]
    public boolean getAvailableRange(int offset, int[] range) {

        // A null result gives a negative index and false; range needs at least two slots.
        SpanFragment fragment = getFragment(offset);
        int i = fragments.indexOf(fragment);
        if (i < 0) return false;

        // Find the first fragment from here on that still has free space.
        while (i < fragments.size()) {
            fragment = fragments.get(i);
            if (fragment != null && fragment.remaining() > 0) break;
            i++;
        }

        // After the loop, no fragment with free space was found,
        // report failure.
        if (i == fragments.size()) return false;

        // Otherwise, we update the range.
        range[0] = fragment.end;
        range[1] = fragment.limit;
        return true;
    }

    // Find the data end.
    public int findDataEnd(int position) {

        int result = position;
        for (int i = 0; i < fragments.size(); i++) {
            SpanFragment fragment = fragments.get(i);
            if (fragment.start <= result && fragment.end > result) {
                result = fragment.end;
            }
        }

        return result;
    }


    /**
     * Example with data ranges (0,100), (100,150), (200,300): hasData(50, 80) takes 50 bytes from
     * the first and the rest from the adjoining second, giving true. hasData(50, 150) still needs
     * 50 bytes after 150, but the next range starts at 200, giving false.
     */
    public boolean hasData(int position, int length) {
        try {
            boolean contentHit = false;
            long remaining = length;
            long lastEnd = -1;
            for (int i = 0; i < fragments.size(); i++) {
                long nowStart = fragments.get(i).start;
                long nowEnd = fragments.get(i).end;
                if (!contentHit && position >= nowStart && position < nowEnd) {
                    long available = nowEnd - position;
                    if (available >= remaining) {
                        return true;
                    }
                    remaining -= available;
                    lastEnd = nowEnd;
                    contentHit = true;
                } else if (contentHit) {
                    // The following data has to be contiguous.
                    if ((nowStart - lastEnd) != 0) {
                        return false;
                    }
                    remaining -= nowEnd - nowStart;
                    if (remaining <= 0) {
                        return true;
                    }
                    lastEnd = nowEnd;
                }
            }
        } catch (NumberFormatException e) {
            Log.e("AVSDK", "SpanMeta hasData error: " + e);
        }
        return false;
    }

    public void initFragments() {
        fragments = new LinkedList<>();
        SpanFragment fragment = new SpanFragment();
        // The single fragment's limit spans the whole resource, so the first lookup can split
        // anywhere in it.
        fragment.limit = this.length;
        fragments.add(fragment);
    }


    public boolean isComplete() {
        return status.isComplete();
    }

    //fragments format  num0(fragment0.start),num1(fragment0.end),num2(fragment1.start),num3(fragment1.end)......
    public void parseFragments(String fragmentsString) {
        // Parsed fragments are appended to the current list, and any bad number clears the whole
        // list.
        if (fragmentsString == null || fragmentsString.isEmpty()) return;
        String[] strings = fragmentsString.split(",");
        try {
            for (int i = 0; i < strings.length; i += 2) {
                SpanFragment fragment = new SpanFragment();
                fragment.start = Integer.valueOf(strings[i]);
                fragment.end = Integer.valueOf(strings[i + 1]);
                fragments.add(fragment);
            }
        } catch (NumberFormatException e) {
            Log.e("AVSDK", " SpanMeta parseFragment NumberFormatException " + e);
            fragments.clear();
        }

        if (fragments.size() == 0) return;

        // fix the last one.
        SpanFragment fragment = fragments.get(fragments.size() - 1);
        // Limits are rebuilt from the back. Example: "0,100,500,600" with length 1000 gives [0,
        // 100, limit 500] and [500, 600, limit 1000].
        fragment.limit = this.length;
        int limit = fragment.start;
        for (int i = fragments.size() - 2; i >= 0; i--) {
            fragment = fragments.get(i);
            fragment.limit = limit;
            limit = fragment.start;
        }
    }


}
