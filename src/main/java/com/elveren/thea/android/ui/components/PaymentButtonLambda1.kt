package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

/**
 * The two payment logos overlap inside a BoxWithConstraints, which stacks its children at the same
 * origin.
 */
@Composable
internal fun BoxWithConstraintsScope.PaymentButtonLambda1() {
  // offset moves only the drawing, not the layout. Shifted 28dp left, this 36dp logo spans
  // -28..8dp and sits 8dp under the second logo, which is drawn later and therefore on top.
  Image(painter = painterResource(id = R.drawable.orange_money),
    contentDescription = null,
    modifier = Modifier.offset(x = -(28).dp, y = 0.dp)
        .size(36.dp).clip(CircleShape)
        .border(1.dp, Color(0xffff6633), CircleShape),
    contentScale = ContentScale.Crop)
  // The white ring separates this logo from the one it overlaps.
  Image(painter = painterResource(id = R.drawable.mtn_mobile_money),
    contentDescription = null,
    modifier = Modifier.offset(x = 0.dp, y = 0.dp)
        .size(36.dp).clip(CircleShape)
        .border(1.dp, Color.White, CircleShape),
    contentScale = ContentScale.Crop)
}
