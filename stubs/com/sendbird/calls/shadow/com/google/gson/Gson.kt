// Stands in for the Sendbird Calls SDK's shaded copy of Gson (not served): the served Gson under the shaded names.
package com.sendbird.calls.shadow.com.google.gson

typealias JsonObject = com.google.gson.JsonObject
typealias JsonParser = com.google.gson.JsonParser
