// Stands in for the Sendbird Calls SDK's rooms (group calls) and call-log queries (not served); the app uses neither.
package com.sendbird.calls

import com.sendbird.calls.internal.UserContainer
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.internal.room.RoomFetchListener

class Room

class RoomParams

class RoomListQuery private constructor() {
    class Params

    companion object {
        internal fun createRoomListQuery(params: Params, commandSender: CommandSender, listener: RoomFetchListener) =
            RoomListQuery()
    }
}

class DirectCallLogListQuery private constructor() {
    class Params

    companion object {
        internal fun createDirectCallLogListQuery(commandSender: CommandSender, params: Params, userContainer: UserContainer) =
            DirectCallLogListQuery()
    }
}
