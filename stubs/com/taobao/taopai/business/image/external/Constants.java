/**
 * Stand-in for the video SDK's image editor constants: the usage flags of the edit session that its
 * statistics report (cut, graffiti, sticker ...).
 */
package com.taobao.taopai.business.image.external;

public class Constants {

    public static class Statictis {
        private static boolean isUsageCut;
        private static boolean isUsageGraffiti;
        private static boolean isUsageSticker;
        private static boolean isUsageMosaic;
        private static boolean isUsageFilter;

        public static void setIsUsageCut(boolean used) {
            isUsageCut = used;
        }

        public static void setIsUsageGraffiti(boolean used) {
            isUsageGraffiti = used;
        }

        public static void setIsUsageSticker(boolean used) {
            isUsageSticker = used;
        }

        public static void setIsUsageMosaic(boolean used) {
            isUsageMosaic = used;
        }

        public static void setIsUsageFilter(boolean used) {
            isUsageFilter = used;
        }

        public static boolean isUsageCut() {
            return isUsageCut;
        }

        public static boolean isUsageGraffiti() {
            return isUsageGraffiti;
        }

        public static boolean isUsageSticker() {
            return isUsageSticker;
        }

        public static boolean isUsageMosaic() {
            return isUsageMosaic;
        }

        public static boolean isUsageFilter() {
            return isUsageFilter;
        }
    }
}
