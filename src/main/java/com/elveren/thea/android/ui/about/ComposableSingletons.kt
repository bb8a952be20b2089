package com.elveren.thea.android.ui.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R

object ComposableSingletons {
    object AboutUsScreenKt {

        /**
         * Decorative banner, so it has no content description. Fit scales the whole image into the
         * row without cropping.
         */
        internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
            Image(
                painterResource(id = R.drawable.about_us_banner),
                null,
                contentScale = ContentScale.Fit
            )
        }

        /**
         * The logo is centred across the full row width, inset 16dp on each side.
         */
        internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // Crop fills the fixed 128dp box, so a logo that is not square loses its edges
                // instead of leaving gaps.
                Image(
                    painterResource(id = R.drawable.org_logo),
                    null,
                    modifier = Modifier
                        .size(128.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }

    object TheaDoctorsScreenKt {

        internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
            Image(painterResource(id = R.drawable.thea_doctors), null, Modifier.fillMaxWidth())
        }

        /**
         * Scaffold content for the doctors screen. The padding it is given is not applied to the
         * list.
         */
        internal val lambda_2: @Composable (PaddingValues) -> Unit = {
            LazyColumn(Modifier.fillMaxSize()) {
                // The whole screen is this one image item, and it is reused from the singleton
                // rather than rebuilt.
                item(content = ComposableSingletons.TheaDoctorsScreenKt.lambda_1)
            }
        }
    }
}
