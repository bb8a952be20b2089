/*
 * Draws a full-width bar in the primary colour with a label and an expand icon. Tapping anywhere
 * on the bar opens the modal bottom sheet. It is an extension on AnimatedVisibilityScope, so it
 * can only be called from an AnimatedVisibility content block, as HomeScreenContent does.
 */
package com.elveren.thea.android.ui.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun AnimatedVisibilityScope.SheetToggleContent(
  coroutineScope: CoroutineScope,
  sheetState: ModalBottomSheetState
) {
  // show() suspends and onClick does not, so the click launches it in the caller's scope. The
  // clickable modifier comes before the padding, so the padded edges also respond to taps.
  Row(
    modifier = Modifier
      .clickable(onClick = { coroutineScope.launch { sheetState.show() } })
      .fillMaxWidth()
      .size(48.dp)
      .background(MaterialTheme.colors.primary)
      .padding(horizontal = 16.dp, vertical = 0.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Weight 1 lets the label take the free width, which pushes the icon to the end edge.
    Text(
      text = stringResource(id = R.string.click_here),
      modifier = Modifier.weight(1.0f),
      style = MaterialTheme.typography.h6.copy(color = Color.White)
    )
    // The icon has a null content description because it is decorative; the label next to it
    // already carries the text.
    Icon(
      imageVector = Icons.Outlined.ExpandLess,
      contentDescription = null,
      tint = Color.White
    )
  }
}
