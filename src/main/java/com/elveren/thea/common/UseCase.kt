/*
 * Runs a suspending task on the given dispatcher and wraps its result, or any thrown error, in
 * StateData.
 */
package com.elveren.thea.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class UseCase<T, out R>(private val coroutineDispatcher: CoroutineDispatcher) {
    protected abstract suspend fun execute(parameter: T): R

    open suspend operator fun invoke(parameter: T): StateData<R> {
        return try {
            withContext(coroutineDispatcher) { StateData.Success(execute(parameter)) }
        } catch (e: Throwable) {
            e.printStackTrace()
            StateData.Error(e)
        }
    }
}
