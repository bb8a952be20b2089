/*
 * Draws the top app bar of a patient chat screen: a back button, the active doctor's avatar, name
 * and speciality, a report button and an overflow menu button, laid out in one row.
 * PatientChatAppBar takes the doctor data and callbacks and passes the doctor data to
 * ActiveDoctorInfo. Its menu callback defaults to opening a drawer through the given coroutine
 * scope. The file also provides small back, report-label and menu-icon composables, each wrapped
 * in a lambda value that fits a composable slot.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elveren.thea.android.R
import com.elveren.thea.android.widgets.AvatarImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * drawerState.open() is a suspend call, so the default menu action launches it in scope, which is
 * remembered per composition unless the caller supplies one. A caller that passes its own
 * onMenuActionClick replaces this behaviour entirely, and drawerState then goes unused here.
 * onBackPress and onReportButtonClick default to doing nothing.
 */
@Composable
fun PatientChatAppBar(
    doctorDisplayName: String,
    doctorImageUrl: String? = null,
    doctorSpeciality: String,
    drawerState: DrawerState,
    scope: CoroutineScope = rememberCoroutineScope(),
    // By default the menu action opens the drawer
    onMenuActionClick: () -> Unit = { scope.launch { drawerState.open() } },
    onBackPress: () -> Unit = {},
    onReportButtonClick: () -> Unit = {},
) {
    // The content lambda runs in a RowScope, which is why weight can be used on the doctor info
    // below.
    TopAppBar(
        backgroundColor = Color.White
    ) {
        // The back arrow has a null contentDescription, so accessibility services get no label for
        // this button.
        IconButton(onClick = { onBackPress() }) {
            AppIcon(
                resId = R.drawable.ic_arrow_back,
                modifier = Modifier.size(16.dp),
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        // weight(1f) gives the doctor block whatever width is left after the fixed-size buttons
        // and spacers, so a long name shrinks this block instead of pushing the buttons out of the
        // bar.
        ActiveDoctorInfo(
            name = doctorDisplayName,
            imageUrl = doctorImageUrl,
            speciality = doctorSpeciality,
            modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Button(
            onClick = onReportButtonClick,
            shape = RoundedCornerShape(10.dp)
        ) {
            AppText(
                text = "Consulter le rapport",
                style = TextStyle(
                    fontSize = 10.sp,
                    color = colorResource(id = R.color.white)
                )
            )
        }
        // onMenuActionClick is forwarded unchanged; with the default it opens the drawer.
        TheaIconButton(
            icon = {
                AppIcon(
                    resId = R.drawable.ic_more_vertical,
                    contentDescription = null,
                    tint = MaterialTheme.colors.onSurface,
                    modifier = Modifier.size(16.dp)
                )
            },
            onClick = onMenuActionClick
        )
    }
}

/**
 * The caller's modifier goes on the outer Row, so the weight set by PatientChatAppBar applies to
 * the whole avatar-and-text group.
 */
@Composable
private fun ActiveDoctorInfo(
    name: String,
    speciality: String,
    imageUrl: String?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarImage(
            imageUrl = imageUrl,
            size = 36.dp
        )
        Spacer(modifier = Modifier.width(8.dp))
        // After the 36dp avatar and 8dp spacer, this column takes the remaining width; the 4dp end
        // padding keeps the text off whatever follows the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 4.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // The name is limited to one line with an ellipsis, while the speciality below has no
            // maxLines, so it can wrap.
            Text(
                text = name,
                style = MaterialTheme.typography.subtitle2.copy(
                    color = colorResource(id = R.color.color_primary),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W600
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = speciality,
                style = TextStyle(
                    color = colorResource(id = R.color.color_primary),
                    fontSize = 10.sp
                )
            )
        }
    }
}

/**
 * The preview leaves doctorImageUrl null and uses the default scope and no-op callbacks, with a
 * drawer that starts closed.
 */
@Preview
@Composable
fun PreviewPatientChatAppBar() {
    PatientChatAppBar(
        doctorDisplayName = "Dr Camille DUBOIS",
        doctorSpeciality = "Médecin Généraliste",
        drawerState = rememberDrawerState(DrawerValue.Closed)
    )
}

/**
 * The lambda only calls PatientChatAppBarBackIcon, so it can be passed wherever a composable () ->
 * Unit slot is expected.
 */
internal val patientChatAppBarBackIcon: @Composable () -> Unit =
    @Composable { PatientChatAppBarBackIcon() }

/**
 * The RowScope receiver is needed to call the RowScope extension PatientChatAppBarReportLabel.
 */
internal val patientChatAppBarReportLabel: @Composable RowScope.() -> Unit =
    @Composable { PatientChatAppBarReportLabel() }

/**
 * This works the same way as the back icon value, but for the menu image.
 */
internal val patientChatAppBarMenuIcon: @Composable () -> Unit =
    @Composable { PatientChatAppBarMenuIcon() }

/**
 * The icon is labelled with R.string.back for accessibility and tinted with the theme's secondary
 * color.
 */
@Composable
internal fun PatientChatAppBarBackIcon() {
  Icon(painter = painterResource(id = R.drawable.ic_baseline_keyboard_arrow_left_24),
      contentDescription = stringResource(id = R.string.back),
      tint = MaterialTheme.colors.secondary)
}

/**
 * Only the text and its 10sp size are set; the other text styling comes from the surrounding
 * theme.
 */
@Composable
internal fun RowScope.PatientChatAppBarReportLabel() {
  Text(text = stringResource(id = R.string.report_an_issue),
        fontSize = 10.sp)
}

/**
 * ContentScale.Crop fills the 32dp square before the circular clip, so the image shows as a full
 * circle with no empty bands.
 */
@Composable
internal fun PatientChatAppBarMenuIcon() {
  Image(painter = painterResource(id = R.drawable.ic_navigation_menu),
      contentDescription = null,
      modifier = Modifier.size(32.dp).clip(CircleShape),
      contentScale = ContentScale.Crop)
}
