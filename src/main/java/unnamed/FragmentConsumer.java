/*
 * Both kinds make the same call to the owner's mFragments.a(). The kind only decides whether the
 * argument is cast to Configuration or to Intent, so an object of the other type throws
 * ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

public final class FragmentConsumer implements og {
    public final int kind;
    public final l4 owner;

    public FragmentConsumer(l4 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        FragmentActivityHost owner = this.owner;
        switch (kind) {
            case 0:
                Configuration configuration = (Configuration) obj;
                owner.mFragments.a();
                break;
            default:
                Intent intent = (Intent) obj;
                owner.mFragments.a();
                break;
        }
    }
}
