package com.quarazo.telnet.client.components.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import standin.ActivationServer;

/**
 * The app's own client (RetrofitClient -> ActivateDeviceApi at http://activation.example:9010/,
 * mapped to 127.0.0.1 by the test hosts file) against the activation stand-in: both the status
 * query and the activation request are refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivationRefusalTest {

    @Test
    public void standInRefusesStatusAndActivation() throws Exception {
        ActivationServer server = new ActivationServer(ActivationServer.DEFAULT_PORT).start();
        try {
            ActivateDeviceApi api = RetrofitClient.getActivateClient().getValue();

            Response<BaseObject2<DeviceInfo>> status = api.findDeviceByIdentifying("test-device", "DL_TE").execute();
            assertTrue(status.isSuccessful());
            assertTrue(status.body().getSuccess());
            // No device record: ActivationStatusCheck reads this as an unknown, not activated device.
            assertNull(status.body().getData().getData());

            ActivateReq req = new ActivateReq();
            req.setDeviceIdentifying("test-device");
            req.setDeviceModel("test-model");
            req.setDeviceName("test-name");
            Response<BaseObject2<CodeInfo>> result = api.activation(req).execute();
            assertTrue(result.isSuccessful());
            assertFalse(result.body().getSuccess());
            assertEquals(ActivationServer.REFUSAL_MESSAGE, result.body().getMessage());
        } finally {
            server.stop();
        }
    }
}
