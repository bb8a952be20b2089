/*
 * Produces the consultation list as a stream of pending, error or success states by joining
 * consultation records from the repository with chat room data from the chat source. Each success
 * first pairs the records with the chat room ids of the active ones. Every incoming chat message
 * re-evaluates that state, and each success then starts a chat-room lookup whose rooms are
 * attached per consultation before the list is ordered. Pending and error states pass through each
 * stage without any chat-room lookup.
 */
package com.elveren.thea.common.consultation.domain

import com.elveren.thea.common.FlowUseCase
import com.elveren.thea.common.StateData
import com.elveren.thea.common.chat.ConsultationChatRoom
import com.elveren.thea.common.chat.data.ChatDataSource
import com.elveren.thea.common.consultation.Consultation
import com.elveren.thea.common.consultation.ConsultationInfo
import com.elveren.thea.common.consultation.data.ConsultationRepository
import com.elveren.thea.common.isError
import com.elveren.thea.common.isPending
import com.elveren.thea.common.mapSuccess
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class GetConsultationsUseCase @Inject constructor(
    private val consultationRepository: ConsultationRepository,
    private val chatDataSource: ChatDataSource,
    private val ioDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, List<Consultation>>(ioDispatcher) {

    override fun execute(parameter: Unit): Flow<StateData<List<Consultation>>> =
        consultationRepository.getConsultations()
            .mapSuccess { consultationInfos ->
                val chatRoomIds = consultationInfos.filter { c -> c.active }.map { c -> c.chatRoomId }
                consultationInfos to chatRoomIds
            }
            // Each incoming chat message re-emits the consultations so the chat rooms are reloaded
            .combine(chatDataSource.getListenIncomingChatMessage()) { consultationsData, _ ->
                when {
                    consultationsData.isPending -> StateData.Pending
                    consultationsData.isError -> StateData.Error((consultationsData as StateData.Error).throwable)
                    else -> consultationsData
                }
            }
            .transformLatest { consultations ->
                if (consultations is StateData.Success) {
                    val (consultationInfos, chatRoomIds) = consultations.data
                    emitAll(chatDataSource.getConsultationChatRooms(chatRoomIds)
                        .mapSuccess { chatRooms ->
                            consultationInfos.asConsultations(chatRooms)
                        })
                } else if (consultations is StateData.Error) {
                    emitAll(flowOf(StateData.Error(consultations.throwable)))
                } else {
                    emitAll(flowOf(StateData.Pending))
                }
            }
            // Open consultations first (newest message first), then closed ones (latest closed first)
            .mapSuccess { consultationList ->
                consultationList
                    .groupBy { it.isClosed }
                    .toSortedMap()
                    .flatMap { (isClosed, consultations) ->
                        if (isClosed) {
                            consultations.sortedByDescending { it.consultationInfo.closedAt }
                        } else {
                            consultations.sortedByDescending { it.lastMessageDate }
                        }
                    }
            }

    /**
     * Keeps the order of the records; an inactive record gets a null chat room, an active one gets
     * the first room with a matching id, or null if none matches.
     */
    private fun List<ConsultationInfo>.asConsultations(chatRooms: List<ConsultationChatRoom>): List<Consultation> {
        return map { consultationInfo ->
            Consultation(
                consultationInfo = consultationInfo,
                chatRoom = if (consultationInfo.active) {
                    chatRooms.find { it.chatRoomId == consultationInfo.chatRoomId }
                } else null
            )
        }
    }
}
