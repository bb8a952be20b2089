/*
 * Renders a scrollable list of consultations, one row per UiConsultation, and hands taps back to
 * the caller through onNavigateToChatScreen. Consultations passes each item to ConsultationItem,
 * which uses the status and isClosed to decide whether the row is tappable, how faded the avatar
 * is, which color the name takes and what appears under the name. A closed consultation shows its
 * closing date. Any other shows its last message, if present, plus a hint line for cancelled or
 * created statuses. No state is held; each row is rebuilt from its UiConsultation on every
 * composition.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.theme.ConsultationClosedColor
import com.elveren.thea.android.widgets.AvatarImage
import com.elveren.thea.common.consultation.ConsultationStatus
import com.elveren.thea.common.utils.formatDate

/**
 * Items are composed lazily, so only visible rows are built; an empty list leaves the box blank.
 */
@Composable
internal fun Consultations(uiConsultations: List<UiConsultation>,
                           onNavigateToChatScreen: (UiConsultation) -> Unit) {
    Box(contentAlignment = Alignment.TopStart) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(uiConsultations) { uiConsultation ->
                ConsultationItem(uiConsultation, onNavigateToChatScreen)
            }
        }
    }
}

/**
 * The callback receives the same UiConsultation instance that this row rendered.
 */
@Composable
private fun ConsultationItem(consultation: UiConsultation,
                             onNavigateToChatScreen: (UiConsultation) -> Unit) {
    // A row counts as open when its status is in ConsultationStatus.activeStatuses or when
    // isClosed is true, and only open rows respond to clicks.
    val isConsultationOpening =
        ConsultationStatus.activeStatuses.contains(consultation.status) || consultation.isClosed
    // Rows that are not open get an avatar at 0.7 alpha, so they look disabled next to tappable
    // rows at full opacity.
    val avatarAlpha = if (isConsultationOpening) 1f else 0.7f

    Row(modifier = Modifier.fillMaxWidth()
        .clickable(enabled = isConsultationOpening) { onNavigateToChatScreen(consultation) }
        .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The unread count is passed through unchanged, and the badge flag is true only for
        // PENDING_ACCEPTANCE.
        AvatarImage(size = 44.dp, imageUrl = consultation.userImageUrl,
            opacity = avatarAlpha,
            count = consultation.unreadMessageCount,
            hasBadge = consultation.status == ConsultationStatus.PENDING_ACCEPTANCE)
        Spacer(modifier = Modifier.padding(horizontal = 8.dp))

        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            // TODO: assign color related to the theme and not related to a certain status
            val textColor = when (consultation.status) {
                // CLOSED and CANCELLED use the closed color, IN_PROGRESS and PENDING_ACCEPTANCE
                // use full primary, and every other status falls to primary at 0.7 alpha.
                ConsultationStatus.CLOSED, ConsultationStatus.CANCELLED -> ConsultationClosedColor
                ConsultationStatus.IN_PROGRESS, ConsultationStatus.PENDING_ACCEPTANCE -> MaterialTheme.colors.primary
                else -> MaterialTheme.colors.primary.copy(alpha = 0.7f)
            }

            val nameSubtitleStyle =
                MaterialTheme.typography.subtitle2.copy(color = textColor)

            Text(
                text = consultation.fullName,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = nameSubtitleStyle
            )

            Spacer(modifier = Modifier.padding(vertical = 2.dp))
            // In the closed branch only the formatted closedAt date is shown, so the last message
            // and the status hints never appear on closed rows.
            if (consultation.isClosed) {
                Text(
                    modifier = Modifier.padding(end = 5.dp),
                    text = consultation.closedAt.formatDate(),
                    style = MaterialTheme.typography.caption.copy(color = ConsultationClosedColor)
                )
            } else {
                // When lastMessage is null this line is omitted, and any hint below moves up under
                // the name.
                consultation.lastMessage?.let { message ->
                    Text(
                        modifier = Modifier.padding(end = 5.dp),
                        text = message,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.caption
                    )
                }
                // Only CANCELLED and CREATED get a hint line. For example, a CANCELLED row shows
                // the cancelled string in the theme's error color.
                if (listOf(ConsultationStatus.CANCELLED, ConsultationStatus.CREATED).contains(consultation.status)) {
                    val (hintMsg, hintColor) = if (consultation.status == ConsultationStatus.CANCELLED) {
                        Pair(stringResource(R.string.cancelled),
                            MaterialTheme.colors.error)

                    } else {
                        // Any status that reaches this branch is CREATED, so it shows the
                        // incomplete string in a fixed color that does not follow the theme.
                        Pair(stringResource(R.string.incomplete), Color(0xFF32CD32))
                    }
                    Text(text = hintMsg, overflow = TextOverflow.Ellipsis, maxLines = 1,
                        style = MaterialTheme.typography.caption.copy(color = hintColor))
                }
            }
        }
    }
}
