package com.elveren.thea.android.ui.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

/**
 * Content of the payment button: a label followed by the overlapping logos.
 */
@Composable
internal fun RowScope.PaymentButtonLambda2() {
  Text(text = stringResource(
      id = R.string.click_to_pay),
      modifier = Modifier.padding(4.dp),
      color = Color.White,
      style = MaterialTheme.typography.h5)
  // The logos' left shift is not counted in layout, so this 36dp spacer leaves room for the
  // shifted logo and keeps it off the label.
  Spacer(Modifier.width(36.dp))
  // Passes the shared BoxWithConstraintsScope lambda as the content.
  BoxWithConstraints(content = paymentButtonLambda1)
}
