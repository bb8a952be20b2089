/*
 * Retrofit call adapter that reports the given type as the response type and wraps each call in a
 * StateDataCall.
 */
package com.elveren.thea.common.network

import com.elveren.thea.common.StateData

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

class StateDataAdapter(private val type: Type) : CallAdapter<Type, Call<StateData<Type>>> {

    override fun responseType(): Type = type

    override fun adapt(call: Call<Type>): Call<StateData<Type>> = StateDataCall(call)

}
