/*
 * Abstract Binder implementing NotificationSideChannel, with one constant set to zero.
 */
package unnamed;

import android.os.Binder;

public abstract class AidlStub extends Binder implements NotificationSideChannel {
  public static final int TRANSACTION_NONE;

  static {
    TRANSACTION_NONE = 0;
  }
}
