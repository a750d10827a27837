/*
 * Routes Retrofit results into two outcomes: onSuccess for successful responses and onError for
 * everything else. Errors arrive as a Throwable whose message is user-facing text and whose cause
 * message holds a code string.
 */
package app.network

import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

abstract class ResponseCallback<T> : Callback<T> {

    abstract fun onSuccess(call: Call<T>?, response: Response<T>?)
    abstract fun onError(call: Call<T>?, t: Throwable?)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onSuccess(call, response)
        } else {
            // Kept when the error body is missing, is not JSON, or has no message field.
            var exception_message = "Something Went Wrong!"
            try {
                val jsonObj = JSONObject(response.errorBody()!!.string())
                exception_message = jsonObj.getString("message")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // For example, a 404 whose body has message "Not found" yields message Not found with
            // cause message 404.
            onError(call, Throwable(exception_message, Throwable(response.code().toString())))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        if (t is IOException) {
            // Cause code 0 marks network I/O failures, and -1 marks any other failure.
            onError(call, Throwable("No Internet Connection", Throwable("0")))
        } else {
            onError(call, Throwable("Something Went Wrong!", Throwable("-1")))
        }
    }
}
