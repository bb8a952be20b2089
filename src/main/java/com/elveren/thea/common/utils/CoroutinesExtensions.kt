/*
 * Null-tolerant Job helpers, where a null Job counts as inactive and is never cancelled.
 */
package com.elveren.thea.common.utils

import kotlinx.coroutines.Job

fun Job?.isNullOrNotActive() = this == null || !this.isActive

fun Job?.cancelIfActive() {
    if (this?.isActive == true)
        cancel()
}
