/*
 * Passes objects through navigation routes. encode turns a value into URI-encoded Gson JSON, and
 * extractArgument decodes an entry's string argument back into the given class.
 */
package com.elveren.thea.android.ui

import android.net.Uri

import androidx.navigation.NavBackStackEntry

import com.google.gson.Gson

fun <T> NavBackStackEntry.extractArgument(argumentKey: String, clazz: Class<T>): T {
    val jsonArgument = Uri.decode(arguments?.getString(argumentKey))
    val gson = Gson()
    return gson.fromJson(jsonArgument, clazz)
}

fun <T> T.encode(): String {
    val gson = Gson()
    val dataJson = gson.toJson(this)
    return Uri.encode(dataJson)
}
