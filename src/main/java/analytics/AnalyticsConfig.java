/*
 * Holds the settings for analytics collection and reporting. The constructor gives every field a
 * default, and the long-valued and host getters fall back to those same defaults when a field is
 * zero, negative, null or blank, so code reading through getters gets a usable value. The nested
 * builder wraps one instance, lets only the host be changed, and hands that instance out from
 * build.
 */
package analytics;

public class AnalyticsConfig {
    // 配置变量
    public long timeoutMillis;
    public long pollIntervalMillis;
    public long reportIntervalMillis;
    public long batchSize;
    public long flushIntervalMillis;
    public long retryDelayMillis;
    public String host;
    public boolean debugMode;
    public boolean reportEnabled;
    public boolean locationEnabled;
    public boolean crashEnabled;

    // 构造方法, 使用默认配置
    public AnalyticsConfig() {
        this.timeoutMillis = 5000;
        this.pollIntervalMillis = 15000;
        this.reportIntervalMillis = 900000;
        this.batchSize = 15;
        this.flushIntervalMillis = 15000;
        this.retryDelayMillis = 3000;
        this.host = "collector.analytics.example";
        this.debugMode = false;
        this.reportEnabled = true;
        this.locationEnabled = true;
        this.crashEnabled = true;
    }

    public long getBatchSize() {
        // Any value of zero or below falls back, so setting batchSize to 0 or -5 both read back as
        // 15; the boolean getters below have no such fallback and return the field as is.
        return batchSize <= 0 ? 15 : batchSize; // 默认15
    }

    public long getFlushIntervalMillis() {
        return flushIntervalMillis <= 0 ? 15000 : flushIntervalMillis; // 默认15秒
    }


    public long getTimeoutMillis() {
        return timeoutMillis <= 0 ? 5000 : timeoutMillis; // 默认5秒
    }

    public long getRetryDelayMillis() {
        return retryDelayMillis <= 0 ? 3000 : retryDelayMillis; // 默认3秒
    }

    // Getter方法


    public String getHost() {
        // Trimming means a host of only spaces counts as blank and is replaced by the default, not
        // returned.
        if (host == null || "".equals(host.trim())) {
            return "collector.analytics.example";
        }
        return host;
    }

    public long getReportIntervalMillis() {
        return reportIntervalMillis <= 0 ? 900000 : reportIntervalMillis; // 默认900000
    }

    public long getPollIntervalMillis() {
        return pollIntervalMillis <= 0 ? 15000 : pollIntervalMillis; // 默认15秒
    }

    public boolean isCrashEnabled() {
        return crashEnabled;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    // 静态内部类 Builder，用于构建 AnalyticsConfig 对象
    public static class AnalyticsConfigBuilder {
        /**
         * Set by build; checkNotBuilt throws IllegalStateException once it is true, so a second
         * build on the same builder fails.
         */
        public boolean built = false;
        /**
         * Created in the builder's constructor and returned by build without copying, so the
         * caller gets this exact object.
         */
        public AnalyticsConfig config;

        public AnalyticsConfigBuilder() {
            this.config = new AnalyticsConfig();
        }

        public AnalyticsConfigBuilder setHost(String host) {
            // Null or blank hosts are ignored, leaving the default host from the AnalyticsConfig
            // constructor in place.
            if (host != null && !"".equals(host.trim())) {
                AnalyticsConfig.setHost(this.config, host);
            }

            return this;
        }

        public final void checkNotBuilt() {
            if (built) {
                throw new IllegalStateException("SHWAnalyticsConfig object has already been built from this Builder object");
            }
        }

        public AnalyticsConfig build() {
            checkNotBuilt();
            built = true;
            return config;
        }
    }

    // 设置服务器地址, 返回设置的值
    public static String setHost(AnalyticsConfig config, String host) {
        // Writes the field directly with no null or blank check, unlike the builder; blank values
        // are only corrected later by getHost.
        config.host = host;
        return host;
    }
}
