/**
 * Stand-in for the host app framework's Pinyin: a name's short pinyin, the first letter of each Chinese
 * character's reading (found by where the character sorts among the first characters of each letter in the
 * Chinese collation, so rare characters may get a near letter); other characters are kept as they are.
 */
package com.taobao.tao.msgcenter.pinyin;

import java.text.Collator;
import java.util.Locale;

public class Pinyin {
    private static final String FIRSTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    public static String getSimplePinyin(String text) {
        if (text == null) {
            return "";
        }
        Collator collator = Collator.getInstance(Locale.CHINA);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (Character.UnicodeScript.of(ch) != Character.UnicodeScript.HAN) {
                out.append(ch);
                continue;
            }
            int k = FIRSTS.length() - 1;
            while (k >= 0 && collator.compare(String.valueOf(ch), String.valueOf(FIRSTS.charAt(k))) < 0) {
                k--;
            }
            out.append(k >= 0 ? LETTERS.charAt(k) : ch);
        }
        return out.toString();
    }
}
