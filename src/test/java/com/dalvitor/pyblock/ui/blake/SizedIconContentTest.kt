package com.dalvitor.pyblock.ui.blake

import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextStyle
import app.compose.ComposeHost
import app.composition.RestartableContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's spaced row (SizedIconContent: a row node emitted by hand, its children spaced by a size)
 * composed from the root as MainActivity sets it up, with styled texts (MeshCardLambda, the
 * restart block of BlakeTextStyles.styledText) in its slot: both texts are on screen, side by
 * side, the size apart and centred on one line.
 */
@RunWith(RobolectricTestRunner::class)
class SizedIconContentTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun styled(text: String, composer: Any?) {
        MeshCardLambda(
            p1.f_2(0, text, null), null, Color.Black.value.toLong(), 0L, null, null, null, 0L, null, null, 0L,
            1, true, Int.MAX_VALUE, 1, null, null, p1.H_2(TextStyle.Default), 0, 0,
        ).f(composer, 0)
    }

    @Test
    fun rowShowsItsTextsSideBySideSpacedBySize() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val slot = D0.e({ _: Any?, composer: Any?, _: Any? ->
            styled("Relay", composer)
            styled("Tor on", composer)
        }, true, 1)
        rule.runOnUiThread {
            val host = ComposeHost(activity)
            host.setParentCompositionContext(null)
            host.setContent(RestartableContent(SizedIconContent(12f, slot), true, 2))
            activity.setContentView(host)
        }

        val first = rule.onNodeWithText("Relay").fetchSemanticsNode().boundsInRoot
        val second = rule.onNodeWithText("Tor on").fetchSemanticsNode().boundsInRoot
        val density = activity.resources.displayMetrics.density
        assertTrue(first.width > 0f && second.width > 0f)
        assertEquals(12f * density, second.left - first.right, 1f)
        assertEquals(first.center.y, second.center.y, 1f)
    }
}
