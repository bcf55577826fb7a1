package com.dalvitor.pyblock

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The program's start: the launcher intent starts MainActivity in PyBlockApp (the manifest's
 * application), which composes the main screen (its bottom bar holds the wallet tab).
 * Not in the normal run while MainActivity is out of the build (pom.xml's surefire excludes):
 * take that exclude out when MainActivity enters. Run alone: -Dtest=MainActivityStartTest.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @Test
    fun launcherIntentComposesMainScreen() {
        val activity = StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)
        assertEquals("com.dalvitor.pyblock.PyBlockApp", RuntimeEnvironment.getApplication().javaClass.name)
        assertFalse(activity.isFinishing)
        assertTrue(StartApp.composeRoots(activity.window.decorView).isNotEmpty())
        val texts = StartApp.screenTexts(activity)
        assertTrue(texts.toString(), activity.getString(0x7f10035d) in texts)
    }
}
