/*
 * Runs a queued task on the next draw of an activity's decor view. It then unregisters itself from
 * draw callbacks once the activity's fully-drawn reporter has reported, or once ten seconds have
 * passed since construction. execute stores the task and requests a redraw, and onDraw runs the
 * task. run removes this object as a draw listener; onDraw posts it to the decor view instead of
 * calling it directly.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

public final class DecorViewDrawListener implements FullyDrawnExecutor, ViewTreeObserver.OnDrawListener, Runnable {
    public final long deadline;
    public boolean invalidateOnDraw;
    public Runnable pendingRunnable;
    public final FragmentHost activity;

    public DecorViewDrawListener(FragmentHost activity) {
        this.activity = activity;
        // The deadline uses the uptime clock and falls 10000 ms after construction.
        deadline = SystemClock.uptimeMillis() + 10000;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.pendingRunnable = runnable;
        View decorView = activity.getWindow().getDecorView();
        // invalidate is only valid on the main thread, so calls from other threads use
        // postInvalidate. When invalidateOnDraw is false, a HistoryRecoveryTask is posted for the
        // next animation frame instead.
        if (invalidateOnDraw) {
            if (AppUtils.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
            } else {
                decorView.postInvalidate();
            }
        } else {
            decorView.postOnAnimation(new HistoryRecoveryTask(6, this));
        }
    }

    @Override
    public final void onDraw() {
        Runnable runnable = this.pendingRunnable;
        if (runnable != null) {
            runnable.run();
            this.pendingRunnable = null;
            DrawReporter fullyDrawnReporter = activity.getFullyDrawnReporter();
            boolean reported;
            synchronized (fullyDrawnReporter.lock) {
                reported = fullyDrawnReporter.reportedFullyDrawn;
            }
            // Invalidation is switched off and removal is scheduled only after the reporter has
            // recorded a fully drawn report. The flag is read under the reporter's lock.
            if (reported) {
                this.invalidateOnDraw = false;
                activity.getWindow().getDecorView().post(this);
            }
            return;
        }
        // Even with no task pending, the listener schedules its own removal once the deadline has
        // passed.
        if (SystemClock.uptimeMillis() > this.deadline) {
            this.invalidateOnDraw = false;
            activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
