/** Stand-in for the Baidu ad SDK's RequestParameters (stubs/, not the real SDK): the feed request options, which it does not use. */
package com.baidu.mobad.feeds;

public final class RequestParameters {
    private RequestParameters() {
    }

    public static final class Builder {
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
