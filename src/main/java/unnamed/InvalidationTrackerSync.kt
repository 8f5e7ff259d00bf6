/*
 * Both entry points only sync the invalidation tracker's implementation.
 */
package unnamed

class InvalidationTrackerSync(private val tracker: InvalidationTracker) {

	suspend operator fun invoke() {
		tracker.implementation.sync()
	}

	suspend fun invokeVariant() {
		tracker.implementation.sync()
	}
}
