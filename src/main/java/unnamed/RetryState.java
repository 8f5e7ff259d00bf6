/*
 * Value holder for one reconnect loop: a retry counter, the running coroutine job and a pause
 * flag, plus fixed limits for the retry count and the delay range. Equality, hashing and toString
 * cover all six fields in the style of a Kotlin data class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class RetryState {
    /**
     * The counter, job and pause flag are mutable; the limits below are set once.
     */
    public int retryCount;
    public Job job;
    public boolean paused;
    public final int maxRetries;
    public final long baseDelayMs;
    public final long maxDelayMs;

    /**
     * The parameter order is baseDelayMs, maxDelayMs, maxRetries, which differs from the field
     * order; callers must match it.
     */
    public RetryState(long baseDelayMs, long maxDelayMs, int maxRetries) {
        this.retryCount = 0;
        this.job = null;
        this.paused = false;

        this.maxRetries = maxRetries;
        this.baseDelayMs = baseDelayMs;
        this.maxDelayMs = maxDelayMs;
    }


    @Override
    public final boolean equals(Object other) {
        // Compares the mutable fields too, so two states stop being equal as soon as their
        // counters diverge.
        if (this != other) {
            if (other instanceof RetryState) {
                RetryState that = (RetryState) other;
                if (this.retryCount == that.retryCount
                        && Intrinsics.areEqual(this.job, that.job)
                        && this.paused == that.paused
                        && this.maxRetries == that.maxRetries
                        && this.baseDelayMs == that.baseDelayMs
                        && this.maxDelayMs == that.maxDelayMs
                ) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds each field into the result with a factor of 31; a null job contributes 0. Because
        // the mutable fields take part, the hash changes when they change, so an instance should
        // not be mutated while it is a hash key.
        int result = Integer.valueOf(this.retryCount).hashCode();
        int ret = result * 31;
        Job job = this.job;
        result = ret + (job == null ? 0 : job.hashCode());
        ret = result * 31;
        result = ret + Boolean.valueOf(this.paused).hashCode();
        ret = result * 31;
        result = ret + Integer.valueOf(this.maxRetries).hashCode();
        ret = result * 31;
        result = ret + Long.valueOf(this.baseDelayMs).hashCode();
        ret = result * 31;
        return ret + Long.valueOf(this.maxDelayMs).hashCode();
    }

    @Override
    public final String toString() {
        return "RetryState("
                + "retryCount="
                + this.retryCount
                + ", job="
                + this.job
                + ", paused="
                + this.paused
                + ", maxRetries="
                + this.maxRetries
                + ", baseDelayMs="
                + this.baseDelayMs
                + ", maxDelayMs="
                + this.maxDelayMs
                + ')';
    }
}
