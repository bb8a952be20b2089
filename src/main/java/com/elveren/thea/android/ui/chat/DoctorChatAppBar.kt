/*
 * Draws the top bar of a doctor's chat screen: a back arrow, the avatar and name of the patient in
 * consultation, video and voice call buttons, and a menu button. The bar keeps no state of its
 * own. Each click is passed to a lambda from the caller, except the menu button, which by default
 * opens the DrawerState it is given, using the given coroutine scope. ActivePatientInfo builds the
 * patient block between the back arrow and the call buttons.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Call
import androidx.compose.material.icons.outlined.Menu
import androidx.compose.material.icons.outlined.VideoCall
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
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
 * Lays the children out in the TopAppBar's row from start to end. callsEnabled controls both
 * whether the two call buttons react and how opaque their icons are. onPatientClick is a parameter
 * but is not used in the bar's content.
 */
@Composable
fun DoctorChatAppBar(
    patientName: String,
    patientImageUrl: String?,
    drawerState: DrawerState,
    scope: CoroutineScope = rememberCoroutineScope(),
    onDrawerToggle: () -> Unit = {
        scope.launch {
            // DrawerState.open() is a suspend function, so the default handler launches it in
            // scope. A default value may refer to earlier parameters, which is why scope and
            // drawerState come before this one. The default only opens the drawer and never closes
            // it.
            drawerState.open()
        }
    },
    onVideoCallClick: () -> Unit,
    onCallClick: () -> Unit,
    onPatientClick: () -> Unit,
    onBackPress: () -> Unit,
    callsEnabled: Boolean = true,
) {
    // Uses the theme's primary color as the background and secondary for the icon tints, so the
    // bar follows the theme.
    TopAppBar(
        backgroundColor = MaterialTheme.colors.primary
    ) {
        IconButton(onClick = { onBackPress() }) {
            Icon(
                imageVector = Icons.Outlined.ArrowBack,
                contentDescription = null,
                tint = MaterialTheme.colors.secondary
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        // weight(1f) gives the patient block all the row width left after the fixed-size buttons
        // and spacer, which pushes the call and menu buttons to the end edge.
        ActivePatientInfo(
            name = patientName,
            imageUrl = patientImageUrl,
            modifier = Modifier.weight(1f)
        )
        // Call icons are dimmed while calls are disabled
        val colorAlpha = if (callsEnabled) 1f else 0.6f
        // With enabled = false, the IconButton ignores clicks, so onVideoCallClick cannot fire
        // while calls are off. The lowered alpha only shows that state.
        IconButton(
            onClick = { onVideoCallClick() },
            enabled = callsEnabled
        ) {
            Icon(
                imageVector = Icons.Outlined.VideoCall,
                contentDescription = null,
                tint = MaterialTheme.colors.secondary.copy(alpha = colorAlpha)
            )
        }
        IconButton(
            onClick = { onCallClick() },
            enabled = callsEnabled
        ) {
            Icon(
                imageVector = Icons.Outlined.Call,
                contentDescription = null,
                tint = MaterialTheme.colors.secondary.copy(alpha = colorAlpha)
            )
        }
        // Has no enabled flag, so the menu button works whatever callsEnabled is.
        IconButton(
            onClick = { onDrawerToggle() }
        ) {
            Icon(
                imageVector = Icons.Outlined.Menu,
                contentDescription = null,
                tint = MaterialTheme.colors.secondary
            )
        }
    }
}

@Preview
@Composable
fun PreviewDoctorChatAppBar() {
    // Passes an empty onDrawerToggle, so tapping the menu in the preview does nothing.
    DoctorChatAppBar(
        patientName = "John Doe",
        patientImageUrl = null,
        drawerState = rememberDrawerState(DrawerValue.Closed),
        scope = rememberCoroutineScope(),
        onDrawerToggle = {},
        onVideoCallClick = {},
        onCallClick = {},
        onPatientClick = {},
        onBackPress = {}
    )
}

@Composable
private fun ActivePatientInfo(
    name: String,
    imageUrl: String?,
    modifier: Modifier = Modifier,
) {
    // The incoming modifier carries the weight from the app bar, so this row's width is whatever
    // space the bar has left.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarImage(
            size = 36.dp,
            imageUrl = imageUrl
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) limits the text column to the width left after the 36 dp avatar and 8 dp
        // spacer. Without it, a long name could not be cut short by the ellipsis.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 4.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(id = R.string.in_consultation_with),
                style = TextStyle(color = Color.LightGray, fontSize = 10.sp)
            )
            // With one line and Ellipsis overflow, a name wider than the column ends in "…"
            // instead of wrapping and growing the bar.
            Text(
                text = name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.subtitle2.copy(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W600
                )
            )
        }
    }
}

@Composable
private fun PatientInfo(
    badgeCount: Int,
    onPatientClick: () -> Unit
) {
    // The order of modifiers matters. The clip comes before clickable, so the bounded ripple stays
    // inside the rounded corners. The 1 dp padding is applied last, so it sits inside the border
    // and keeps the avatar off the stroke. RoundedCornerShape(15) rounds each corner by 15 percent
    // of the shorter side.
    Box(
        modifier = Modifier
            .background(
                color = Color.White,
                shape = RoundedCornerShape(15)
            )
            .border(
                BorderStroke(1.dp, MaterialTheme.colors.secondary),
                RoundedCornerShape(15)
            )
            .clip(RoundedCornerShape(15))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = { onPatientClick() }
            )
            .padding(1.dp),
        contentAlignment = Alignment.Center
    ) {
        // Passes badgeCount to AvatarImage as count and gives no image URL.
        AvatarImage(
            size = 32.dp,
            count = badgeCount
        )
    }
}

@Composable
private fun Action(
    painter: Painter,
    onClick: () -> Unit = {}
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is clipped before clickable, so the ripple, drawn in the theme's primary color,
        // stays within the 20 percent rounded corners of the 24 dp square.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clip(RoundedCornerShape(20))
                .background(color = Color.Transparent, shape = RoundedCornerShape(20))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        bounded = true,
                        color = MaterialTheme.colors.primary
                    ),
                    onClick = onClick
                ),
            tint = MaterialTheme.colors.secondary
        )
    }
}
