/*
 * Starts a registered result request. launch looks up the request code stored under this
 * launcher's key in the shared registry, marks the key as pending, and hands the code, contract
 * and input to the registry's dispatchLaunch. An unknown key is sent to ErrorReporter instead.
 * unregister gives the key back through the registry's releaseKey. The kind field only chooses
 * between two branches whose steps are the same.
 */
package unnamed;

import java.util.ArrayList;

public final class ActivityLauncher extends ActivityLauncherBase {
    public final int kind;
    public final ResultRegistry registry;
    public final String key;
    public final ResultContract contract;

    public ActivityLauncher(ResultRegistry registry, String key, ResultContract contract, int kind) {
        super();
        this.kind = kind;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Object input) {
        switch (kind) {
            case 0: {
                // The key goes into pendingKeys before dispatchLaunch runs, so it is listed as
                // pending while the launch is under way. If dispatch throws an Exception, the key
                // is removed again and the same exception is rethrown.
                ArrayList pendingKeys = this.registry.pendingKeys;
                Object num = this.registry.codes.get(this.key);
                // A null lookup means codes holds no request code for this key, which leads to the
                // report below instead of a dispatch.
                if (num != null) {
                    int intValue = ((Number) num).intValue();
                    pendingKeys.add(this.key);
                    try {
                        this.registry.dispatchLaunch(intValue, this.contract, input);
                        return;
                    } catch (Exception e) {
                        pendingKeys.remove(this.key);
                        throw e;
                    }
                }
                String contractKeys = "Attempting to launch an unregistered ActivityResultLauncher with contract ";
                String contractTypes = " and input ";
                ErrorReporter.report(contractKeys, this.contract, contractTypes, input, ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                return;
            }
            // This branch has the same steps as case 0, so a change to one branch has to be copied
            // into the other.
            default: {
                ArrayList pendingKeys2 = this.registry.pendingKeys;
                Object num2 = this.registry.codes.get(this.key);
                if (num2 != null) {
                    int intValue2 = ((Number) num2).intValue();
                    pendingKeys2.add(this.key);
                    try {
                        this.registry.dispatchLaunch(intValue2, this.contract, input);
                        return;
                    } catch (Exception e) {
                        pendingKeys2.remove(this.key);
                        throw e;
                    }
                }
                String contractKeys2 = "Attempting to launch an unregistered ActivityResultLauncher with contract ";
                String contractTypes2 = " and input ";
                ErrorReporter.report(contractKeys2, this.contract, contractTypes2, input, ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                return;
            }
        }
    }

    /**
     * Only the registry call is made here; the launcher keeps its key, contract and kind after
     * releasing.
     */
    public void unregister() {
        this.registry.releaseKey(this.key);
    }
}
