/*
 * Forwards reload to the owner's target, which is read at call time.
 */
package unnamed;

public final class ReloadTrigger {
    public final Host owner;

    public ReloadTrigger(Host owner) {
        this.owner = owner;
    }

    public final void reload() {
        this.owner.target.reload();
    }
}
