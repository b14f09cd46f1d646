/*
 * Each piece keeps its text and optional color, size and style; nothing is spanned until build,
 * which appends the pieces in order and spans each over its own range. Example: get().append("Hi
 * ").setTextIsBold().append("there").setTextColor(c) builds "Hi there" with bold over 0 to 3 and
 * color c over 3 to 8.
 */
package com.valrinor.hsdesigncore.utils.span;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds styled text piece by piece: append starts a piece, and each setter styles the piece
 * appended last (a setter called before any append styles an empty piece, so it shows nowhere).
 * build puts the text on the TextView and returns it.
 */
public class SpanBuild {

    private static final int NO_COLOR = 0;

    private static class Piece {
        final CharSequence text;
        /**
         * hasColor, not the value, decides whether a color span is set, so color 0 still applies
         * once set.
         */
        int color = NO_COLOR;
        boolean hasColor;
        /**
         * -1 marks no size or no style; any value from 0 up, Typeface.NORMAL included, is applied.
         */
        int size = -1;
        boolean sizeIsDip;
        int style = -1;

        Piece(CharSequence text) {
            this.text = text;
        }
    }

    private final List<Piece> pieces = new ArrayList<>();

    private SpanBuild() {
        // This empty first piece keeps last() from ever seeing an empty list.
        pieces.add(new Piece(""));
    }

    public static SpanBuild get() {
        return new SpanBuild();
    }

    private Piece last() {
        return pieces.get(pieces.size() - 1);
    }

    public SpanBuild append(CharSequence text) {
        // A null text becomes an empty piece, so the setters that follow it style nothing.
        pieces.add(new Piece(text == null ? "" : text));
        return this;
    }

    public SpanBuild setTextColor(int color) {
        Piece piece = last();
        piece.color = color;
        piece.hasColor = true;
        return this;
    }

    /** Text size of the last piece, in dp when dip is true, else in pixels. */
    public SpanBuild setTextSize(int size, boolean dip) {
        Piece piece = last();
        piece.size = size;
        piece.sizeIsDip = dip;
        return this;
    }

    public SpanBuild setTextIsNormal() {
        last().style = Typeface.NORMAL;
        return this;
    }

    public SpanBuild setTextIsBold() {
        last().style = Typeface.BOLD;
        return this;
    }

    public SpanBuild setTextIsBoldItalic() {
        last().style = Typeface.BOLD_ITALIC;
        return this;
    }

    public SpannableStringBuilder build() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : pieces) {
            int start = builder.length();
            builder.append(piece.text);
            int end = builder.length();
            // Empty pieces are skipped, since a span over no characters would show nothing.
            if (start == end) {
                continue;
            }
            if (piece.hasColor) {
                // Exclusive at both ends, so text inserted later at a piece's edge does not take
                // its style.
                builder.setSpan(new ForegroundColorSpan(piece.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (piece.size >= 0) {
                builder.setSpan(new AbsoluteSizeSpan(piece.size, piece.sizeIsDip), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (piece.style >= 0) {
                builder.setSpan(new StyleSpan(piece.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * A null TextView only skips setting the text; the styled text is still returned.
     */
    public SpannableStringBuilder build(TextView textView) {
        SpannableStringBuilder text = build();
        if (textView != null) {
            textView.setText(text);
        }
        return text;
    }
}
