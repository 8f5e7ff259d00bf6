/*
 * Helpers for a long-encoded duration whose values are built either in nanoseconds or, through
 * durationOfMillis, in milliseconds.
 */
package unnamed;

public abstract class Duration implements Comparable {
    public static final long INFINITE = AndroidCompatUtils.durationOfMillis(4611686018427387903L);
    public static final long NEG_INFINITE = AndroidCompatUtils.durationOfMillis(-4611686018427387903L);
    public static final RemoteConfigManager companion = new RemoteConfigManager(17);

    // Adds a nanosecond amount to a millisecond amount; the result stays nanosecond-encoded while it fits.
    public static final long addMixedRanges(long millis, long nanos) {
        long nanosInMillis = nanos / 1000000L;
        long sumMillis = AndroidCompatUtils.add(millis, nanosInMillis);
        // The bounds keep sumMillis*1000000 below 2^62, so the left shift cannot overflow.
        // Example: 5 ms plus 2,500,000 ns gives sumMillis 7, remainder 500,000, result
        // 7,500,000<<1.
        if (-4611686018426L <= sumMillis && sumMillis < 4611686018427L) {
            return ((sumMillis * 1000000L) + (nanos - (nanosInMillis * 1000000L))) << 1;
        }
        return AndroidCompatUtils.durationOfMillis(sumMillis);
    }
}
