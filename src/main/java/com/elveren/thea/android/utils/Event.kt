package com.elveren.thea.android.utils

open class Event<out T>(private val content: T) {

    /**
     * Readable by observers, but only getContentIfNotHandled can flip it, and it never resets.
     */
    var hasBeenHandled = false
        private set

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // The first caller gets the content, every later call gets null.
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
    fun peekContent(): T = content
}
