// Stands in for the Sendbird Calls SDK's room participant connection (not served); rooms are not available, so none is made.
package com.sendbird.calls.internal.room.endpoint

internal class Endpoint {
    var onReconnecting: ((Endpoint) -> Unit)? = null

    /** There is no peer connection to renew. */
    fun renewPeerConnectionClient() = Unit
}
