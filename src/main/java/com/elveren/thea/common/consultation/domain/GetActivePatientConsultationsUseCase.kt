/*
 * Streams the patient's consultations paired with the chat rooms of the active ones, as StateData.
 * The repository's consultation flow is combined with the incoming-chat-message flow, so each new
 * message re-runs the pipeline with the latest consultation list. transformLatest then cancels any
 * chat-room lookup still running when a newer list arrives. On success, the chat rooms are fetched
 * for active consultations only and merged by asConsultations. Error and pending states of either
 * source are passed on as Error or Pending.
 */
package com.elveren.thea.common.consultation.domain

import com.elveren.thea.common.FlowUseCase
import com.elveren.thea.common.StateData
import com.elveren.thea.common.chat.ConsultationChatRoom
import com.elveren.thea.common.chat.data.ChatDataSource
import com.elveren.thea.common.consultation.Consultation
import com.elveren.thea.common.consultation.ConsultationInfo
import com.elveren.thea.common.consultation.data.ConsultationRepository
import com.elveren.thea.common.isNotPending
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class GetActivePatientConsultationsUseCase @Inject constructor(
    private val consultationRepository: ConsultationRepository,
    private val chatDataSource: ChatDataSource,
    private val ioDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, List<Consultation>>(ioDispatcher) {
    override fun execute(parameter: Unit): Flow<StateData<List<Consultation>>> =
        consultationRepository.getActivePatientConsultations()
            .combine(chatDataSource.getListenIncomingChatMessage()) { consultation, _ ->
                consultation
            }
            .transformLatest { consultations ->
                when (consultations) {
                    is StateData.Success -> {
                        // Only active consultations need chat data, so inactive ones add no ids to
                        // the lookup.
                        val activeChatRoomIds = consultations.data.filter { it.active }
                            .map { it.chatRoomId }
                        val chatMetadata = chatDataSource.getConsultationChatRooms(activeChatRoomIds)
                            .isNotPending()
                        // Every state of the chat-room lookup is forwarded. A chat error replaces
                        // the whole result with that error, and any other non-success state
                        // becomes Pending.
                        emitAll(chatMetadata.map { chatSummaryState ->
                            when (chatSummaryState) {
                                is StateData.Success -> {
                                    StateData.Success(
                                        asConsultations(
                                            pastAndActiveConsultations =
                                            consultations.data,
                                            summaries = chatSummaryState.data
                                        )
                                    )
                                }
                                is StateData.Error -> {
                                    StateData.Error(chatSummaryState.throwable)
                                }
                                else -> StateData.Pending
                            }
                        })
                    }
                    is StateData.Error -> emit(StateData.Error(consultations.throwable))
                    else -> emit(StateData.Pending)
                }
            }

    /**
     * Keeps every consultation in its original order and attaches a chat room only to active ones,
     * matched by chatRoomId. The first match wins, and it is null if there is none. For example, A
     * (active, "r1") and B (inactive, "r2") with summaries [r1] give A with r1 and B with null.
     */
    private fun asConsultations(
        pastAndActiveConsultations: List<ConsultationInfo>,
        summaries: List<ConsultationChatRoom>
    ): List<Consultation> {
        return pastAndActiveConsultations.map { consultationMetaData: ConsultationInfo ->
            val chatRoom = if (consultationMetaData.active) {
                summaries.firstOrNull {
                    it.chatRoomId == consultationMetaData.chatRoomId
                }
            } else null
            Consultation(consultationInfo = consultationMetaData, chatRoom = chatRoom)
        }
    }
}
