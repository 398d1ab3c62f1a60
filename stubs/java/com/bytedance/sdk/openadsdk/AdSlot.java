/** Stand-in for the TT ad SDK's AdSlot (stubs/, not the real SDK): what a load asks for. */
package com.bytedance.sdk.openadsdk;

/**
 * An immutable load request that the Builder fills and TTAdNative and its ads read through
 * package-private fields. Unlike the TT SDK's AdSlot, which offers public getters such as
 * getCodeId(), this stub has no getters.
 */
public final class AdSlot {
    final String codeId;
    final float expressWidth;
    final float expressHeight;
    final int adCount;
    final String rewardName;
    final int rewardAmount;
    final String userId;
    final String mediaExtra;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
        adCount = b.adCount;
        rewardName = b.rewardName;
        rewardAmount = b.rewardAmount;
        userId = b.userId;
        mediaExtra = b.mediaExtra;
    }

    /** Keeps what shapes the stand-in's ads; deep link, image size and orientation change nothing. */
    public static final class Builder {
        private String codeId;
        private float expressWidth;
        private float expressHeight;
        private int adCount = 1;
        private String rewardName;
        private int rewardAmount;
        private String userId;
        private String mediaExtra;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressWidth = width;
            this.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
