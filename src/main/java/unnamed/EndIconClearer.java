/*
 * An end-icon handler whose tearDown, for kind 0 only, clears the owner's long-click listener from
 * both the stored field and the end icon view, then refreshes the view's long-clickable state.
 * Other kinds do nothing on teardown.
 */
package unnamed;

public final class EndIconClearer extends EndIconHandler {
    public final int kind;

    public EndIconClearer(ScreenInputOwner screenInputOwner, int i) {
        super(screenInputOwner);
        this.kind = i;
    }

    @Override
    public void tearDown() {
        switch (this.kind) {
            case 0:
                ScreenInputOwner screenInputOwner = this.owner;
                screenInputOwner.longClickListener = null;
                screenInputOwner.endIconView.setOnLongClickListener(null);
                KeyChainHelper.refreshLongClickable(screenInputOwner.endIconView, null);
                break;
            default:
                break;
        }
    }
}
