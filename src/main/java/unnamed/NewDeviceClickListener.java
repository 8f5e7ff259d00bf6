/*
 * Opens the device editor in add mode with no existing device (id -1). Both branches build the
 * same intent, so every kind value behaves the same way.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quarazo.telnet.client.ui.add.EditDeviceActivity;
import com.quarazo.telnet.client.ui.home.MainActivity;

public final class NewDeviceClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public NewDeviceClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity owner = this.activity;
                Intent manualIntent = new Intent(owner, EditDeviceActivity.class);
                manualIntent.putExtra("type", "add");
                // -1 passes no existing device id, so the editor is opened in add mode.
                manualIntent.putExtra("deviceId", -1);
                owner.startActivity(manualIntent);
                break;
            default:
                MainActivity fallbackOwner = this.activity;
                Intent fallbackIntent = new Intent(fallbackOwner, EditDeviceActivity.class);
                fallbackIntent.putExtra("type", "add");
                fallbackIntent.putExtra("deviceId", -1);
                fallbackOwner.startActivity(fallbackIntent);
                break;
        }
    }
}
