/*
 * Draws a pill-shaped, single-row text input with an optional leading icon, a shared
 * BasicTextInputField in the middle and an optional clear button at the end. The field is
 * controlled: text comes in through value, and every edit, including a clear, goes out through
 * onValueChange, so the caller must hold the state and pass it back. When the inner field reports
 * focus, the component launches bringIntoView on a requester attached to the outer box. This asks
 * enclosing scrollable containers to scroll the whole pill into view.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * coroutineScope and bringIntoViewRequester default to instances remembered at this call site, and
 * a caller may pass its own. borderColor defaults to the theme's primary color and affects only
 * the border.
 */
@Composable
fun TheaTextInputField(
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    bringIntoViewRequester: BringIntoViewRequester = remember { BringIntoViewRequester() },
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    value: String,
    label: String? = null,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    borderColor: Color = MaterialTheme.colors.primary,
    imeAction: ImeAction = ImeAction.Next,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textAlign: TextAlign = TextAlign.Start,
    onValueChange: (String) -> Unit,
) {
    // RoundedCornerShape(50) means a 50 percent corner radius, so the 48dp-high box gets fully
    // round ends. copy(alpha = 0.8f) replaces the color's alpha with 0.8 rather than scaling it.
    // The border comes before the padding, so it sits on the outer edge while the content is inset
    // by 12dp and 4dp.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .border(1.dp, borderColor.copy(alpha = 0.8f), RoundedCornerShape(50))
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .bringIntoViewRequester(bringIntoViewRequester),
        contentAlignment = Alignment.Center
    ) {
        // Arrangement.spacedBy(8.dp) puts an 8dp gap between neighbouring children of the row.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The tint comes from R.color.color_primary at alpha 0.8, not from borderColor, so
            // passing a different borderColor leaves the icons unchanged. A null content
            // description gives the icon no spoken label.
            leadingIcon?.let { icon ->
                Icon(icon, null, tint = colorResource(R.color.color_primary).copy(alpha = 0.8f))
            }
            // weight(1f) gives the text field all the width the icons leave free, so it narrows
            // when the clear button appears. bringIntoView is a suspending call, which is why
            // onFocused launches it in coroutineScope.
            BasicTextInputField(
                modifier = Modifier.weight(1f),
                enabled = enabled,
                value = value,
                placeholder = label,
                keyboardType = keyboardType,
                imeAction = imeAction,
                visualTransformation = visualTransformation,
                textAlign = textAlign,
                onChange = onValueChange,
                onFocused = { coroutineScope.launch { bringIntoViewRequester.bringIntoView() } }
            )
            // Trailing icon clears the text when tapped; shown only while there is text
            trailingIcon?.let { icon ->
                AnimatedVisibility(visible = value.length > 0) {
                    // Clearing only calls onValueChange(""); the field empties and the icon hides only
                    // once the caller passes the new empty value back. Clipping to CircleShape
                    // keeps the click ripple inside the 36dp circle.
                    Box(
                        Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .clickable { onValueChange("") },
                        contentAlignment = Alignment.Center
                    ) {
                        // Uses the same fixed tint as the leading icon, independent of
                        // borderColor.
                        Icon(icon, null, tint = colorResource(R.color.color_primary).copy(alpha = 0.8f))
                    }
                }
            }
        }
    }
}
