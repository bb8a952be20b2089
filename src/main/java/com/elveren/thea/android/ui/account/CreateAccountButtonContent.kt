/*
 * Supplies row content showing the create-account string in the primary color with subtitle1
 * typography.
 */
package com.elveren.thea.android.ui.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.elveren.thea.android.R

/**
 * Typed as a RowScope composable lambda, the shape Material Button content slots take, so it can
 * be passed as-is.
 */
internal val createAccountButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.create_your_account),
        color = colorResource(id = R.color.color_primary),
        style = MaterialTheme.typography.subtitle1,
    )
}
