// Stands in for the Sendbird Calls SDK's shaded copy of Gson (not served): the served Gson annotation under the shaded name.
package com.sendbird.calls.shadow.com.google.gson.annotations

typealias SerializedName = com.google.gson.annotations.SerializedName
