package com.taobao.android.alinnkit.posture;

/**
 * Stand-in for the on-device inference kit's pose match result: its score (an int[]: the score,
 * then the joints as x,y pairs), as the matcher set it.
 */
public class PostureMatchResult {
    private Object score;

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
    }
}
