/*
 * Builds two separate closed-consultation screens that share no state and do not call each other.
 * ConsultationClosedDialog opens a modal window with a centred white title and message inside a
 * transparent card with a white border. It passes onDismiss to the dialog's dismiss request, which
 * is the only place it is invoked. ConsultationClosedDialogContent draws a white rounded panel
 * with a greeting, two explanation lines, an illustration and a thank-you line in the theme's
 * primary colour. consultationClosedDialogContent holds that panel as a composable lambda value,
 * so it can be passed wherever a content slot is expected.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.elveren.thea.android.R

@Composable
fun ConsultationClosedDialog(onDismiss: () -> Unit) {
    // The card contains no button, so the dialog can close only through the dismiss request.
    Dialog(onDismissRequest = onDismiss, content = {
        TheaCard(
            backgroundColor = Color.Transparent,
            cornerRadius = 16.dp,
            borderColor = Color.White,
            borderWidth = 2.dp,
            contentPadding = PaddingValues(12.dp),
            elevation = 4.dp
        ) {
            Box {
                Column {
                    Text(
                        text = stringResource(R.string.closed_consultation_dialog_title),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h6,
                        color = Color.White
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        text = stringResource(R.string.closed_consultation_dialog_message),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.caption,
                        color = Color.White
                    )
                    // This trailing spacer adds to the card's 12dp content padding, which leaves
                    // 32dp below the message and 12dp above the title.
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    })
}

/**
 * Each invocation of this lambda composes a fresh panel, because the value itself holds no state.
 */
internal val consultationClosedDialogContent: @Composable () -> Unit =
    @Composable { ConsultationClosedDialogContent() }

@Composable
internal fun ConsultationClosedDialogContent() {
  Column(
      modifier = Modifier
      .fillMaxWidth()
      .background(Color.White, RoundedCornerShape(16.dp))
      .padding(16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.spacedBy(16.dp)
  ) {
    Text(text = stringResource(
        id = R.string.dear_professional),
        color = MaterialTheme.colors.primary,
        style = MaterialTheme.typography.h6,
        fontWeight = FontWeight.ExtraBold)
    // Grouping the two explanation lines in their own column stacks them with no gap, unlike the
    // 16dp between the outer items.
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
      Text(text = stringResource(
          id = R.string.consultation_ended),
          color = MaterialTheme.colors.primary,
          style = MaterialTheme.typography.body1,
          fontWeight = FontWeight.SemiBold)
      Text(text = stringResource(
          id = R.string.cannot_modify),
          color = MaterialTheme.colors.primary,
          style = MaterialTheme.typography.body1,
          fontWeight = FontWeight.SemiBold)
    }
    Image(painter = painterResource(id = R.drawable.ic_consultation_closed),
      contentDescription = null,
      modifier = Modifier.height(120.dp),
      contentScale = ContentScale.FillHeight)
    Text(text = stringResource(
        id = R.string.thank_you),
        color = MaterialTheme.colors.primary,
        style = MaterialTheme.typography.h6,
        fontWeight = FontWeight.ExtraBold)
  }
}
