/*
 * Holds one immutable snapshot of the chat screen's state: the opponent, loaded messages, loading
 * and error flags, closing progress, summary and picker state. One-shot signals such as scrolling,
 * permission denials, and the chosen file or image are wrapped in Event.
 */
package com.elveren.thea.android.ui.chat

import android.net.Uri
import androidx.annotation.StringRes
import com.elveren.thea.android.utils.Event
import com.elveren.thea.common.LocalFile
import com.elveren.thea.common.consultation.ConsultationInfo
import com.elveren.thea.common.consultation.Summary

/**
 * Every field but opponent has a default. The two picker fields are nullable Unit, so null versus
 * Unit acts as an off/on flag.
 */
data class ChatUiState(
    val opponent: ChatOpponent,
    val consultationInfo: ConsultationInfo? = null,
    val loadingMessages: Boolean = false,
    val isClosing: Boolean = false,
    val scrollToLastMessage: Event<Unit> = Event(null),
    val pictureUri: Uri? = null,
    val isClosed: Boolean = false,
    val summary: Summary? = null,
    val summaryDialogShown: Boolean = false,
    @StringRes
    val messagesError: Int? = null,
    val closingConsultationError: Throwable? = null,
    val consultationCloseSuccessful: Boolean = false,
    val pendingConsultationCloseConfirmation: Boolean = false,
    val messages: List<MessageItem> = emptyList(),
    val deniedPermission: Event<String> = Event(null),
    val activityResultRequested: Event<Unit> = Event(null),
    val currentFile: Event<LocalFile> = Event(null),
    val currentImageInfo: Event<ImageInfo> = Event(null),

    val picturePickerDialogShown: Unit? = null,
    val filePickerDialogShown: Unit? = null,
) {
    /**
     * True if either the local flag or the consultation info says closed. The == true check treats
     * a null consultationInfo as open, so with isClosed false and no info this yields false.
     */
    val isConsultationClosed: Boolean
        get() = isClosed || consultationInfo?.isClosed == true
}
