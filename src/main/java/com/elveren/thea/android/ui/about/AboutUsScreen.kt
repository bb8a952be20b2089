/*
 * Builds the About screen as one scrolling list: a banner image, then ten paragraphs from string
 * resources, then an organization logo. The Scaffold's top bar gets the drawer state, and its back
 * action pops the navigator's back stack. Each paragraph is styled by its position in the list. In
 * the marked paragraphs, the text before a '*' is underlined in the primary color. One paragraph
 * also has the app version filled in, and another becomes a link that asks MainActions to open the
 * privacy policy page. The banner and logo items are kept as separate lambdas and passed to
 * LazyColumn's item().
 */
package com.elveren.thea.android.ui.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DrawerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.BuildConfig
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.ClickableTextLink
import com.elveren.thea.android.ui.components.TheaAppBar
import com.elveren.thea.android.ui.main.MainActions
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun AboutUsScreen(drawerState: DrawerState, navigator: DestinationsNavigator, mainActions: MainActions) {
    Scaffold(topBar = { TheaAppBar(drawerState = drawerState, onBackPress = { navigator.popBackStack() }) }) {
        // The order of this list matters. The when below picks a style by zero-based index, so
        // index 5 is about_paragraph_6, 7 is about_paragraph_8 and 8 is about_paragraph_9. Adding
        // or removing an entry moves the version, justified and link styles onto other paragraphs.
        val paragraphs = listOf(
            R.string.about_paragraph_1,
            R.string.about_paragraph_2,
            R.string.about_paragraph_3,
            R.string.about_paragraph_4,
            R.string.about_paragraph_5,
            R.string.about_paragraph_6,
            R.string.about_paragraph_7,
            R.string.about_paragraph_8,
            R.string.about_paragraph_9,
            R.string.about_paragraph_10
        )

        // spacedBy puts 16dp between every item, including the banner and the logo. The bottom
        // padding adds the same gap below the logo.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            contentPadding = PaddingValues(bottom = 16.dp)
        ) {
            item(content = aboutUsBannerItem)

            // mapIndexed is used only to register one lazy item per paragraph, in list order. The
            // list it returns is not used.
            paragraphs.mapIndexed { index, paragraph ->
                item {
                    when (index) {
                        5 -> {
                            // The version name is passed as a format argument, so the resource
                            // needs a matching placeholder for it to appear.
                            val version = BuildConfig.VERSION_NAME
                            val text = stringResource(paragraph, version)
                            // Unlike the else branch, this one has no size check. The formatted
                            // string must contain a '*', or split[1] throws
                            // IndexOutOfBoundsException. Only the first two pieces are shown, so
                            // any text after a second '*' is dropped.
                            val split = text.split("*")
                            Text(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(colorResource(R.color.color_primary), textDecoration = TextDecoration.Underline)) {
                                        // The prefix is trimmed and the remainder gets exactly one
                                        // leading space. For example, "Version *1.2" becomes
                                        // "Version" underlined, then " 1.2".
                                        append(split[0].trim())
                                    }
                                    withStyle(SpanStyle()) {
                                        append(" ${split[1]}")
                                    }
                                },
                                fontWeight = FontWeight.Medium,
                                style = MaterialTheme.typography.body1,
                            )
                        }
                        // This paragraph is not split, so any '*' in it is shown as written, and
                        // the text is justified.
                        7 -> {
                            Text(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                text = stringResource(paragraph),
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Justify,
                                style = MaterialTheme.typography.body1,
                            )
                        }
                        // Tapping the link only calls mainActions. Opening the page is left to
                        // that object.
                        8 -> {
                            // Privacy Policy
                            ClickableTextLink(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                linkColor = Color(0xFF000066),
                                text = stringResource(id = paragraph),
                                onClick = { mainActions.openPrivacyPolicyWebpage() }
                            )
                        }
                        else -> {
                            // Text before '*' is shown underlined in the primary color
                            val text = stringResource(paragraph)
                            // With no '*' in the text, split returns a one-element list holding
                            // the whole string. That string goes to the plain, justified Text
                            // below.
                            val split = text.split("*")
                            // A '*' gives the same underlined-prefix styling as the version
                            // paragraph, but without justification.
                            if (split.size > 1) {
                                Text(
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    text = buildAnnotatedString {
                                        withStyle(SpanStyle(colorResource(R.color.color_primary), textDecoration = TextDecoration.Underline)) {
                                            append(split[0].trim())
                                        }
                                        withStyle(SpanStyle()) {
                                            append(" ${split[1]}")
                                        }
                                    },
                                    fontWeight = FontWeight.Medium,
                                    style = MaterialTheme.typography.body1,
                                )
                            } else {
                                Text(
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    text = split[0],
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Justify,
                                    style = MaterialTheme.typography.body1,
                                )
                            }
                        }
                    }
                }
            }

            // The logo is registered last, so it always sits below the final paragraph.
            item(content = aboutUsLogoItem)
        }
    }
}

/**
 * The LazyItemScope receiver lets this lambda be passed straight to item(content =). A null
 * content description means accessibility services get no description for the image.
 */
internal val aboutUsBannerItem: @Composable LazyItemScope.() -> Unit = {
    Image(
        painterResource(id = R.drawable.about_us_banner),
        null,
        contentScale = ContentScale.Fit
    )
}

/**
 * The full-width Box centers the logo horizontally. The 16dp side padding matches the paragraph
 * text.
 */
internal val aboutUsLogoItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Crop fills the 128dp square, so a logo that is not square has its edges cut off rather
        // than being letterboxed.
        Image(
            painterResource(id = R.drawable.org_logo),
            null,
            modifier = Modifier
                .size(128.dp),
            contentScale = ContentScale.Crop
        )
    }
}
