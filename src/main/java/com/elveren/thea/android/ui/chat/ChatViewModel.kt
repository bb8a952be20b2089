/*
 * Runs the chat screen for one consultation. It loads the consultation, then loads and listens to
 * its chat room, handles text and file sends, file downloads, resends, acceptance and closing.
 * init calls loadCurrentConsultation, and only its success starts loadInitialState and
 * setMessageListener. loadInitialState merges the message list with the signed-in user into
 * uiState, and setMessageListener puts each incoming message at the front of that list. Text sends
 * first show a SENDING item under a random UUID, then swap it for the server copy or a FAILED
 * copy. The `consultation!!` actions need a loaded consultation, and several actions do nothing
 * until currentAuthUser is set.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveren.thea.android.ui.ErrorMapper
import com.elveren.thea.android.ui.destinations.ChatScreenDestination
import com.elveren.thea.android.utils.Event
import com.elveren.thea.common.LocalFile
import com.elveren.thea.common.StateData
import com.elveren.thea.common.anyError
import com.elveren.thea.common.anyPending
import com.elveren.thea.common.data
import com.elveren.thea.common.firstError
import com.elveren.thea.common.isError
import com.elveren.thea.common.account.AuthenticatedUserInfo
import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase
import com.elveren.thea.common.chat.ChatMessage
import com.elveren.thea.common.chat.Message
import com.elveren.thea.common.chat.MessagePayload
import com.elveren.thea.common.chat.MessageStatus
import com.elveren.thea.common.chat.MessageType
import com.elveren.thea.common.chat.toMessage
import com.elveren.thea.common.chat.domain.GetChatMessagesUseCase
import com.elveren.thea.common.chat.domain.ListenChatRoomIncomingMessageUseCase
import com.elveren.thea.common.chat.domain.MarkMessagesAsReadUseCase
import com.elveren.thea.common.chat.domain.MessageRequest
import com.elveren.thea.common.chat.domain.SendMessageUseCase
import com.elveren.thea.common.consultation.ConsultationInfo
import com.elveren.thea.common.consultation.ConsultationStatus
import com.elveren.thea.common.consultation.Summary
import com.elveren.thea.common.consultation.domain.AcceptConsultationsUseCase
import com.elveren.thea.common.consultation.domain.CloseConsultationUseCase
import com.elveren.thea.common.consultation.domain.GetConsultationSummaryUseCase
import com.elveren.thea.common.consultation.domain.GetConsultationUseCase
import com.elveren.thea.common.files.DownloadFileUseCase
import com.elveren.thea.common.files.FileDownloadParams
import java.io.File
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * getConsultationSummaryUseCase is a plain constructor parameter and not a field, because only
 * init uses it.
 */
class ChatViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val currentAuthUserUseCase: CurrentAuthUserUseCase,
    private val getChatMessagesUseCase: GetChatMessagesUseCase,
    private val getConsultationUseCase: GetConsultationUseCase,
    getConsultationSummaryUseCase: GetConsultationSummaryUseCase,
    private val listenIncomingMessageUseCase: ListenChatRoomIncomingMessageUseCase,
    private val markMessagesAsReadUseCase: MarkMessagesAsReadUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val acceptConsultationsUseCase: AcceptConsultationsUseCase,
    private val closeConsultationUseCase: CloseConsultationUseCase,
    private val downloadFileUseCase: DownloadFileUseCase,
) : ViewModel() {
    /**
     * Both values come from the navigation arguments kept in the SavedStateHandle, and
     * consultationId is fixed for the life of this view model.
     */
    private val opponent = ChatScreenDestination.argsFrom(savedStateHandle).opponent
    private val consultationId = ChatScreenDestination.argsFrom(savedStateHandle).consultationId
    /**
     * Each change replaces the whole immutable ChatUiState through copy, so Compose always reads
     * one consistent snapshot. loadingMessages starts true and stays true until the first combined
     * emission or a consultation load error.
     */
    var uiState by mutableStateOf(ChatUiState(opponent = opponent, loadingMessages = true))
        private set
    /**
     * This reads uiState each time and is null until loadCurrentConsultation succeeds, so every
     * `consultation!!` below depends on that load having finished.
     */
    private val consultation: ConsultationInfo?
        get() = uiState.consultationInfo

    /**
     * Holds the text typed in the input. onSendMessage reads it and then clears it.
     */
    private val _messageContent = MutableStateFlow("")
    val messageContent = _messageContent.asStateFlow()
    /**
     * Only the success branch of loadInitialState sets this. Null means the user is not loaded
     * yet, and updateMessages, sayHi and onSendMessage return early on null.
     */
    private val currentAuthUser = MutableStateFlow<AuthenticatedUserInfo?>(null)

    /**
     * The consultation load and the summary fetch run as separate coroutines, in no fixed order.
     * Only a Success summary is stored, and any other result leaves summary as it was.
     */
    init {
        loadCurrentConsultation()
        viewModelScope.launch {
            getConsultationSummaryUseCase
                .invoke(consultationId)
                .let {
                    if (it is StateData.Success) {
                        uiState = uiState.copy(summary = it.data)
                    }
                }
        }
    }

    /**
     * combine emits again whenever either source emits, and the checks run in order: pending, then
     * error, then success. For example, if messages is Success and user is Pending, isLoading
     * becomes true and messages becomes empty. The copy starts from uiState as it is at emission
     * time, so all other fields stay as they are.
     */
    private fun loadInitialState(chatRoomId: String) {
        val flow =
            combine(
                getChatMessagesUseCase.invoke(chatRoomId),
                currentAuthUserUseCase.invoke(Unit),
            ) { messages, user ->
                var isLoading = false
                var errorMessageResId: Int? = null
                var newMessagesState = emptyList<MessageItem>()
                // A pending or failed emission replaces the message list with an empty one, even
                // if the list held messages before.
                if (listOf(messages, user).anyPending()) isLoading = true
                else if (listOf(messages, user).anyError()) {
                    errorMessageResId =
                        ErrorMapper.getErrorResId(listOf(messages, user).firstError()!!)
                } else {
                    // This emit on a MutableStateFlow does not suspend. It has to run before
                    // mapping so that updateMessages can add messages once the list is shown.
                    currentAuthUser.emit(user.data)
                    newMessagesState =
                        messages.data!!.map { MessageItem(it, user.data!!.chatLogin) }
                }

                uiState.copy(
                    loadingMessages = isLoading,
                    messagesError = errorMessageResId,
                    messages = newMessagesState,
                )
            }

        // replay = 1 replays the latest combined state to a new subscriber. The upstream stops
        // only 5000 ms after the last subscriber leaves, and the collector below lives as long as
        // viewModelScope.
        val sharedFlow =
            flow.shareIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                replay = 1,
            )

        // Each emission overwrites uiState.messages entirely, so items added through
        // updateMessages last only until getChatMessagesUseCase emits again.
        viewModelScope.launch {
            sharedFlow.collect { state ->
                uiState = state
            }
        }
    }

    /**
     * onEach runs before collect for every item, so the room is marked as read before the message
     * is added. Items that are not Success are skipped in both steps.
     */
    private fun setMessageListener(chatRoomId: String) {
        viewModelScope.launch {
            listenIncomingMessageUseCase
                .invoke(chatRoomId)
                .onEach {
                    if (it is StateData.Success) {
                        markMessagesAsReadUseCase.invoke(chatRoomId)
                    }
                }
                .collect {
                    if (it is StateData.Success) {
                        updateMessages(it.data)
                    }
                }
        }
    }

    /**
     * The return value of delete is ignored.
     */
    private fun deleteFile(file: File) {
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Index 0 holds the newest message. If the user is not loaded, the message is dropped without
     * any notice. A new Event lets the UI scroll exactly once for each added message.
     */
    private fun updateMessages(message: ChatMessage) {
        currentAuthUser.value ?: return // not loaded
        uiState =
            uiState.copy(
                messages =
                    uiState.messages.toMutableList().apply {
                        add(
                            0,
                            MessageItem(
                                chatMessage = message,
                                currentUserId = currentAuthUser.value!!.chatLogin,
                            ),
                        )
                    },
                scrollToLastMessage = Event(Unit),
            )
    }

    /**
     * The item is rebuilt with newMessage.senderId as its currentUserId, and the list is copied,
     * so uiState gets a new list instance.
     */
    private fun replaceMessage(
        messageId: String,
        newMessage: ChatMessage,
    ) {
        val messageIndex =
            uiState.messages.indexOfFirst { messageId == it.messageId }

        uiState =
            uiState.copy(
                messages =
                    uiState.messages.toMutableList().apply {
                        this[messageIndex] =
                            MessageItem(
                                chatMessage = newMessage,
                                currentUserId = newMessage.senderId,
                            )
                    },
            )
    }

    /**
     * Finds the item by the messageItem's own messageId and stores the given item unchanged.
     */
    private fun replaceMessage(messageItem: MessageItem) {
        val messageIndex =
            uiState.messages.indexOfFirst { messageItem.messageId == it.messageId }

        uiState =
            uiState.copy(
                messages =
                    uiState.messages.toMutableList().apply {
                        this[messageIndex] = messageItem
                    },
            )
    }

    /**
     * It is public and also called from init. On success, consultationInfo is stored in uiState
     * before the loader and the listener start, so their first copies of uiState already hold it.
     */
    fun loadCurrentConsultation() {
        viewModelScope.launch {
            getConsultationUseCase
                .invoke(consultationId)
                .let {
                    // isError picks the Error branch, and any other result is cast to Success.
                    if (it.isError) {
                        uiState =
                            uiState.copy(
                                loadingMessages = false,
                                messagesError =
                                    ErrorMapper.getErrorResId((it as StateData.Error).throwable),
                            )
                    } else {
                        val consultationInfo = (it as StateData.Success<ConsultationInfo>).data
                        uiState =
                            uiState.copy(
                                consultationInfo = consultationInfo,
                            )
                        loadInitialState(consultationInfo.chatRoomId)
                        setMessageListener(consultationInfo.chatRoomId)
                    }
                }
        }
    }

    /**
     * Only a user who is loaded and has isDoctor false stops here, and a null user goes on to the
     * status check. The accept result is not read and consultationInfo is not updated, so its
     * stored status does not change.
     */
    private fun checkAndAcceptConsultation() {
        if (currentAuthUser.value?.isDoctor == false) return
        if (consultation!!.status == ConsultationStatus.PENDING_ACCEPTANCE) {
            viewModelScope.launch {
                acceptConsultationsUseCase.invoke(consultation!!.consultationId)
            }
        }
    }

    /**
     * The greeting depends on uiState.opponent.isDoctor, and the sending steps match
     * onSendMessage.
     */
    fun sayHi() {
        viewModelScope.launch {
            if (currentAuthUser.value == null) return@launch
            val plannedMessageId = UUID.randomUUID().toString()
            val message =
                MessagePayload.TextPayload(
                    if (uiState.opponent.isDoctor) {
                        "Bonjour ${uiState.opponent.name}."
                    } else {
                        "Bonjour M/Mme ${uiState.opponent.name}," +
                            "\n\nBienvenue sur Thea." +
                            "\nEn quoi puis-je vous aider ?"
                    },
                )
            // The random UUID is the key replaceMessage uses later. After a successful
            // replacement, the item carries whatever id result.data has.
            val plannedMessage =
                ChatMessage(
                    senderId = currentAuthUser.value!!.chatLogin,
                    messageId = plannedMessageId,
                    message = message.toMessage(),
                    createdAt = Date(),
                    chatRoomId = consultation!!.chatRoomId,
                    type = MessageType.TEXT,
                    status = MessageStatus.SENDING,
                )
            // The SENDING item shows at once, before the network call suspends.
            updateMessages(plannedMessage)

            val result =
                sendMessageUseCase.invoke(
                    parameter =
                        MessageRequest(
                            chatRoomId = consultation!!.chatRoomId,
                            message = message,
                        ),
                )

            // On Error, the FAILED copy keeps the planned id, so onMessageResend can still find
            // it. Any other result leaves the item in SENDING.
            when (result) {
                is StateData.Success -> {
                    replaceMessage(
                        messageId = plannedMessageId,
                        newMessage = result.data,
                    )

                    checkAndAcceptConsultation()
                }
                is StateData.Error -> {
                    replaceMessage(
                        messageId = plannedMessageId,
                        newMessage = plannedMessage.copy(status = MessageStatus.FAILED),
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * These lambdas are exposed as properties, so the screen can pass them straight to its
     * callbacks.
     */
    val onMessageContentChange: (String) -> Unit = {
        _messageContent.value = it
    }

    /**
     * Event wraps the permission name, which can be null, so the UI handles it once.
     */
    val onPermissionDenied: (String?) -> Unit = {
        uiState =
            uiState.copy(
                deniedPermission = Event(it),
            )
    }

    val onFileSelected: (LocalFile) -> Unit = {
        uiState = uiState.copy(currentFile = Event(it))
    }

    /**
     * No SENDING item is shown here. A file message appears only when the send succeeds, and a
     * failure leaves uiState unchanged.
     */
    val onSendFileMessage: (LocalFile) -> Unit = { localFile ->
        viewModelScope.launch {
            val result =
                sendMessageUseCase.invoke(
                    parameter =
                        MessageRequest(
                            chatRoomId = consultation!!.chatRoomId,
                            message = MessagePayload.FilePayload(localFile),
                        ),
                )
            if (result is StateData.Success) {
                updateMessages(result.data)
                checkAndAcceptConsultation()
            }
        }
    }

    /**
     * The `!!` needs an item with fileMessageId, and the cast needs that item to be a FileMessage.
     * downloading is set to true right away, before the coroutine starts.
     */
    val onFileDownload: (String, String) -> Unit = { fileMessageId, filePath ->
        val messageItem = uiState.messages.find { it.messageId == fileMessageId }!!
        val message = messageItem.message as Message.FileMessage
        replaceMessage(
            messageItem.copy(
                message =
                    Message.FileMessage(
                        content = message.content.copy(downloading = true),
                    ),
            ),
        )
        viewModelScope.launch {
            val file = File(filePath)
            val result = downloadFileUseCase.invoke(FileDownloadParams(fileUrl = message.content.url, filePath = filePath))
            // On error the target file is removed, so no partial file is left behind.
            // downloading is cleared in both cases.
            if (result is StateData.Error) {
                deleteFile(file)
            }
            // The cleared state is built from the item captured before the launch. Any change made
            // to that item during the download is overwritten here.
            replaceMessage(
                messageItem.copy(
                    message =
                        Message.FileMessage(
                            content = message.content.copy(downloading = false),
                        ),
                ),
            )
        }
    }

    /**
     * The text is read and the field is cleared before sendMessageUseCase suspends. If the user is
     * not loaded, the early return leaves the typed text in place.
     */
    val onSendMessage: () -> Unit = {
        viewModelScope.launch {
            if (currentAuthUser.value == null) return@launch
            val plannedMessageId = UUID.randomUUID().toString()
            val message = MessagePayload.TextPayload(_messageContent.value)
            _messageContent.value = ""
            val plannedMessage =
                ChatMessage(
                    senderId = currentAuthUser.value!!.chatLogin,
                    messageId = plannedMessageId,
                    message = message.toMessage(),
                    createdAt = Date(),
                    chatRoomId = consultation!!.chatRoomId,
                    type = MessageType.TEXT,
                    status = MessageStatus.SENDING,
                )
            updateMessages(plannedMessage)

            val result =
                sendMessageUseCase.invoke(
                    parameter =
                        MessageRequest(
                            chatRoomId = consultation!!.chatRoomId,
                            message = message,
                        ),
                )

            // Success swaps in the server copy and may accept the consultation. Error keeps the
            // same id with status FAILED.
            when (result) {
                is StateData.Success -> {
                    replaceMessage(
                        messageId = plannedMessageId,
                        newMessage = result.data,
                    )

                    checkAndAcceptConsultation()
                }
                is StateData.Error -> {
                    replaceMessage(
                        messageId = plannedMessageId,
                        newMessage = plannedMessage.copy(status = MessageStatus.FAILED),
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Event makes the preview open once for each tap.
     */
    val onShowPreview: (ImageInfo) -> Unit = {
        uiState = uiState.copy(currentImageInfo = Event(it))
    }

    /**
     * Only null versus Unit is stored here.
     */
    val onShowPicturePickerDialog: (Unit?) -> Unit = {
        uiState = uiState.copy(picturePickerDialogShown = it)
    }

    val onShowFilePickerDialog: (Unit?) -> Unit = {
        uiState = uiState.copy(filePickerDialogShown = it)
    }

    /**
     * Only text messages are resent. On success the item is replaced with the server copy.
     * Otherwise it stays as it was, and checkAndAcceptConsultation is not called here.
     */
    val onMessageResend: (String) -> Unit = { messageId ->
        viewModelScope.launch {
            val messageItem = uiState.messages.find { it.messageId == messageId } ?: return@launch
            val message = messageItem.message as? Message.TextMessage ?: return@launch
            val result =
                sendMessageUseCase.invoke(
                    parameter =
                        MessageRequest(
                            chatRoomId = consultation!!.chatRoomId,
                            message = MessagePayload.TextPayload(message.content),
                        ),
                )
            if (result is StateData.Success) {
                replaceMessage(
                    messageId = messageId,
                    newMessage = result.data,
                )
            }
        }
    }

    /**
     * The flag is stored as given.
     */
    val onSummaryDialogVisibilityChange: (Boolean) -> Unit = {
        uiState = uiState.copy(summaryDialogShown = it)
    }

    val onConsultationCloseConfirmationChange: (Boolean) -> Unit = {
        uiState = uiState.copy(pendingConsultationCloseConfirmation = it)
    }

    /**
     * Only resets the flag that shows the dialog, and isClosed stays true.
     */
    val onHideConsultationClosedConfirmationDialog: () -> Unit = {
        uiState = uiState.copy(consultationCloseSuccessful = false)
    }

    /**
     * A new Event each time lets the request be handled once.
     */
    val onActivityResultRequest: () -> Unit = {
        uiState = uiState.copy(activityResultRequested = Event(Unit))
    }

    /**
     * The confirmation is hidden and isClosing is set before the coroutine starts. The call uses
     * consultationId from the navigation arguments, so it does not need the consultation to be
     * loaded.
     */
    val onCloseConsultation: () -> Unit = {
        onConsultationCloseConfirmationChange(false)
        uiState = uiState.copy(isClosing = true)
        viewModelScope.launch {
            val result = closeConsultationUseCase.invoke(consultationId)
            // Any result other than Error counts as a successful close.
            uiState =
                if (result is StateData.Error) {
                    uiState.copy(
                        isClosing = false,
                        closingConsultationError = result.throwable,
                    )
                } else {
                    uiState.copy(
                        isClosing = false,
                        isClosed = true,
                        consultationCloseSuccessful = true,
                    )
                }
        }
    }

    /**
     * One copy stores the summary and hides its dialog together.
     */
    val onSummaryComplete: (Summary) -> Unit = {
        uiState = uiState.copy(summary = it, summaryDialogShown = false)
    }
}
