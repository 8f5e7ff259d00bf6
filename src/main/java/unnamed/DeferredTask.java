/*
 * One Runnable type carries nine deferred actions, and the kind fixed at construction picks what
 * run does with target and payload. The actions range from showing an overflow popup and handling
 * activity recreation steps to delivering a typeface, dispatching events and draining a task
 * queue. Both constructors set the same three fields but take target and payload in opposite
 * order. payload is the only field that changes after construction, when a queue drain moves on to
 * the next task.
 */
package unnamed;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;

public final class DeferredTask implements Runnable {
   public final Object target;
   public final int kind;
   public Object payload;

   public DeferredTask(Object target, int kind, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      int counter = 0;
      Object target = this.target;
      switch (kind) {
         case 0: {
            OverflowPopupHelper popup = (OverflowPopupHelper)this.payload;
            MenuBarPresenter presenter = (MenuBarPresenter)target;
            MenuModel menu = presenter.menu;
            // The menu callback, when there is one, is told of the mode change before the popup is
            // considered.
            if (menu != null) {
               MenuModelCallback callback = menu.callback;
               if (callback != null) {
                  callback.onMenuModeChange(menu);
               }
            }

            // Shows the popup only while the menu view is attached to a window.
            View menuView = (View)presenter.menuView;
            if (menuView != null && menuView.getWindowToken() != null) {
               if (!popup.isShowing()) {
                  // A popup with no anchor view is neither shown nor stored on the presenter.
                  if (popup.anchorView != null) {
                     popup.showPopup(0, 0, false, false);
                     presenter.overflowPopup = popup;
                  }
               } else {
                  presenter.overflowPopup = popup;
               }
            }

            // Cleared on every path, whether or not a popup was shown.
            presenter.postedOpenRunnable = null;
            break;
         }
         case 1:
            ((RecreationLifecycleCallbacks)this.payload).recreatingToken = target;
            break;
         case 2:
            ((Application)this.payload).unregisterActivityLifecycleCallbacks((RecreationLifecycleCallbacks)target);
            break;
         case 3: {
            Object activityThread = this.payload;
            try {
               Method stopMethod = ActivityRecreatorHelper.stopMethodWithReason;
               // The variant that also takes a reason string is used when it is set; otherwise the
               // two-argument stop method is called.
               if (stopMethod != null) {
                  stopMethod.invoke(activityThread, target, false, "AppCompat recreation");
               } else {
                  ActivityRecreatorHelper.stopMethod.invoke(activityThread, target, false);
               }
            } catch (RuntimeException e) {
               // Only a plain "Unable to stop" failure is passed on; other runtime errors are ignored.
               if (e.getClass() == RuntimeException.class && e.getMessage() != null
                     && e.getMessage().startsWith("Unable to stop")) {
                  throw e;
               }
            } catch (Throwable e) {
               // Any other Throwable, including a checked exception from the reflective call, is
               // only logged.
               Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
            }
            break;
         }
         case 4: {
            RecyclerTouchListener holder = (RecyclerTouchListener)this.payload;
            Typeface typeface = (Typeface)target;
            TypefaceListener listener = (TypefaceListener)holder.typefaceListener;
            if (listener != null) {
               listener.onTypefaceLoaded(typeface);
            }
            break;
         }
         // Roles are swapped compared with the default branch: here payload dispatches target,
         // there target dispatches payload.
         case 5:
            ((Dispatcher)this.payload).dispatch((DispatchEvent)target);
            break;
         case 6: {
            TaskQueue queue = (TaskQueue)target;
            ResultSubtype subtype = queue.subtype;

            // Runs queued tasks; after 16 in a row, hands the rest back to the dispatcher if it asks for it.
            do {
               // A failing task goes to the uncaught-exception handler, and the loop still moves
               // on to the next queued task.
               try {
                  ((Runnable)this.payload).run();
               } catch (Throwable e) {
                  ExceptionHandling.handleUncaught(EmptyContext.INSTANCE, e);
               }

               Runnable next = queue.poll();
               if (next == null) {
                  return;
               }

               // Worked through, counter reaches 16 after the sixteenth task. From then on
               // shouldContinue is checked after each task, and the loop leaves once it returns
               // true. Because payload already holds the task just polled, the rescheduled run
               // starts with it. An empty poll returns at once without rescheduling.
               this.payload = next;
            } while (++counter < 16 || !subtype.shouldContinue(queue));

            subtype.schedule(queue, this);
            break;
         }
         case 7:
            ((Acceptor)this.payload).accept(target);
            break;
         default:
            ((Dispatcher)target).dispatch((Request)this.payload);
      }
   }

   // Takes the payload first and the target second; the flag only tells this overload apart.
   public DeferredTask(Object payload, Object target, int kind, boolean marker) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
   }
}
