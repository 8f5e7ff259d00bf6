package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quarazo.telnet.client.R;

import kotlin.jvm.functions.Function1;

/**
 * The actions of one site of the home list (long press): edit, diagnostics, export diagnostics
 * package, export site and delete. A tap hands the action's key to actionCallback (see
 * ActionClickListener) and closes the sheet.
 */
public final class SiteActionsDialog extends BottomSheetDialogFragment {
    public Function1 actionCallback;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_site_actions, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ids in ActionClickListener's order of actions.
        int[] rows = {R.id.tv_action_edit, R.id.tv_action_diagnostics, R.id.tv_action_export_diagnostics,
                R.id.tv_action_export_site, R.id.tv_action_delete};
        for (int i = 0; i < rows.length; i++) {
            view.findViewById(rows[i]).setOnClickListener(new ActionClickListener(this, i));
        }
    }
}
