/*
 * Shows a modal dialog telling the user that the app needs the microphone and the camera for video
 * calls, and hands the user's choice back through the onNext and onAbort callbacks.
 * PermissionDialog puts the content on a rounded white card inside a Compose Dialog.
 * PermissionDialogContent stacks a gray strip of icons above a dark body with the text, a divider
 * and the buttons. DialogButtons places the two buttons and wires each one straight to its
 * callback. The dialog keeps no state of its own, so the caller decides when it shows and when it
 * goes away.
 */
package com.elveren.thea.android.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun PermissionDialog(onNext: () -> Unit, onAbort: () -> Unit) {
    // The empty onDismissRequest means a back press or a tap outside does nothing, so the dialog
    // stays until the caller stops composing it, normally in response to onNext or onAbort.
    Dialog(onDismissRequest = {  }) {
        // Clipping comes before the background so that children drawn inside are also cut to the
        // 8dp corners, not only the white fill.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White, RoundedCornerShape(8.dp))
        ) {
            PermissionDialogContent(onNext, onAbort)
        }
    }
}

@Composable
private fun PermissionDialogContent(onNext: () -> Unit, onAbort: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // The header strip centers a microphone icon, a plus sign and a camera icon horizontally
        // on a gray background.
        Row (
            Modifier
                .fillMaxWidth()
                .background(Color.Gray)
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
                ){
            Icon(imageVector = Icons.Filled.Mic, contentDescription = null, modifier = Modifier.size(48.dp), tint = Color.White)
            Spacer(modifier = Modifier.width(16.dp))
            // This icon keeps the default icon size, so it shows smaller than the two 48dp icons
            // on either side of it.
            Icon(imageVector = Icons.Filled.Add, contentDescription = null, tint = Color.White)
            Spacer(modifier = Modifier.width(16.dp))
            Icon(imageVector = Icons.Filled.PhotoCamera, contentDescription = null, modifier = Modifier.size(48.dp), tint = Color.White)
        }
        // The dark body lays out its text, divider and buttons top to bottom in that order.
        Column(Modifier.fillMaxWidth().background(Color.DarkGray)) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
                ) {
                Text(
                    text = "Pour effectuer des appels vidéo, THEA a besoin d'accéder à votre microphone et votre camera.",
                    color = Color.White
                )
                }
            // The 6dp vertical padding leaves space between the divider line and the text above
            // and the buttons below.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 6.dp),
                color = Color.LightGray
            )
            DialogButtons(onNext, onAbort)
        }
    }
}

@Composable
private fun DialogButtons(onNext: () -> Unit, onAbort: () -> Unit) {

    // Arrangement.End pushes both buttons to the right edge, with the abort button to the left of
    // the next button because children are placed in call order.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 0.dp, bottom = 8.dp, end = 8.dp, start = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End)
    {
        // Zero elevation, a null border and a transparent background make this button flat, and
        // onAbort is passed through unchanged.
        OutlinedButton(
            onClick = onAbort,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
            ),
            shape = RoundedCornerShape(6.dp),
            border = null,
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.Transparent
            )
        ) { }

        // This button has the same flat style, but a light gray at 10% alpha sets it apart from
        // the abort button, and onNext is passed through unchanged.
        OutlinedButton(
            onClick = onNext,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
            ),
            shape = RoundedCornerShape(6.dp),
            border = null,
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.LightGray.copy(alpha = 0.1f)
            )
        ) { }

    }

}
