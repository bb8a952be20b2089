/*
 * Shows a status strip of fixed height that holds either a progress spinner while work runs or an
 * error message.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elveren.thea.android.ui.doctorlogin.ErrorText

@Composable
fun StatusContainer(isProcessing: Boolean, errorResId: Int, hasError: Boolean) {
  // The fixed 36dp height keeps surrounding layout from shifting when the spinner and error text
  // swap.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .height(36.dp),
    contentAlignment = Alignment.Center
  ) {
    // Processing takes priority, so no error text appears while isProcessing is true, even if
    // hasError is also true.
    if (isProcessing) {
      CircularProgressBar(
        modifier = Modifier.size(32.dp),
        strokeWidth = 2.dp
      )
    } else {
      // The resource id is always passed, and hasError alone decides visibility.
      ErrorText(modifier = Modifier.fillMaxWidth(), errorResId = errorResId, visible = hasError)
    }
  }
}
