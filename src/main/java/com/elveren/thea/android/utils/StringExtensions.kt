/*
 * Gives the route before any query string: "a/b?x=1" yields "a/b".
 */
package com.elveren.thea.android.utils

val String.baseRoute: String
    get() {
        return this.split("?").first()
    }
