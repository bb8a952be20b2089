package com.elveren.thea.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Sibling of UseCase for results that change over time: execute runs on the given dispatcher and a
 * failure of the flow is emitted as StateData.Error instead of propagating.
 */
abstract class FlowUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {
    /**
     * Subclasses only build the flow; dispatching and error handling are added by invoke.
     */
    protected abstract fun execute(parameter: P): Flow<StateData<R>>

    /**
     * catch sees only upstream failures, so an exception thrown by the collector still propagates.
     */
    operator fun invoke(parameter: P): Flow<StateData<R>> = execute(parameter)
        .catch { e ->
            e.printStackTrace()
            // After the Error is emitted, the flow completes normally instead of failing.
            emit(StateData.Error(e))
        }
        .flowOn(coroutineDispatcher)
}

/**
 * Lets use cases without a parameter be called with no arguments.
 */
operator fun <R> FlowUseCase<Unit, R>.invoke(): Flow<StateData<R>> = invoke(Unit)
