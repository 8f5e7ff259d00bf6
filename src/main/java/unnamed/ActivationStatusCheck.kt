/*
 * Asks the activation service whether this device's Android ID is registered and active, then
 * records the result in shared preferences and posts a numeric state to the view model's
 * activation LiveData. The states are 1 for active, 2 for a record that is not ACTIVE, 3 for no
 * device record, and 4 for any exception, including the HTTP and success-flag failures thrown
 * above.
 */
package unnamed

import android.util.Log
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.quarazo.telnet.client.components.api.ActivateDeviceApi
import com.quarazo.telnet.client.components.api.BaseObject2
import com.quarazo.telnet.client.components.api.DeviceInfo
import com.quarazo.telnet.client.components.api.RetrofitClient
import com.quarazo.telnet.client.components.security.ActivationSignatureVerifier

class ActivationStatusCheck(private val repository: MainViewModel) {

	suspend operator fun invoke() {
		val activationState = repository.activationStateLiveData

		try {
			val service: ActivateDeviceApi = RetrofitClient.getActivateClient().value
			val androidID = DeviceUtils.getAndroidID()
			val response = service.findDeviceByIdentifying(androidID).execute()
			if (!response.isSuccessful) {
				throw RuntimeException("request fail")
			}
			val body: BaseObject2<DeviceInfo> = response.body() ?: throw RuntimeException("request fail")
			if (!body.success) {
				throw RuntimeException("request fail")
			}
			// A successful reply with no nested record means the device is unknown, so the flag is
			// cleared and state 3 is posted.
			val data: DeviceInfo.Data = body.data?.data ?: run {
				SPUtils.getInstance().put("activation_status", false)
				activationState.postValue(3)
				return
			}
			if (data.activeStatus != "ACTIVE") {
				SPUtils.getInstance().put("activation_status", false)
				activationState.postValue(2)
				return
			}

			val signature = repository.extractSignature(data)
			// A token is stored only for a non-blank signature other than the marker string. If
			// building or saving it fails, the failure is logged and the device is still reported
			// as active.
			if (!signature.isBlank() && signature != "SERVER_SIGNATURE_PLACEHOLDER") {
				try {
					SPUtils.getInstance().put(
						"activation_token",
						ActivationSignatureVerifier.buildToken(
							DeviceUtils.getAndroidID(),
							System.currentTimeMillis(),
							signature
						)
					)
					SPUtils.getInstance().put("activation_status", true)
				} catch (throwable: Throwable) {
					Log.w("Activation", "Unable to store signed activation token", throwable)
				}
			}
			SPUtils.getInstance().put("activation_status", true)
			activationState.postValue(1)
		} catch (exception: Exception) {
			Log.w("Activation", "Unable to query activation status", exception)
			activationState.postValue(4)
		}
	}
}
