/*
 * Describes the chat screen as a Compose Destinations destination. The two invoke functions build
 * a route string from the arguments, arguments declares how they are typed, and the two argsFrom
 * functions read them back. Content then wires the screen to the navigator and to shared
 * dependencies. The route pattern, the argument names and the keys used in argsFrom must all match
 * for values to round-trip.
 */
package com.elveren.thea.android.ui.destinations

import android.os.Bundle
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.elveren.thea.android.ui.chat.ChatOpponent
import com.elveren.thea.android.ui.chat.ChatScreen
import com.elveren.thea.android.ui.chat.ChatScreenNavArgs
import com.elveren.thea.android.ui.main.MainActions
import com.elveren.thea.android.ui.navtype.chatOpponentNavType
import com.elveren.thea.common.LocalFile
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

/**
 * Chat destination; the opponent and the consultation id are path arguments. The file picked in
 * the chat comes back from the picked file preview.
 */
object ChatScreenDestination : TypedDestination<ChatScreenNavArgs> {

    override fun invoke(navArgs: ChatScreenNavArgs): Direction = with(navArgs) {
        invoke(opponent, consultationId)
    }

    /**
     * Each argument is serialized by the same nav type that later parses it. With baseRoute
     * chat_screen, the result has the form chat_screen/<opponent>/<consultationId>, which matches
     * the route pattern's two path segments.
     */
    operator fun invoke(opponent: ChatOpponent, consultationId: String): Direction = Direction(
        "$baseRoute/${chatOpponentNavType.serializeValue(opponent)}" +
            "/${DestinationsStringNavType.serializeValue("consultationId", consultationId)}"
    )

    override val baseRoute: String = "chat_screen"

    override val route: String = "$baseRoute/{opponent}/{consultationId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("opponent") {
                type = chatOpponentNavType
            },
            navArgument("consultationId") {
                type = DestinationsStringNavType
            },
        )

    /**
     * Both arguments are mandatory path segments, so a missing value throws instead of falling
     * back to a default. The SavedStateHandle variant below reads the same keys in the same way.
     */
    override fun argsFrom(bundle: Bundle?): ChatScreenNavArgs = ChatScreenNavArgs(
        opponent = chatOpponentNavType.safeGet(bundle, "opponent")
            ?: throw RuntimeException("'opponent' argument is mandatory, but was not present!"),
        consultationId = DestinationsStringNavType.safeGet(bundle, "consultationId")
            ?: throw RuntimeException("'consultationId' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): ChatScreenNavArgs = ChatScreenNavArgs(
        opponent = chatOpponentNavType.get(savedStateHandle, "opponent")
            ?: throw RuntimeException("'opponent' argument is mandatory, but was not present!"),
        consultationId = DestinationsStringNavType.get(savedStateHandle, "consultationId")
            ?: throw RuntimeException("'consultationId' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun DestinationScope<ChatScreenNavArgs>.Content() {
        // MainActions and DrawerState are taken from this container with require. The result
        // recipient receives the LocalFile sent back by PickedFilePreviewScreenDestination.
        val dependencyContainer = buildDependencies()
        ChatScreen(
            navigator = destinationsNavigator,
            mainActions = dependencyContainer.require<MainActions>(),
            drawerState = dependencyContainer.require<DrawerState>(),
            pickedFileResult = resultRecipient<PickedFilePreviewScreenDestination, LocalFile>(),
        )
    }
}
