/*
 * Draws a full-width pill-shaped payment button whose content is a white localized prompt followed
 * by two overlapping circular mobile-money logos. The Button content slot receives the stored
 * paymentButtonContent lambda, and that content hands the stored paymentButtonLogos lambda to a
 * BoxWithConstraints.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.theme.Brown400
import com.elveren.thea.android.ui.theme.Green

@Composable
fun PaymentButton(
  onClick: () -> Unit,
) {
  // Content color matches the Brown400 background, so any child relying on the default content
  // color would be invisible. RoundedCornerShape(50) means 50 percent corners, which gives fully
  // rounded ends.
  Button(
    onClick = onClick,
    modifier = Modifier.fillMaxWidth(),
    elevation = ButtonDefaults.elevation(1.dp, 2.dp),
    shape = RoundedCornerShape(50),
    border = BorderStroke(1.dp, Green),
    colors =
      ButtonDefaults.buttonColors(
        backgroundColor = Brown400,
        contentColor = Brown400,
        disabledBackgroundColor = Brown400.copy(alpha = 0.5f),
        disabledContentColor = Color.White,
      ),
  ) {
    // Runs the stored lambda with the button's RowScope as its receiver.
    paymentButtonContent()
  }
}

@Preview
@Composable
fun PaymentButtonPreview() {
  PaymentButton({})
}

/**
 * Held as a receiver lambda so it can be passed straight as BoxWithConstraints content.
 */
internal val paymentButtonLogos: @Composable BoxWithConstraintsScope.() -> Unit =
    @Composable { PaymentButtonLogos() }

/**
 * Held as a RowScope receiver lambda to match the Button content slot.
 */
internal val paymentButtonContent: @Composable RowScope.() -> Unit =
    @Composable { PaymentButtonContent() }

@Composable
internal fun BoxWithConstraintsScope.PaymentButtonLogos() {
  // Both images start at the box's top-start. Shifting this one 28dp left leaves 8dp of overlap,
  // since 36 minus 28 is 8. Offset does not change measured size, so the logo extends into the
  // spacer before the box. Clipping comes before the border so the outline follows the circle.
  Image(painter = painterResource(id = R.drawable.orange_money),
    contentDescription = null,
    modifier = Modifier.offset(x = -(28).dp, y = 0.dp)
        .size(36.dp).clip(CircleShape)
        .border(1.dp, Color(0xffff6633), CircleShape),
    contentScale = ContentScale.Crop)
  // Drawn second, so it paints over the 8dp overlapping strip.
  Image(painter = painterResource(id = R.drawable.mtn_mobile_money),
    contentDescription = null,
    modifier = Modifier.offset(x = 0.dp, y = 0.dp)
        .size(36.dp).clip(CircleShape)
        .border(1.dp, Color.White, CircleShape),
    contentScale = ContentScale.Crop)
}

@Composable
internal fun RowScope.PaymentButtonContent() {
  // White is set explicitly because the button's content color is the background color.
  Text(text = stringResource(
      id = R.string.click_to_pay),
      modifier = Modifier.padding(4.dp),
      color = Color.White,
      style = MaterialTheme.typography.h5)
  // Leaves room for the left logo, which sits 28dp outside its box.
  Spacer(Modifier.width(36.dp))
  BoxWithConstraints(content = paymentButtonLogos)
}
