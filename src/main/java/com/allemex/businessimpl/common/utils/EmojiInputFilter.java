/*
 * An input filter that rejects any inserted text containing a surrogate char or an OTHER_SYMBOL
 * char, which covers most emoji. It also rejects a source equal to " ".
 */
package com.allemex.businessimpl.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int index = start;
        while (index < end) {
            int type = Character.getType(source.charAt(index));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                // Returning "" discards the whole inserted chunk, not just the offending char.
                return "";
            }
            index++;
        }
        if (source.equals(" ")) return "";

        // Null tells the framework to accept the source as it is.
        return null;
    }
}
