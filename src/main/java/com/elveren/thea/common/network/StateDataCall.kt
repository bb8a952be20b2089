package com.elveren.thea.common.network

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.elveren.thea.common.StateData

import java.io.IOException

import okhttp3.Request

import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StateDataCall<T>(private val proxy: Call<T>) : Call<StateData<T>> {
   override fun clone(): Call<StateData<T>> = StateDataCall(proxy.clone())

   /**
    * Only enqueue is supported; a synchronous execute always throws NotImplementedError.
    */
   override fun execute(): Response<StateData<T>> = throw NotImplementedError()

   // Every outcome, including failures, is delivered as a successful response wrapping a StateData
   override fun enqueue(callback: Callback<StateData<T>>) = proxy.enqueue(object : Callback<T> {

      override fun onResponse(call: Call<T>, response: Response<T>) {
         val state: StateData<T> =
            if(response.isSuccessful) StateData.Success(response.body() ?: Unit) as StateData<T>
            else {
               // If the error body is missing, has no content or is not JSON (a gateway's HTML
               // page), falls back to an ErrorBody with "Unknown error" as title.
               val body = response.errorBody()?.string()?.let {
                  try { Gson().fromJson<ErrorBody>(it, ErrorBody::class.java) } catch (e: JsonParseException) { null }
               }
                  ?: ErrorBody(response.code(), "Unknown error", response.message())
               StateData.Error(ApiException(body))
            }

         callback.onResponse(this@StateDataCall, Response.success(state))
      }

      override fun onFailure(call: Call<T>, throwable: Throwable) {
         // IOException means the request never completed; any other throwable, such as a parse
         // failure, becomes UnknownApiException.
         val e: Throwable = if(throwable is IOException) NetworkException(throwable) else UnknownApiException(throwable)
         // Failures reach onResponse too, so callers never see onFailure.
         callback.onResponse(this@StateDataCall, Response.success(StateData.Error(e)))
      }
   })

   override fun isExecuted(): Boolean = proxy.isExecuted

   override fun cancel() = proxy.cancel()

   override fun isCanceled(): Boolean = proxy.isCanceled

   override fun request(): Request = proxy.request()

   override fun timeout(): Timeout = proxy.timeout()
}
