/*
 * Forwards a chat room id to ChatDataSource.markMessagesAsRead as a one-shot suspending use case
 * that returns Unit.
 */
package com.elveren.thea.common.chat.domain

import com.elveren.thea.common.UseCase
import com.elveren.thea.common.chat.data.ChatDataSource
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class MarkMessagesAsReadUseCase @Inject constructor(
    private val chatDataSource: ChatDataSource,
    private val mainDispatcher: CoroutineDispatcher
) : UseCase<String, Unit>(mainDispatcher) {
    override suspend fun execute(parameter: String) =
        chatDataSource.markMessagesAsRead(parameter)
}
