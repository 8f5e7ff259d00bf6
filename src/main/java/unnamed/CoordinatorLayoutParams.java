/*
 * Layout parameters for CoordinatorLayout children, holding gravity, anchor and inset settings
 * plus an optional behavior object. When built from XML attributes, a behavior class name is
 * resolved against the app package or a widget package. Its constructor is then looked up with the
 * parameter types in CoordinatorLayout.u, cached per thread, and called with the context and
 * attributes. setBehavior replaces the behavior, detaching the old one before attaching the new
 * one. isDodgedAt reports the per-edge dodge flags.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public int insetOffsetX;
    public int insetOffsetY;
    public View anchorView;
    public View dependentView;
    public int gravity = 0;
    public int anchorIdValue = -1;
    public int anchorResId = -1;
    public int insetEdge = 0;
    public int anchorId = 0;
    public boolean isInsetApplied = false;
    public final Rect tempRect = new Rect();
    public int insetAnchor = 0;
    public boolean hasBehavior = false;
    public CoordinatorBehavior behavior = null;
    public boolean isTopDodged = false;
    public boolean isBottomDodged = false;

    public CoordinatorLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, for both width and height.
        super(-2, -2);
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams layoutParams) {
        super((ViewGroup.MarginLayoutParams) layoutParams);
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The indices below are positions in StyleableAttrs.coordinatorLayoutLayout. The second
        // argument of each read is the default used when that attribute is absent.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.coordinatorLayoutLayout);
        this.gravity = obtainStyledAttributes.getInteger(0, 0);
        this.anchorResId = obtainStyledAttributes.getResourceId(1, -1);
        this.insetAnchor = obtainStyledAttributes.getInteger(2, 0);
        this.anchorIdValue = obtainStyledAttributes.getInteger(6, -1);
        this.insetEdge = obtainStyledAttributes.getInt(5, 0);
        this.anchorId = obtainStyledAttributes.getInt(4, 0);
        boolean zHasValue = obtainStyledAttributes.hasValue(3);
        this.hasBehavior = zHasValue;
        if (zHasValue) {
            String name = obtainStyledAttributes.getString(3);
            CoordinatorBehavior parsed = null;
            // If the attribute is present but empty, behavior stays null while hasBehavior is
            // still true.
            if (!TextUtils.isEmpty(name)) {
                // Resolve relative and bare class names of the behavior
                if (name.startsWith(".")) {
                    name = context.getPackageName() + name;
                } else if (name.indexOf(46) < 0) {
                    // 46 is the character '.', so a name without any dot gets the package in
                    // CoordinatorLayout.t as a prefix, but only if that value is non-empty.
                    String widgetPackage = CoordinatorLayout.t;
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        name = widgetPackage + "." + name;
                    }
                }
                try {
                    // Constructors are cached in a per-thread map keyed by the resolved name, so
                    // reflection runs once per class per thread. The map is created the first time
                    // it is needed.
                    ThreadLocal constructors = CoordinatorLayout.v;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(name);
                    if (constructor == null) {
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.u);
                        constructor.setAccessible(true);
                        map.put(name, constructor);
                    }
                    parsed = (CoordinatorBehavior) constructor.newInstance(context, attributeSet);
                } catch (Exception e) {
                    // Any failure, such as a missing class, no matching constructor or a throwing
                    // constructor, is handed to ThrowHelper.throwRuntime with the resolved name.
                    // The throw null after it means the method never continues from this point.
                    ThrowHelper.throwRuntime("Could not inflate Behavior subclass ".concat(name), e);
                    throw null;
                }
            }
            this.behavior = parsed;
        }
        obtainStyledAttributes.recycle();
        // The behavior is attached only after recycle, when every field above has been set.
        CoordinatorBehavior behavior = this.behavior;
        if (behavior != null) {
            behavior.onAttachedToLayoutParams(this);
        }
    }

    /**
     * Passing the current behavior does nothing. Otherwise the old behavior is detached before the
     * new one is attached, and hasBehavior becomes true even when the new behavior is null.
     */
    public final void setBehavior(CoordinatorBehavior behavior) {
        CoordinatorBehavior behavior2 = this.behavior;
        if (behavior2 != behavior) {
            if (behavior2 != null) {
                behavior2.onDetachedFromLayoutParams();
            }
            this.behavior = behavior;
            this.hasBehavior = true;
            if (behavior != null) {
                behavior.onAttachedToLayoutParams(this);
            }
        }
    }

    /**
     * Edge 0 reads isTopDodged, edge 1 reads isBottomDodged, and any other value returns false.
     */
    public final boolean isDodgedAt(int i) {
        if (i == 0) {
            return this.isTopDodged;
        }
        if (i != 1) {
            return false;
        }
        return this.isBottomDodged;
    }
}
