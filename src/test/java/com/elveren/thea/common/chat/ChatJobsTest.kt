/*
 * Runs the chat use cases for a logged-in patient in the room of a paid consultation.
 * paidConsultationRoom logs in, requests a consultation with the doctor, marks its payment paid on
 * the backend and reads back the chat room id. The doctor's messages are injected with
 * ChatServer.sendUserMessage, and chatRoom reads unread counts and the last message type through
 * GetActivePatientConsultationsUseCase. The chat use cases get app.main; the consultation and
 * download ones get app.io.
 */
package com.elveren.thea.common.chat

import com.elveren.thea.common.BackendApp
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_ID
import com.elveren.thea.common.BackendApp.Companion.PATIENT_EMAIL
import com.elveren.thea.common.BackendApp.Companion.PATIENT_ID
import com.elveren.thea.common.BackendApp.Companion.PATIENT_PASSWORD
import com.elveren.thea.common.LocalFile
import com.elveren.thea.common.chat.domain.GetChatMessagesUseCase
import com.elveren.thea.common.chat.domain.ListenChatRoomIncomingMessageUseCase
import com.elveren.thea.common.chat.domain.MarkMessagesAsReadUseCase
import com.elveren.thea.common.chat.domain.MessageRequest
import com.elveren.thea.common.chat.domain.SendMessageUseCase
import com.elveren.thea.common.consultation.domain.GetActivePatientConsultationsUseCase
import com.elveren.thea.common.consultation.domain.GetBasicConsultationUseCase
import com.elveren.thea.common.consultation.domain.RequestConsultationUseCase
import com.elveren.thea.common.data
import com.elveren.thea.common.files.DownloadFileUseCase
import com.elveren.thea.common.files.FileDownloadParams
import com.elveren.thea.common.invoke
import com.elveren.thea.common.isSuccess
import com.elveren.thea.common.successOrThrow
import com.sendbird.android.ChatServer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A logged-in patient chats in the channel the backend opened for a paid consultation, through the
 * chat use cases on the main dispatcher as the app wires them, against the Sendbird Chat stand-in;
 * the test speaks for the doctor.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Lazy so the app is created only inside the test, after the rule has made the folder.
     */
    private val app by lazy { BackendApp(folder.root) }

    @After
    fun stop() = app.close()

    /** The chat room of a consultation the logged-in patient requested and paid. */
    private suspend fun paidConsultationRoom(): String {
        app.login(PATIENT_EMAIL, PATIENT_PASSWORD).successOrThrow()
        val consultation = RequestConsultationUseCase(app.consultationRepository, app.io)(DOCTOR_ID).successOrThrow()
        app.backend.markPayment(consultation.paymentId, paid = true)
        // Both !! fail the test if, after payment, there is no consultation with the doctor or it
        // has no chat room.
        return GetBasicConsultationUseCase(app.consultationRepository, app.io)(DOCTOR_ID).successOrThrow()!!.chatRoomId!!
    }

    /**
     * Takes the first successful emission and requires exactly one active consultation, since
     * single() throws otherwise.
     */
    private suspend fun chatRoom() = GetActivePatientConsultationsUseCase(app.consultationRepository, app.chat, app.io)()
        .first { it.isSuccess }.data!!.single()

    private suspend fun send(room: String, payload: MessagePayload) =
        SendMessageUseCase(app.chat, app.main)(MessageRequest(room, payload)).successOrThrow()

    @Test
    fun messagesAreSentReceivedCountedAndRead() = app.blocking {
        val room = paidConsultationRoom()

        // Started before anything is sent so that its first() catches the doctor's reply; the
        // assertions below expect the patient's own message not to be its first emission.
        val received = async(Dispatchers.Main) { ListenChatRoomIncomingMessageUseCase(app.chat, app.main)(room).first() }
        // Two trips through the main looper: the listener has started and its handler is registered
        repeat(2) { withContext(Dispatchers.Main) {} }
        val sent = send(room, MessagePayload.TextPayload("J'ai de la fièvre"))
        assertEquals(PATIENT_ID, sent.senderId)
        ChatServer.sendUserMessage(room, DOCTOR_ID, "Depuis quand ?")
        val reply = received.await().data!!
        assertEquals(DOCTOR_ID to "Depuis quand ?", reply.senderId to (reply.message as Message.TextMessage).content)
        // The doctor's reply counts as unread until the room's messages are fetched.
        assertEquals(1, chatRoom().unreadMessageCount)

        val messages = GetChatMessagesUseCase(app.chat, app.main)(room).first { it.isSuccess }.data!!
        // Newest first: the reply comes before the patient's message. Fetching the messages also
        // clears the unread count, as the next line checks.
        assertEquals(listOf(reply.messageId, sent.messageId), messages.map { it.messageId })
        assertEquals(0, chatRoom().unreadMessageCount)

        ChatServer.sendUserMessage(room, DOCTOR_ID, "Prenez votre température.")
        assertEquals(1, chatRoom().unreadMessageCount)
        // Here the messages are not fetched; marking the room read alone brings the count from 1
        // to 0.
        MarkMessagesAsReadUseCase(app.chat, app.main)(room).successOrThrow()
        assertEquals(0, chatRoom().unreadMessageCount)
    }

    @Test
    fun aSentFileIsDownloaded() = app.blocking {
        val room = paidConsultationRoom()
        val file = File(folder.root, "ordonnance.pdf").apply { writeText("Paracétamol 1 g") }
        val sent = send(room, MessagePayload.FilePayload(LocalFile(file, file.length().toInt(), "application/pdf", file.name)))
        // The sent file becomes the room's last message, with type FILE.
        assertEquals(MessageType.FILE, chatRoom().lastMessageType)

        val content = (sent.message as Message.FileMessage).content
        // Naming the target after the message id and file name keeps it apart from the source file
        // in the same folder.
        val target = File(folder.root, "${sent.messageId}-${content.fileName}")
        // Downloads from the URL that the sent message carries and must report true; the content
        // read back must match what was written.
        assertTrue(DownloadFileUseCase(app.fileDownloadRepository, app.io)(FileDownloadParams(content.url, target.path)).successOrThrow())
        assertEquals("Paracétamol 1 g", target.readText())
    }
}
