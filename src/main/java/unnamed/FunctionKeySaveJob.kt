/*
 * Performs one insert, update or delete of a function-key row through the view model's DAO, then
 * reloads that device's rows into deviceFns so observers see the change. Insert and update read
 * the rows back and fail when the written values are absent. Every method catches any failure and
 * logs it. Each then hands the throwable, or null on success, to resultSink on the main
 * dispatcher.
 */
package unnamed

import android.util.Log
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FunctionKeySaveJob(
	private val repository: MainViewModel,
	private val entity: HostDeviceFnEntity,
	private val resultSink: (Throwable?) -> Unit,
) {

	suspend fun insert() {
		val result = runCatching {
			repository.functionKeyDao.insert(entity)
			// An insert is confirmed by a row with a matching name and data, while an update below
			// is confirmed by a matching id and data.
			val storedRows = repository.functionKeyDao.getByDeviceId(entity.deviceId)
			if (storedRows.none { row ->
					row.name == entity.name && row.data == entity.data
				}
			)
			{
				throw IllegalStateException("function key insert not visible after write")
			}
			repository.deviceFns.postValue(repository.functionKeyDao.getByDeviceId(entity.deviceId)) // 更新 flow
			Log.i(TAG, "function key saved operation=insert id=${entity.id}")
			Unit
		}.onFailure { throwable ->
			Log.e(TAG, "function key insert failed", throwable)
		}
		val e = result.exceptionOrNull()
		// Dispatchers.Main.immediate runs the sink at once when already on the main thread instead
		// of queuing it.
		withContext(Dispatchers.Main.immediate) { resultSink(e) }
	}

	suspend fun delete() {
		val result = runCatching {
			// Delete does no read-back check, so only the refreshed list is posted.
			repository.functionKeyDao.deleteById(entity.id)
			repository.deviceFns.postValue(repository.functionKeyDao.getByDeviceId(entity.deviceId))// 更新 flow
		}
		val throwable = result.exceptionOrNull()
		if (throwable != null) {
			Log.e(TAG, "function key delete failed", throwable)
		}
		withContext(Dispatchers.Main.immediate) { resultSink(throwable) }
	}

	suspend fun update() {
		val result = runCatching {
			repository.functionKeyDao.update(entity)
			val storedRows = repository.functionKeyDao.getByDeviceId(entity.deviceId)
			if (storedRows.none { row ->
					row.id == entity.id && row.data == entity.data
				}
			)
			{
				throw IllegalStateException("function key update not visible after write")
			}
			repository.deviceFns.postValue(repository.functionKeyDao.getByDeviceId(entity.deviceId))// 更新 flow
			Log.i(TAG, "function key saved operation=update id=${entity.id}")
			Unit
		}
		val throwable = result.exceptionOrNull()
		if (throwable != null) {
			Log.e(TAG, "function key update failed", throwable)
		}
		withContext(Dispatchers.Main.immediate) { resultSink(throwable) }
	}

	companion object {
		private const val TAG = "MainViewModel"
	}
}
