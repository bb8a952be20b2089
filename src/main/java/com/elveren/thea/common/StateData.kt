package com.elveren.thea.common

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The state of a result that may still be loading: a value, a failure, or nothing yet.
 */
sealed class StateData<out T> {
    data class Success<out T>(val data: T) : StateData<T>()
    data class Error(val throwable: Throwable) : StateData<Nothing>()
    /**
     * A single shared instance, so identity checks and is-checks both work.
     */
    object Pending : StateData<Nothing>()
}

val StateData<*>.isSuccess: Boolean get() = this is StateData.Success
val StateData<*>.isError: Boolean get() = this is StateData.Error
val StateData<*>.isPending: Boolean get() = this is StateData.Pending

/**
 * The value of a success, null for an error or a pending state.
 */
val <T> StateData<T>.data: T? get() = (this as? StateData.Success)?.data

/**
 * A success holding null returns that null, not default.
 */
fun <T> StateData<T>.successOr(default: T): T = if (this is StateData.Success) data else default

/**
 * The value of a success; an error's throwable is thrown, and a pending state has no value.
 */
fun <T> StateData<T>.successOrThrow(): T = when (this) {
    is StateData.Success -> data
    is StateData.Error -> throw throwable
    is StateData.Pending -> throw IllegalStateException("No result yet")
}

/**
 * Runs action on a success's value and returns this state unchanged.
 */
inline fun <T> StateData<T>.onSuccess(action: (T) -> Unit): StateData<T> {
    // Returns this, so calls can be chained whatever the state.
    if (this is StateData.Success) action(data)
    return this
}

/**
 * Drops loading states, leaving only successes and errors.
 */
fun <T> Flow<StateData<T>>.isNotPending(): Flow<StateData<T>> = filter { it !is StateData.Pending }

/**
 * Error and Pending pass through unchanged; this is valid because they are StateData<Nothing>.
 */
fun <T, R> Flow<StateData<T>>.mapSuccess(transform: suspend (T) -> R): Flow<StateData<R>> = map {
    when (it) {
        is StateData.Success -> StateData.Success(transform(it.data))
        is StateData.Error -> it
        is StateData.Pending -> it
    }
}

@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> Flow<StateData<T>>.flatMapLatestSuccess(
    transform: suspend (T) -> Flow<StateData<R>>
): Flow<StateData<R>> = flatMapLatest {
    // A new state cancels the previous inner flow, so only the latest success is transformed.
    when (it) {
        is StateData.Success -> transform(it.data)
        is StateData.Error -> flowOf(it)
        is StateData.Pending -> flowOf(it)
    }
}

/**
 * An empty list gives false.
 */
fun List<StateData<*>>.anyPending(): Boolean = any { it is StateData.Pending }

/**
 * An empty list gives false.
 */
fun List<StateData<*>>.anyError(): Boolean = any { it is StateData.Error }

/**
 * The throwable of the first error in the list, if there is one.
 */
fun List<StateData<*>>.firstError(): Throwable? = filterIsInstance<StateData.Error>().firstOrNull()?.throwable
