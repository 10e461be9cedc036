package retrofit2.adapter.rxjava2

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.api.exception.UnauthorizedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

sealed class ResultWrapper<out T> {
    class Success<out T>(val value: T) : ResultWrapper<T>()
    open class Error(val error: Throwable) : ResultWrapper<Nothing>()
    class GenericError(val code: Int?, error: Throwable) : Error(error)
    class NetworkError(error: IOException) : Error(error)
}

/** Runs the blocking call on IO; failures become [ResultWrapper.Error] (HTTP error, network, 401, other). */
suspend fun <T> safeApiCall(block: suspend () -> T): ResultWrapper<T> = withContext(Dispatchers.IO) {
    try {
        ResultWrapper.Success(block())
    } catch (e: UnauthorizedException) {
        ResultWrapper.Error(e)
    } catch (e: IOException) {
        ResultWrapper.NetworkError(e)
    } catch (e: HttpException) {
        ResultWrapper.GenericError(e.code(), e)
    } catch (e: Exception) {
        ResultWrapper.Error(e)
    }
}

/** Runs the blocking call on IO; on failure it gives null. */
suspend fun <T> safeCall(block: suspend () -> T): T? = withContext(Dispatchers.IO) {
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/** The envelope's data, or null on failure. */
fun <T> ResultWrapper<ApiResponse<T>?>.toApiEntity(): T? = (this as? ResultWrapper.Success)?.value?.data

fun <T> ResultWrapper<T?>.toEntity(): T? = (this as? ResultWrapper.Success)?.value
