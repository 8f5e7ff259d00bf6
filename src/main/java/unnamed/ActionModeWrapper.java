/*
 * Defines the abstract contract of an action mode: subclasses supply its menu, inflater and custom
 * view, title and subtitle (each settable from an int or a CharSequence), and implement invalidate
 * and finish. The public tag field holds any caller object, and titleOptionalHint sits beside the
 * abstract title-optional methods.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

public abstract class ActionModeWrapper {
    public Object tag;
    public boolean titleOptionalHint;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract MenuBuilder getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(int i);

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setTitle(int i);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setTitleOptionalHint(boolean z);
}
