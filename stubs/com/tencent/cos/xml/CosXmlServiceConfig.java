/* Stand-in for Tencent Cloud object storage (com.tencent.cos.xml), keeping objects in a local folder; see README "Stand-ins". */
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        this.https = builder.https;
    }

    public boolean isHttps() {
        return https;
    }

    public static class Builder {
        private boolean https;

        public Builder setRegion(String region) {
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
