/*
 * Builds a top bar's contents: a back arrow, a 40 dp avatar, then a two-line block with a name
 * above an age, a thin divider and a male-sex icon. It is typed as a RowScope extension so a
 * caller can pass it as a Row-scoped slot, but it lays everything out in its own nested Row. All
 * spacing is fixed in dp, so only the text column stretches with the bar's width.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBackIos
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elveren.thea.android.R
import com.elveren.thea.android.widgets.AvatarImage

internal val ConsultationReportTopBarContent: @Composable RowScope.() -> Unit =
{
        Row(verticalAlignment = Alignment.CenterVertically) {
                // The gaps are 8 dp before the arrow, 16 dp between the arrow and the avatar, and
                // 8 dp before the text.
                Spacer(modifier = Modifier.width(8.dp))
                Icon(imageVector = Icons.Outlined.ArrowBackIos, contentDescription = null, modifier = Modifier
                        .clickable {
                        }
                        .size(20.dp),tint = MaterialTheme.colors.secondary)
                Spacer(modifier = Modifier.width(16.dp))
                AvatarImage(size = 40.dp)
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) applies within the enclosing nested Row, so the text column takes
                // whatever width the fixed-size icon, spacers and avatar leave.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start)
                {
                        Text("Aboubakar", style = TextStyle(fontFamily = FontFamily(Font(R.font.imprima_regular)), fontWeight = FontWeight.W600, fontSize = 15.sp, color = Color.White))
                        Row(verticalAlignment = Alignment.CenterVertically){
                                Text(text = "35 ans", style = TextStyle(fontSize = 9.sp, color = Color.LightGray))
                                Spacer(modifier = Modifier.width(4.dp))
                                // Divider draws a full-width line whose height is its thickness,
                                // so capping the width at 1 dp turns it into an 8 dp tall vertical
                                // bar between the age and the icon.
                                Divider(thickness = 8.dp, color = Color.LightGray, modifier = Modifier.width(1.dp))
                                Spacer(modifier = Modifier.width(4.dp))
                                Icon(painter = painterResource(id = R.drawable.ic_medical_sex_male), contentDescription = null, modifier = Modifier.size(16.dp), tint = Color.LightGray)
                        }
                }
        }
}
