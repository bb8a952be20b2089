package com.elveren.thea.common.network

import com.elveren.thea.common.StateData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Claims only calls whose result is a StateData (Retrofit sees a suspend function's result as
 * Call<StateData<X>>) and hands them to StateDataAdapter for X; other return types are left to
 * Retrofit.
 */
class StateDataAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A raw Call gives no result type to inspect, so it is left to Retrofit as well.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != StateData::class.java || callType !is ParameterizedType) return null
        // For example, Call<StateData<List<User>>> hands List<User> to StateDataAdapter; the upper
        // bound turns a wildcard such as "? extends User" into User.
        return StateDataAdapter(getParameterUpperBound(0, callType))
    }

    companion object {
        fun create(): StateDataAdapterFactory = StateDataAdapterFactory()
    }
}
