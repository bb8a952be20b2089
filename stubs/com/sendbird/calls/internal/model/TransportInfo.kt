// Stands in for the Sendbird Calls SDK's transport description (not served): the local ICE candidate a call's media goes through.
package com.sendbird.calls.internal.model

import com.sendbird.calls.internal.util.addNullable
import com.sendbird.calls.shadow.com.google.gson.JsonObject

data class TransportInfo(
    val networkType: String?,
    val ip: String?,
    val port: Int?,
    val protocol: String?,
    val relayProtocol: String?,
    val candidateType: String?,
) {
    internal fun toJson() = JsonObject().apply {
        addNullable("network_type", networkType)
        addNullable("ip", ip)
        addNullable("port", port)
        addNullable("protocol", protocol)
        addNullable("relay_protocol", relayProtocol)
        addNullable("candidate_type", candidateType)
    }

    /** How the connection was made: host, srflx, prflx or relay. */
    internal fun toIceConnection() = candidateType
}
