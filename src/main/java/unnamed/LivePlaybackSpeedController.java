/*
 * Chooses a playback speed so that a measured live offset tracks a target offset. setConfiguration
 * and setMediaTimeOffsetUs both feed updateTargetOffset, which picks and clamps the target and
 * resets all smoothing state whenever it changes. Each getAdjustedPlaybackSpeed call folds its
 * sample into a low-pass-filtered deviation and jitter estimate; at most once per update interval
 * it then moves the adjusted offset through adjustLiveOffset and turns the remaining difference
 * into a speed via a proportional gain, clamped to the current speed bounds. advanceLiveOffset
 * pushes the adjusted offset later by a fixed step and forces a recompute on the next speed call.
 * The Builder supplies the tuning values.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 实时播放速度控制器，用于调整播放速度以追赶或降低直播延迟
 * 时间值 -9223372036854775807L 表示未设置
 */
public final class LivePlaybackSpeedController implements PlaybackSpeedController {

  /**
   * 默认最小速度比例
   */
  public static final float MIN_SPEED_RATIO = 0.97f;
  /**
   * 默认最大速度比例
   */
  public static final float MAX_SPEED_RATIO = 1.03f;
  /**
   * 默认比例增益
   */
  public static final float PROPORTIONAL_GAIN = 0.1f;
  /**
   * Weight the old value keeps in lowPassFilter, so each new sample contributes 0.1 percent.
   */
  public static final float TARGET_SMOOTHING = 0.999f;
  /**
   * 默认最小更新间隔（毫秒）
   */
  public static final long MIN_UPDATE_INTERVAL_MS = 1_000; // 1.0 seconds.
  /**
   * Default step, in ms, that advanceLiveOffset adds to the adjusted offset; the Builder converts
   * it before use.
   */
  public static final long MIN_DIFF_THRESHOLD_MS = 500; // 0.5 seconds.
  /**
   * 默认单速播放时允许的最大偏移误差（毫秒）
   */
  public static final long MIN_TIMEOUT_MS = 20; // 0.02 seconds.
    /**
     * 最小播放速度
     */
    private final float minSpeed;
    /**
     * 最大播放速度
     */
    private final float maxSpeed;
    /**
     * 最小调整间隔
     */
    private final long updateIntervalMs;
    /**
     * 比例增益
     */
    private final float proportionalGain;
    /**
     * 回退偏移量
     */
    private final long fallbackOffsetUs;
    /**
     * 最小追赶偏移量
     */
    private final long minDiffUs;
    /**
     * 用于平滑处理的平滑因子
     */
    private final float smoothingFactor;

    /**
     * 目标直播偏移量
     */
    private long targetLiveOffsetUs;
    /**
     * 媒体时间偏移量
     */
    private long mediaTimeOffsetUs;
    /**
     * 最小目标偏移量
     */
    private long minTargetOffsetUs;
    /**
     * 最大目标偏移量
     */
    private long maxTargetOffsetUs;
    /**
     * 当前最小速度
     */
    private float currentMinSpeed;
    /**
     * 当前最大速度
     */
    private float currentMaxSpeed;
    /**
     * 偏移基准值
     */
    private long liveOffsetBaseUs;
    /**
     * 用于降低延迟的调整后的直播偏移量，微秒
     */
    private long adjustedLiveOffsetUs;
    /**
     * 最后一次调整时间
     */
    private long lastAdjustTimeMs;
    /**
     * 当前速度
     */
    private float currentSpeed;

    /**
    * 平滑的偏移偏差
    */
    private long smoothedOffsetDevUs;
    /**
     * 平滑的抖动值
     */
    private long smoothedJitterUs;

    /**
     * 获取调整后的直播偏移量，微秒
     *
     * @return 调整后的直播偏移量，微秒
     */
    @Override
    public long getAdjustedLiveOffsetUs() {
        return adjustedLiveOffsetUs;
    }

    /**
     * 前进直播偏移量
     */
    @Override
    public void advanceLiveOffset() {
        // Does nothing until updateTargetOffset has set an adjusted offset.
        if (adjustedLiveOffsetUs == -9223372036854775807L) {
            return;
        }
        // Moves the offset later by fallbackOffsetUs, 500 ms by default, capped at the configured
        // maximum when one is set.
        adjustedLiveOffsetUs += fallbackOffsetUs;
        if (maxTargetOffsetUs != -9223372036854775807L && adjustedLiveOffsetUs > maxTargetOffsetUs) {
            adjustedLiveOffsetUs = maxTargetOffsetUs;
        }
        // Clearing the timestamp makes the next getAdjustedPlaybackSpeed call recompute the speed
        // at once instead of waiting out the update interval.
        lastAdjustTimeMs = -9223372036854775807L;
    }

    /**
     * 设置配置
     * 配置包括:
     * targetLiveOffsetUs: 目标直播偏移量
     * minTargetOffsetUs: 最小目标直播偏移量
     * maxTargetOffsetUs: 最大目标直播偏移量
     * minPlaybackSpeed: 最小播放速度
     * maxPlaybackSpeed: 最大播放速度
     *
     * @param playbackConfiguration 播放配置
     */
    @Override
    public void setConfiguration(PlaybackItem.PlaybackConfiguration playbackConfiguration) {
        // Converted to microseconds before updateTargetOffset compares them.
        targetLiveOffsetUs = PlayerUtil.msToUs(playbackConfiguration.targetLiveOffsetMs);
        minTargetOffsetUs = PlayerUtil.msToUs(playbackConfiguration.minTargetOffsetMs);
        maxTargetOffsetUs = PlayerUtil.msToUs(playbackConfiguration.maxTargetOffsetMs);
        // -3.4028235E38F is -Float.MAX_VALUE, treated here as not given, so the Builder's speed
        // bound is used instead.
        currentMinSpeed =
                playbackConfiguration.minPlaybackSpeed == -3.4028235E38F
                        ? minSpeed
                        : playbackConfiguration.minPlaybackSpeed;
        currentMaxSpeed =
                playbackConfiguration.maxPlaybackSpeed == -3.4028235E38F
                        ? maxSpeed
                        : playbackConfiguration.maxPlaybackSpeed;
        // Recomputes the target; smoothing state is reset only if the clamped target actually
        // changed.
        updateTargetOffset();
    }

    /**
     * 设置媒体时间偏移量，微秒
     *
     * @param mediaTimeOffsetUs 媒体时间偏移量，微秒
     */
    @Override
    public void setMediaTimeOffsetUs(long mediaTimeOffsetUs) {
        this.mediaTimeOffsetUs = mediaTimeOffsetUs;
        // A set media time offset overrides the configured target, still clamped to the configured
        // min and max.
        updateTargetOffset();
    }

    /**
     * 获取调整后的播放速度
     *
     * @param mediaTimeUs 媒体时间，微秒
     * @param isAtLiveWindow 用于计算偏移偏差的缓冲时长，微秒
     * @return 调整后的播放速度
     */
    @Override
    public float getAdjustedPlaybackSpeed(long mediaTimeUs, long isAtLiveWindow) {
        // With no configured target, playback stays at normal speed and no state is updated.
        if (targetLiveOffsetUs == -9223372036854775807L) {
            return 1.0f;
        }
        // The deviation filter sees every sample, including calls that return early below.
        updateOffsetDeviation(mediaTimeUs, isAtLiveWindow);
        // Rate limit: within updateIntervalMs of the last adjustment, measured with
        // SystemClock.elapsedRealtime, the previous speed is returned unchanged.
        if (lastAdjustTimeMs != -9223372036854775807L
                && SystemClock.elapsedRealtime() - lastAdjustTimeMs < updateIntervalMs) {
            return currentSpeed;
        }
        lastAdjustTimeMs = SystemClock.elapsedRealtime();
        // The adjusted offset moves first so the speed below is computed against the new value;
        // updateOffsetDeviation has already replaced the unset smoothing values that
        // adjustLiveOffset reads.
        adjustLiveOffset(mediaTimeUs);
        long offsetUs = mediaTimeUs - adjustedLiveOffsetUs;
        // Differences under minDiffUs, 20 ms by default, give exactly 1.0, so small differences
        // leave the speed unchanged.
        if (Math.abs(offsetUs) < minDiffUs) {
            currentSpeed = 1.0f;
        } else {
            // With the default gain of 1e-7 per µs, a 200,000 µs difference gives 1.02, while
            // 500,000 µs gives 1.05, clamped to the default maximum 1.03; negative differences
            // slow playback, down to the minimum.
            currentSpeed = PlayerUtil.clamp(1.0f + proportionalGain * offsetUs, currentMinSpeed, currentMaxSpeed);
        }
        return currentSpeed;
    }

    /**
     * 调整直播偏移量
     *
     * @param mediaTimeUs    媒体时间偏移量，微秒
     */
    private void adjustLiveOffset(long mediaTimeUs) {
        // Upper bound for the adjusted offset: the smoothed deviation plus three times the
        // smoothed jitter.
        long maxAdjustedLiveOffsetUs = smoothedOffsetDevUs + 3 * smoothedJitterUs;
        // Above the bound, the offset falls by the speed-up at the current speed plus that at the
        // maximum speed over one interval; speed 1.02, max 1.03 and a 1,000,000 µs interval give a
        // step of about 50,000 µs. It never falls below the bound or liveOffsetBaseUs.
        if (adjustedLiveOffsetUs > maxAdjustedLiveOffsetUs) {
            float updateIntervalUs = PlayerUtil.msToUs(updateIntervalMs);
            long diffUs = (long) ((currentSpeed - 1.0f) * updateIntervalUs) + (long) ((currentMaxSpeed - 1.0f) * updateIntervalUs);
            adjustedLiveOffsetUs = MathUtil.max(maxAdjustedLiveOffsetUs, liveOffsetBaseUs, adjustedLiveOffsetUs - diffUs);
        } else {
            // Below the bound, the offset may rise toward mediaTimeUs minus the part the current
            // speed-up already accounts for; speed 1.02 with gain 1e-7 gives about 200,000 µs. The
            // clamp keeps it no lower than its current value and no higher than the bound, and
            // maxTargetOffsetUs caps it after that.
            long adjustTermUs = (long) (Math.max(0.0f, currentSpeed - 1.0f) / proportionalGain);
            adjustedLiveOffsetUs = PlayerUtil.clamp(mediaTimeUs - adjustTermUs, adjustedLiveOffsetUs, maxAdjustedLiveOffsetUs);
            if (maxTargetOffsetUs != -9223372036854775807L && adjustedLiveOffsetUs > maxTargetOffsetUs) {
                adjustedLiveOffsetUs = maxTargetOffsetUs;
            }
        }
    }

    /**
     * 更新目标偏移量
     */
    private void updateTargetOffset() {
        // The target comes from mediaTimeOffsetUs when set, else from the configured target; with
        // no configured target it stays unset even if mediaTimeOffsetUs is set.
        long newTargetLiveOffsetUs = targetLiveOffsetUs != -9223372036854775807L
                ? (mediaTimeOffsetUs != -9223372036854775807L ? mediaTimeOffsetUs : targetLiveOffsetUs) : -9223372036854775807L;

        if (newTargetLiveOffsetUs != -9223372036854775807L) {
            // Clamped into the configured min and max, each only when set.
            if (minTargetOffsetUs != -9223372036854775807L && newTargetLiveOffsetUs < minTargetOffsetUs) {
                newTargetLiveOffsetUs = minTargetOffsetUs;
            }
            if (maxTargetOffsetUs != -9223372036854775807L && newTargetLiveOffsetUs > maxTargetOffsetUs) {
                newTargetLiveOffsetUs = maxTargetOffsetUs;
            }
        }
        // An unchanged target keeps the filters and pending adjustment intact, so repeated
        // identical configurations do not restart convergence.
        if (liveOffsetBaseUs == newTargetLiveOffsetUs) {
            return;
        }
        // A new target restarts from scratch: the adjusted offset jumps to it, the filters are
        // cleared and the next speed call recomputes immediately.
        liveOffsetBaseUs = newTargetLiveOffsetUs;
        adjustedLiveOffsetUs = newTargetLiveOffsetUs;
        smoothedOffsetDevUs = -9223372036854775807L;
        smoothedJitterUs = -9223372036854775807L;
        lastAdjustTimeMs = -9223372036854775807L;
    }

    /**
     * 更新偏移量偏差
     *
     * @param mediaTimeUs    媒体时间，微秒
     * @param isAtLiveWindow 缓冲时长，微秒
     */
    private void updateOffsetDeviation(long mediaTimeUs, long isAtLiveWindow) {
        // The sample is mediaTimeUs minus the second argument; the first sample seeds the filter
        // with zero jitter.
        long offsetDeviationUs = mediaTimeUs - isAtLiveWindow;
        if (smoothedOffsetDevUs == -9223372036854775807L) {
            smoothedOffsetDevUs = offsetDeviationUs;
            smoothedJitterUs = 0;
        } else {
            // The max lets the smoothed deviation jump up to any larger sample at once but decay
            // slowly downward: from 1,000,000 with a sample of 900,000 and factor 0.999 it becomes
            // 999,900.
            smoothedOffsetDevUs = Math.max(offsetDeviationUs, lowPassFilter(smoothedOffsetDevUs, offsetDeviationUs, smoothingFactor));
            // Jitter is the sample's distance from the new smoothed value, here 99,900, filtered
            // the same way to about 99.
            long jitterUs = Math.abs(offsetDeviationUs - smoothedOffsetDevUs);
            smoothedJitterUs = lowPassFilter(smoothedJitterUs, jitterUs, smoothingFactor);
        }
    }

    /**
     * 平滑滤波器
     *
     * @param mediaTimeUs 旧的平滑值
     * @param isAtLiveWindow 新的取样值
     * @param smoothingFactor 平滑因子
     * @return 平滑后的值
     */
    private static long lowPassFilter(long mediaTimeUs, long isAtLiveWindow, float smoothingFactor) {
        // Weighted average of old and new: factor 0 returns the new sample, values near 1 follow
        // it slowly; the cast truncates the float result toward zero.
        return (long) (mediaTimeUs * smoothingFactor + (1.0f - smoothingFactor) * isAtLiveWindow);
    }


  /**
   * 直播播放速度控制器构建器
   */
    public static final class Builder {
        /**
         * 最小速度比例
         */
        private float minSpeed;
        /**
         * 最大速度比例
         */
        private float maxSpeed;
        /**
         * 最小调整间隔
         */
        private long updateIntervalMs;
        /**
         * 比例增益
         */
        private float proportionalGain;
        /**
         * 最小追赶偏移量
         */
        private long minDiffUs;
        /**
         * 回退偏移量
         */
        private long fallbackOffsetUs;
        /**
         * 平滑因子
         */
        private float smoothingFactor;

      /**
       * Defaults: speed between 0.97 and 1.03, one adjustment per 1000 ms, a 20 ms dead band, a
       * 500 ms advance step and smoothing 0.999.
       */
      public Builder() {
        minSpeed = MIN_SPEED_RATIO;
        maxSpeed = MAX_SPEED_RATIO;
        updateIntervalMs = MIN_UPDATE_INTERVAL_MS;
        // 即默认比例增益按每微秒换算后的值
        proportionalGain = 1e-7f;
        minDiffUs = PlayerUtil.msToUs(MIN_TIMEOUT_MS);
        fallbackOffsetUs = PlayerUtil.msToUs(MIN_DIFF_THRESHOLD_MS);
        smoothingFactor = TARGET_SMOOTHING;
      }



        /**
         * 设置最大速度比例
         *
         * @param maxPlaybackSpeed 最大速度比例
         * @return 当前构建器
         */
        public Builder setMaxPlaybackSpeed(float maxPlaybackSpeed) {
            // Values below 1 are rejected by Checks.checkArgument.
            Checks.checkArgument(maxPlaybackSpeed >= 1f);
            maxSpeed = maxPlaybackSpeed;
            return this;
        }

        /**
         * 设置最小速度比例
         *
         * @param minPlaybackSpeed 最小速度比例
         * @return 当前构建器
         */
        public Builder setMinPlaybackSpeed(float minPlaybackSpeed) {
            // Must lie in (0, 1]; with 1 the builder's lower bound is normal speed.
            Checks.checkArgument(0f < minPlaybackSpeed && minPlaybackSpeed <= 1f);
            minSpeed = minPlaybackSpeed;
            return this;
        }

        /**
         * 单速播放时允许的最大偏移误差，单位为毫秒(ms)
         *
         * @param minDiffMs 单速播放时允许的最大偏移误差，单位为毫秒(ms)
         * @return 当前构建器
         */
        public Builder setMinDiffMs(long minDiffMs) {
            // Sets the dead band; zero or negative values are rejected.
            Checks.checkArgument(minDiffMs > 0);
            minDiffUs = PlayerUtil.msToUs(minDiffMs);
            return this;
        }

        /**
         * 平滑因子
         *
         * @param smoothingFactor 平滑因子
         * @return 当前构建器
         */
        public Builder setSmoothingFactor(float smoothingFactor) {
            // 0 is allowed and makes the filters follow each sample exactly; 1 is rejected.
            Checks.checkArgument(smoothingFactor >= 0 && smoothingFactor < 1);
            this.smoothingFactor = smoothingFactor;
            return this;
        }

        /**
         * 最小更新间隔，单位为毫秒(ms)
         *
         * @param minUpdateIntervalMs 最小更新间隔，单位为毫秒(ms)
         * @return 当前构建器
         */
        public Builder setMinUpdateInterval(long minUpdateIntervalMs) {
            Checks.checkArgument(minUpdateIntervalMs > 0);
            updateIntervalMs = minUpdateIntervalMs;
            return this;
        }

        /**
         * 比例增益
         *
         * @param proportionalGain 比例增益
         * @return 当前构建器
         */
        public Builder setProportionalGain(float proportionalGain) {
            Checks.checkArgument(proportionalGain > 0);
            // The caller's gain is divided by 1,000,000 so it applies per microsecond of
            // difference; 0.1 becomes the default 1e-7.
            this.proportionalGain = proportionalGain / 1_000_000f;
            return this;
        }

        /**
         * 回退偏移量，单位为毫秒(ms)
         *
         * @param maxTargetOffsetMs 回退偏移量，单位为毫秒(ms)
         * @return 当前构建器
         */
        public Builder setMaxTargetOffset(long maxTargetOffsetMs) {
            // Sets fallbackOffsetUs, the step advanceLiveOffset adds; 0 is allowed and then
            // advancing only resets the rate limit.
            Checks.checkArgument(maxTargetOffsetMs >= 0);
            fallbackOffsetUs = PlayerUtil.msToUs(maxTargetOffsetMs);
            return this;
        }

        /**
         * 构建直播播放速度控制器
         *
         * @return 直播播放速度控制器
         */
        public LivePlaybackSpeedController build() {
            // Until setConfiguration supplies a target, the built controller's
            // getAdjustedPlaybackSpeed returns 1.0.
            return new LivePlaybackSpeedController(
                    minSpeed,
                    maxSpeed,
                    updateIntervalMs,
                    proportionalGain,
                    minDiffUs,
                    fallbackOffsetUs,
                    smoothingFactor);
        }
    }

    /**
     * @param minSpeed             最小播放速度
     * @param maxSpeed             最大播放速度
     * @param updateIntervalMs     最小更新间隔
     * @param proportionalGain     比例增益
     * @param minDiffUs            最小追赶偏移量
     * @param fallbackOffsetUs     回退偏移量
     * @param smoothingFactor      平滑因子
     */
    private LivePlaybackSpeedController(
            float minSpeed,
            float maxSpeed,
            long updateIntervalMs,
            float proportionalGain,
            long minDiffUs,
            long fallbackOffsetUs,
            float smoothingFactor) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.updateIntervalMs = updateIntervalMs;
        this.proportionalGain = proportionalGain;
        this.minDiffUs = minDiffUs;
        this.fallbackOffsetUs = fallbackOffsetUs;
        this.smoothingFactor = smoothingFactor;
        // Every time value starts at the unset sentinel, so advanceLiveOffset does nothing and the
        // speed stays 1.0 until a target is configured.
        targetLiveOffsetUs = -9223372036854775807L;
        mediaTimeOffsetUs = -9223372036854775807L;
        minTargetOffsetUs = -9223372036854775807L;
        maxTargetOffsetUs = -9223372036854775807L;
        // The current speed bounds start at the builder values until setConfiguration overrides
        // them.
        currentMinSpeed = minSpeed;
        currentMaxSpeed = maxSpeed;
        currentSpeed = 1.0f;
        lastAdjustTimeMs = -9223372036854775807L;
        liveOffsetBaseUs = -9223372036854775807L;
        adjustedLiveOffsetUs = -9223372036854775807L;
        smoothedOffsetDevUs = -9223372036854775807L;
        smoothedJitterUs = -9223372036854775807L;
    }

}
