package com.elveren.thea.android.utils

open class Event<out T>(private val content: T?) {

    /**
     * Readable by observers, but only contentIfNotHandled can flip it, and it never resets.
     */
    var hasBeenHandled = false
        private set

    /**
     * Returns the content and prevents its use again.
     */
    val contentIfNotHandled: T?
        get() {
            // The first reader gets the content, every later read gets null.
            return if (hasBeenHandled) {
                null
            } else {
                hasBeenHandled = true
                content
            }
        }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T? = content
}
