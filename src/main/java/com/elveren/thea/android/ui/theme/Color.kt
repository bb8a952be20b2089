/*
 * Declares the app's named colour constants and builds a light Material palette from some of them;
 * the public colours left out of the palette are meant for direct use in UI code.
 */
package com.elveren.thea.android.ui.theme

import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

val Brown400 = Color(0xFF873F00)
val Brown700 = Color(0xFF4D2200)
val Brown900 = Color(0xFF401300)
val Yellow200 = Color(0xFFF6DD80)
val Yellow500 = Color(0xFFF0BA00)
val Yellow700 = Color(0xFFF19C00)
val Green = Color(0xFF95C12E)
val Grey100 = Color(0xFFF5F5F5)
val White80 = Color(0xCDFFFFFF)
val Red600 = Color(0xFFD93025)
/**
 * Private, so it is reachable only through the palette's error slot.
 */
private val Red800 = Color(0xFFD00036)

val ConsultationClosedColor = Color(0xFF727271)

/**
 * Slots not set here, such as background and surface, keep the lightColors defaults.
 */
val TheaPalette = lightColors(
    primary = Brown700,
    primaryVariant = Brown900,
    secondary = Yellow500,
    secondaryVariant = Yellow700,
    error = Red800,
    onPrimary = Color.White,
    onSecondary = Color.Black,
    onBackground = Color.Black,
    onSurface = Color.Black
)
