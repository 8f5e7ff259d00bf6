package unnamed;

import android.app.Dialog;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.ui.settings.SettingsActivity;

/**
 * One option of the language dialog. Picking the current language only closes the dialog;
 * another one is stored, applied and the settings screen rebuilt in it.
 */
public final class LanguageClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final String code;
    public final String current;
    public final SettingsActivity activity;

    public LanguageClickListener(Dialog dialog, String code, String current, SettingsActivity activity) {
        this.dialog = dialog;
        this.code = code;
        this.current = current;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (code.equals(current)) {
            return;
        }
        SPUtils.getInstance().put("app_language", code);
        LocaleHolder.setLocales(LocaleHolder.localesFor(code));
        // The application's resources too, so screens opened afterwards use the language.
        LocaleHolder.applyLocale(activity.getApplicationContext(), code);
        LocaleHolder.applyLocale(activity, code);
        activity.recreate();
    }
}
