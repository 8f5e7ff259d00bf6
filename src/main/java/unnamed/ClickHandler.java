/*
 * Implements View.OnClickListener with an integer kind fixed at construction; each onClick reads
 * that kind into a local.
 */
package unnamed;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;

    public ClickHandler(FragmentBase fragment, int i) {
        this.kind = i;
    }

    private final void onFirstClick(View view) {
    }

    private final void onSecondClick(View view) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
    }
}
