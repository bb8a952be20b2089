/*
 * Renders a pill-shaped password entry row with a lock icon, a text field that shows the caller's
 * text and reports edits through onValueChange, and a round tap target that toggles masking.
 * Masking and the eye icon are local remembered state, so they survive recomposition, while the
 * text itself is never stored here. When the inner field's onFocused callback fires, a coroutine
 * asks for the outer box to be brought into view, which relies on the same requester being
 * attached to that box.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R
import kotlinx.coroutines.launch

/**
 * Field value is owned by the caller; onValueChange must feed the new text back into password or
 * typing has no visible effect.
 */
@Composable
fun TheaPasswordInputField(
  modifier: Modifier = Modifier,
  password: String,
  placeholder: String = stringResource(R.string.password),
  borderColor: Color = MaterialTheme.colors.primary,
  imeAction: ImeAction = ImeAction.Next,
  textAlign: TextAlign = TextAlign.Start,
  onValueChange: (value: String) -> Unit,
) {
  // The scope is tied to this composable, so a pending bring-into-view coroutine is cancelled when
  // the field leaves composition.
  val coroutineScope = rememberCoroutineScope()
  // Remembered so the same requester stays attached to the box across recompositions.
  val bringIntoViewRequester = remember { BringIntoViewRequester() }

  // RoundedCornerShape(50) means a 50 percent corner radius, so the border stays a full pill at
  // any height.
  Box(
    modifier = modifier
      .fillMaxWidth()
      .bringIntoViewRequester(bringIntoViewRequester)
      .border(1.dp, borderColor.copy(alpha = 0.8f), RoundedCornerShape(50))
      .padding(horizontal = 12.dp, vertical = 4.dp),
    contentAlignment = Alignment.Center
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The icon value doubles as the visibility flag: VisibilityOff means the text is masked,
      // Visibility means it is shown, and the toggle below compares against it.
      var icon by remember { mutableStateOf(Icons.Outlined.VisibilityOff) }
      // Starts masked to match the initial VisibilityOff icon, so these two values must always
      // change together.
      var visualTransformation by remember { mutableStateOf<VisualTransformation>(PasswordVisualTransformation()) }

      Icon(
        imageVector = Icons.Outlined.Lock,
        contentDescription = null,
        tint = colorResource(id = R.color.color_primary).copy(alpha = 0.8f)
      )

      BasicTextInputField(
        modifier = Modifier.weight(1.0f),
        value = password,
        placeholder = placeholder,
        keyboardType = KeyboardType.Password,
        imeAction = imeAction,
        visualTransformation = visualTransformation,
        textAlign = textAlign,
        onChange = onValueChange,
        onFocused = {
          coroutineScope.launch {
            // Requests the whole bordered box, not just the text, to be brought into view;
            // bringIntoView suspends, hence the launch.
            bringIntoViewRequester.bringIntoView()
          }
        }
      )

      Box(
        modifier = Modifier
          .size(36.dp)
          .clip(CircleShape)
          .clickable {
            // Any other value, including the initial VisibilityOff, takes the else branch, so the
            // first tap reveals the text.
            if (icon == Icons.Outlined.Visibility) {
              icon = Icons.Outlined.VisibilityOff
              visualTransformation = PasswordVisualTransformation()
            } else {
              icon = Icons.Outlined.Visibility
              visualTransformation = VisualTransformation.None
            }
          },
        contentAlignment = Alignment.Center
      ) {
        Icon(
          imageVector = icon,
          contentDescription = null,
          tint = colorResource(id = R.color.color_primary).copy(alpha = 0.8f)
        )
      }
    }
  }
}
