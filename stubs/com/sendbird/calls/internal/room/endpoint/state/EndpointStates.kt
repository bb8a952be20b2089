// Stands in for the Sendbird Calls SDK's room participant connection states (not served); rooms are not available, so none runs.
package com.sendbird.calls.internal.room.endpoint.state

internal abstract class EndpointState {
    abstract val stateName: String

    open fun onCreate() {}

    open fun connect(isReconnecting: Boolean) {}

    open fun close(shouldDeleteEndpoint: Boolean) {}
}

internal class EndpointIdleState(private val context: EndpointStateContext) : EndpointState() {
    override val stateName = "EndpointIdleState"
}

internal class EndpointConnectedState : EndpointState() {
    override val stateName = "EndpointConnectedState"
}
