/*
 * Supplies row content showing the login-account string in the primary color with subtitle1
 * typography, matching the create-account content.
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
 * Kept as a RowScope composable value, so it plugs directly into Material Button content slots.
 */
internal val loginAccountButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.login_your_account),
        color = colorResource(id = R.color.color_primary),
        style = MaterialTheme.typography.subtitle1,
    )
}
