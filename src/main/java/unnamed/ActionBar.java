/*
 * Abstract base in which subclasses must supply every abstract member; the concrete members are
 * defaults that return false, do nothing or return null, so a subclass overrides them only for the
 * cases it handles.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;

public abstract class ActionBar {
    public abstract void a(ActionModeCallback actionModeCallback);

    public boolean b() {
        return false;
    }

    public abstract boolean c();

    public abstract void d(boolean enabled);

    public abstract int e();

    public abstract Context f();

    public abstract void g();

    public boolean h() {
        return false;
    }

    public abstract void i();

    public void j() {
    }

    public abstract boolean k(int keyCode, KeyEvent keyEvent);

    public boolean l(KeyEvent keyEvent) {
        return false;
    }

    public boolean m() {
        return false;
    }

    public abstract void n(boolean enabled);

    public abstract void o(boolean enabled);

    public abstract void p(boolean enabled);

    public abstract void q(String text);

    public abstract void r(CharSequence charSequence);

    public abstract void s();

    /**
     * Returns null unless a subclass overrides it, so a caller has to handle a null result.
     */
    public ActionModeWrapper t(RatingBarHelper ratingBarHelper) {
        return null;
    }
}
