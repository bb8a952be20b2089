package com.elveren.thea.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elveren.thea.android.ui.theme.Brow400
import com.elveren.thea.android.ui.theme.Green

@Composable
fun PaymentButton(
  onClick: () -> Unit,
) {
  // Fills the parent width with fully rounded ends, since RoundedCornerShape(50) is a percentage
  // of the shorter side. When disabled, the background drops to half alpha.
  Button(
    onClick = onClick,
    modifier = Modifier.fillMaxWidth(),
    elevation = ButtonDefaults.elevation(1.dp, 2.dp),
    shape = RoundedCornerShape(50),
    border = BorderStroke(1.dp, Green),
    colors =
      ButtonDefaults.buttonColors(
        backgroundColor = Brow400,
        contentColor = Brow400,
        disabledBackgroundColor = Brow400.copy(alpha = 0.5f),
        disabledContentColor = Color.White,
      ),
  ) {
    paymentButtonLambda2()
  }
}

@Preview
@Composable
fun PaymentButtonPreview() {
  // The preview passes a no-op click handler because only the layout is rendered.
  PaymentButton({})
}
