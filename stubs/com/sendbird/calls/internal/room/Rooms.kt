// Stands in for the Sendbird Calls SDK's rooms (group calls, not served); the app makes none, and the stand-in server has no rooms.
package com.sendbird.calls.internal.room

import android.content.Context
import com.sendbird.calls.Room
import com.sendbird.calls.RoomParams
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.RoomHandler
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.internal.client.WebSocketClient
import com.sendbird.calls.internal.command.Command

internal interface RoomContext

internal interface RoomFetchListener

internal class RoomManager(context: Context, commandSender: CommandSender) : WebSocketClient.AliveDelegate, RoomFetchListener {
    /** The server sends no room commands. */
    val eventListener: (Command) -> Unit = {}

    fun createRoom(params: RoomParams, handler: RoomHandler?) = fail(handler)

    fun getCachedRoomById(roomId: String): Room? = null

    fun fetchRoomById(roomId: String, handler: RoomHandler?) = fail(handler)

    private fun fail(handler: RoomHandler?) =
        SendBirdCall.runOnThreadOption { handler?.onResult(null, SendBirdException("Rooms are not available")) }
}
