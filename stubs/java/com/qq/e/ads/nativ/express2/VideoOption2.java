/** Stand-in for the GDT ad SDK's VideoOption2 (stubs/, not the real SDK): video settings of the express2 ads. */
package com.qq.e.ads.nativ.express2;

public class VideoOption2 {
    private VideoOption2() {
    }

    public enum AutoPlayPolicy {
        ALWAYS
    }

    /** Nothing is kept: the stand-in's express2 ads have no video. */
    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setMinVideoDuration(int seconds) {
            return this;
        }

        public Builder setMaxVideoDuration(int seconds) {
            return this;
        }

        public VideoOption2 build() {
            return new VideoOption2();
        }
    }
}
