/*
 * Computes per-face action bits in Java from face data in a ResourceView. One
 * SingleFaceActionDetector is kept per face index; the list grows to match the face count and
 * never shrinks. Each detector keeps frame counters and cached values between calls, so update is
 * expected once per frame with faces in a stable order. Head actions compare pitch or yaw sampled
 * a few frames apart, while facial actions compare distances between landmark points.
 * getFaceActionState returns the packed bits, which FaceActionDetector.hasBit can test.
 */
package com.taobao.taopai.stage.content;

import com.taobao.taopai.stage.util.FaceDataUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class FaceActionDetector0 {

    /**
     * Index i holds the state for face i; entries past the current count keep their last state.
     */
    private ArrayList<SingleFaceActionDetector> faceList = new ArrayList<>();

    static class SingleFaceActionDetector {

        /**
         * Frame counter for nod detection; flameCount1 serves turning right, flameCount2 turning
         * left and flameCount3 raising the head.
         */
        private int flameCount = 0;

        private int flameCount1 = 0;
        private int flameCount2 = 0;
        private int flameCount3 = 0;
        private float head_raise_pitch_cache = 0.0f;
        private float head_nod_pitch_cache = 0.0f;
        private float head_turn_left_yaw_cache = 0.0f;
        private float head_turn_right_yaw_cache = 0.0f;
        /**
         * Starting at MAX_VALUE makes the first eyebrow difference hugely negative, so the first
         * frame never reports a raised eyebrow.
         */
        private double left_eyebrow_dis = Double.MAX_VALUE;
        private double right_eyebrow_dis = Double.MAX_VALUE;
        /**
         * MIN_VALUE is the smallest positive double; for any positive first distance the blink
         * test fails, so the first frame never reports a blink.
         */
        private double left_eye_dis = Double.MIN_VALUE;
        private double right_eye_dis = Double.MIN_VALUE;
        int state;

        /**
         * Head actions compare samples taken within this five-frame cycle.
         */
        private int poco_head_action_refrence_frame_count = 5;

        private float poco_head_nod_threshold = 0.05f;
        private float poco_head_raise_threshold = 0.1f;
        private float poco_head_turn_left_threshold = 0.3f;
        private float poco_head_turn_right_threshold = 0.3f;
        private float poco_open_mouth_threshold = 3.5f;
        private float poco_tiaomei_threshold = 4.0f;
        private float poco_zhengyan_threshold = 3.0f;
        private float poco_zhayan_threshold = 0.065f;

        public float getDistance(ByteBuffer resource, int offsetInBuffer, int index1, int index2) {
            // Landmarks are stored as consecutive float (x, y) pairs of 8 bytes each, so point 84
            // is read at offset+672 and offset+676; absolute gets leave the buffer position
            // unchanged.
            float x1 = resource.getFloat(index1 * 8 + 0 + offsetInBuffer);
            float y1 = resource.getFloat(index1 * 8 + 4 + offsetInBuffer);
            float x2 = resource.getFloat(index2 * 8 + 0 + offsetInBuffer);
            float y2 = resource.getFloat(index2 * 8 + 4 + offsetInBuffer);
            float diffx = x1 - x2;
            float diffy = y1 - y2;
            return (float) Math.sqrt(diffx * diffx + diffy * diffy);
        }

        public boolean isOpenMouth(ByteBuffer resource, int offset) {
            double mouth_w = getDistance(resource, offset, 84, 90);
            double mouth_h = getDistance(resource, offset, 102, 98);
            // The mouth counts as open when width divided by height is at most 3.5: width 40 with
            // height 12 gives 3.33, which is open, while height 10 gives 4.0, which is closed. A
            // height of zero counts as closed and avoids a division by zero.
            return (mouth_h > 0 && (mouth_w / mouth_h <= poco_open_mouth_threshold));
        }

        public boolean isTiaoMei(ByteBuffer resource, int offset) {
            double l_eyebrow_dis = getDistance(resource, offset, 73, 35);
            double r_eyebrow_dis = getDistance(resource, offset, 76, 40);

            boolean ret = false;
            // Raised when either brow-to-eye distance has grown by more than 4.0 since the
            // previous call; the cached distances are updated on every call.
            if (l_eyebrow_dis - left_eyebrow_dis > poco_tiaomei_threshold
                    || r_eyebrow_dis - right_eyebrow_dis > poco_tiaomei_threshold) {
                ret = true;
            }
            left_eyebrow_dis = l_eyebrow_dis;
            right_eyebrow_dis = r_eyebrow_dis;
            return ret;
        }

        public boolean isZhayan(ByteBuffer resource, int offset) {
            double l_eye_dis = getDistance(resource, offset, 72, 73);
            double r_eye_dis = getDistance(resource, offset, 76, 75);
            // A blink is a drop of more than 6.5% of the old plus new eye height: previous 10 and
            // now 8 give -2 < -18*0.065 = -1.17, which is a blink. Returning early leaves the
            // cached heights unchanged, so the next frame compares against the height before the
            // blink.
            if (l_eye_dis - left_eye_dis < -(left_eye_dis + l_eye_dis) * poco_zhayan_threshold
                    || r_eye_dis - right_eye_dis < -(right_eye_dis + r_eye_dis) * poco_zhayan_threshold) {
                return true;
            }
            left_eye_dis = l_eye_dis;
            right_eye_dis = r_eye_dis;
            return false;
        }

        public boolean isOpenEye(ByteBuffer resource, int offset) {
            float standardLength = 50;
            float leye_dis_w = getDistance(resource, offset, 52, 55);
            float reye_dis_w = getDistance(resource, offset, 58, 61);
            if (leye_dis_w > 0 && reye_dis_w > 0) {
                double leye_dis_h = getDistance(resource, offset, 72, 73);
                double reye_dis_h = getDistance(resource, offset, 76, 75);
                // Eye height is normalized by eye width and scaled by 50, so height 3 with width
                // 40 gives 3.75 ≥ 3.0, which is open. Both eyes must pass, and a zero width
                // returns false.
                double l_w = standardLength * leye_dis_h / leye_dis_w;
                double r_w = standardLength * reye_dis_h / reye_dis_w;
                if (l_w >= poco_zhengyan_threshold && r_w >= poco_zhengyan_threshold) {
                    return true;
                }
            }
            return false;
        }

        public boolean isNodHead(float pitch) {

            boolean ret = false;
            // The counter wraps before it grows large; here the check comes before the increment.
            if (flameCount > 10000) {
                flameCount = 0;
            }
            float pre_pitch = head_nod_pitch_cache;
            float currentPitch = pitch;
            int reminder = flameCount % poco_head_action_refrence_frame_count;
            // Samples on every fifth call (counter 0, 5, 10 and so on). A cache of exactly zero
            // means no baseline yet: the value is stored and false is returned. A nod is a pitch
            // rise of at least 0.05 to a positive pitch; afterwards the cache and counter reset,
            // so the next call stores a fresh baseline.
            if (reminder == 0) {
                flameCount++;
                if (head_nod_pitch_cache == 0.0) {
                    head_nod_pitch_cache = currentPitch;
                    return false;
                } else {
                    head_nod_pitch_cache = currentPitch;
                    if (currentPitch - pre_pitch >= poco_head_nod_threshold && currentPitch > 0) {
                        ret = true;
                        head_nod_pitch_cache = 0.0f;
                        flameCount = 0;
                    }
                }
            } else {
                flameCount++;
            }
            return ret;
        }

        public boolean isRaisedHead(float pitch) {
            boolean ret = false;
            flameCount3++;
            if (flameCount3 > 10000) {
                flameCount3 = 0;
            }
            float pre_pitch = head_raise_pitch_cache;
            float currentPitch = pitch;
            // The counter is incremented first, so the baseline is stored at remainder 1 and
            // compared at remainder 4, three calls later. A raise is a pitch drop of at least 0.1,
            // and two exact zeros never trigger one.
            int reminder = flameCount3 % poco_head_action_refrence_frame_count;
            if (1 == reminder) {
                head_raise_pitch_cache = currentPitch;
            } else if (poco_head_action_refrence_frame_count - 1 == reminder) {
                if (pre_pitch == 0.0f && currentPitch == 0.0f) {
                    ret = false;
                } else {
                    if (pre_pitch - currentPitch >= poco_head_raise_threshold) {
                        ret = true;
                        head_raise_pitch_cache = 0.0f;
                    }
                }
            }
            return ret;
        }

        public boolean isTurnLeft(float yaw) {
            boolean ret = false;
            flameCount2++;
            if (flameCount2 > 10000) {
                flameCount2 = 0;
            }
            float pre_yaw = head_turn_left_yaw_cache;
            float currentYaw = yaw;
            int reminder = flameCount2 % poco_head_action_refrence_frame_count;
            // The baseline is stored at remainder 0 and compared at remainder 4, four calls later.
            // Turning left is a yaw drop of at least 0.3, and isTurnRight mirrors this for a yaw
            // rise.
            if (0 == reminder) {
                head_turn_left_yaw_cache = currentYaw;
            } else if (poco_head_action_refrence_frame_count - 1 == reminder) {
                if (pre_yaw == 0.0f && currentYaw == 0.0f) {
                    ret = false;
                } else {
                    if (pre_yaw - currentYaw >= poco_head_turn_left_threshold) {
                        head_turn_left_yaw_cache = 0.0f;
                        ret = true;
                    }
                }
            }
            return ret;
        }

        public boolean isTurnRight(float yaw) {
            boolean ret = false;
            flameCount1++;
            if (flameCount1 > 10000) {
                flameCount1 = 0;
            }
            float pre_yaw = head_turn_right_yaw_cache;
            float currentYaw = yaw;
            int reminder = flameCount1 % poco_head_action_refrence_frame_count;
            if (0 == reminder) {
                head_turn_right_yaw_cache = currentYaw;
            } else if (poco_head_action_refrence_frame_count - 1 == reminder) {
                if (pre_yaw == 0.0f && currentYaw == 0.0f) {
                    ret = false;
                } else {
                    if (currentYaw - pre_yaw >= poco_head_turn_right_threshold) {
                        head_turn_right_yaw_cache = 0.0f;
                        ret = true;
                    }
                }
            }
            return ret;
        }

        private void setState(int bit, boolean valid) {
            // Each call sets or clears its own bit, so state reflects only the latest frame.
            if (valid) {
                state |= (1 << bit);
            } else {
                state &= ~(1 << bit);
            }
        }

        public void update(ResourceView resource, int i) {
            float pitch = FaceDataUtil.getPitch(resource, i);
            setState(FaceActionDetector.ACTION_HEAD_NOD, isNodHead(pitch));
            setState(FaceActionDetector.ACTION_HEAD_RAISE, isRaisedHead(pitch));
            float yaw = FaceDataUtil.getYaw(resource, i);
            setState(FaceActionDetector.ACTION_HEAD_TURN_LEFT, isTurnLeft(yaw));
            setState(FaceActionDetector.ACTION_HEAD_TURN_RIGHT, isTurnRight(yaw));
            // landmark accessor semantic
            int id = resource.findAccessor(272);
            // The landmarks of face i start at stride*i plus the accessor's offset within the
            // record.
            int offsetInBuffer = resource.getOffset(id, i);
            // getStorage resets position and limit; the absolute reads that follow do not depend
            // on position.
            ByteBuffer buffer = resource.getStorage();
            setState(FaceActionDetector.ACTION_MOUTH_OPEN, isOpenMouth(buffer, offsetInBuffer));
            setState(FaceActionDetector.ACTION_EYEBROW_RAISE, isTiaoMei(buffer, offsetInBuffer));
            setState(FaceActionDetector.ACTION_EYE_BLINK, isZhayan(buffer, offsetInBuffer));
            setState(FaceActionDetector.ACTION_EYE_OPEN, isOpenEye(buffer, offsetInBuffer));
        }
    }

    public void update(ResourceView resource) {
        final int count = resource.getCount();
        // Adds detectors only for new face indices, keeping the cached history of existing ones.
        for (int i = faceList.size(); i < count; i++) {
            faceList.add(new SingleFaceActionDetector());
        }
        for (int i = 0; i < count; i++) {
            faceList.get(i).update(resource, i);
        }
    }

    public int getFaceActionState(int i) {
        return faceList.get(i).state;
    }
}
