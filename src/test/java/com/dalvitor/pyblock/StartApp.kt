package com.dalvitor.pyblock

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIn
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import java.time.Duration

/**
 * Start runner (not a test of its own; surefire's default includes skip it): starts the stand-ins of
 * the outside hosts (stubs/server, data -Dstandin.data, default stubs/standin-data.json), launches
 * MainActivity as the launcher would, through the manifest's application, lets it settle and writes what is on
 * screen to target/start/screen.txt (one text per line) and target/start/screen.png.
 *
 *   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
 *       [-Dstart.action=android.intent.action.VIEW] [-Dstart.data=pyblockb://group?t=…] \
 *       [-Dstart.activity=<class, default MainActivity>] [-Dstart.extras=open_update=true,pyblock_open_rental=rigs,count=i:3] [-Dstart.settleMs=3000]
 *
 * Extras: comma-separated key=value; true/false are booleans, i:<n> ints, l:<n> longs, else strings.
 * screen.png is a wireframe of the composed nodes (each node's bounds, its text where it has one),
 * drawn with java.awt: Robolectric's native graphics fail here while loading the system font map
 * (Typeface.setSystemFontMap: "family is null", robolectric issue 9039; the same with
 * nativeruntime-dist-compat 1.0.19 and 1.0.20), so the real pixels can't be drawn on this host.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val intent = Intent(System.getProperty("start.action") ?: Intent.ACTION_MAIN)
        System.getProperty("start.data")?.takeIf { it.isNotEmpty() }?.let { intent.data = Uri.parse(it) }
        System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach { kv ->
            val key = kv.substringBefore('=')
            val v = kv.substringAfter('=')
            when {
                v == "true" || v == "false" -> intent.putExtra(key, v.toBoolean())
                v.startsWith("i:") -> intent.putExtra(key, v.substring(2).toInt())
                v.startsWith("l:") -> intent.putExtra(key, v.substring(2).toLong())
                else -> intent.putExtra(key, v)
            }
        }
        val settleMs = (System.getProperty("start.settleMs") ?: "3000").toLong()
        val activity = launch(intent, settleMs)
        val out = File("target/start").apply { mkdirs() }
        val texts = screenTexts(activity)
        File(out, "screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        val decor = activity.window.decorView
        val img = BufferedImage(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        g.color = Color.WHITE
        g.fillRect(0, 0, img.width, img.height)
        g.stroke = BasicStroke(1f)
        g.font = Font(Font.SANS_SERIF, Font.PLAIN, 12)
        fun draw(node: SemanticsNode) {
            val b = node.boundsInRoot
            val label = nodeTexts(node).joinToString(" ")
            g.color = if (label.isEmpty()) Color(0xDD, 0xDD, 0xDD) else Color(0x88, 0x88, 0xCC)
            g.drawRect(b.left.toInt(), b.top.toInt(), (b.width.toInt() - 1).coerceAtLeast(0), (b.height.toInt() - 1).coerceAtLeast(0))
            if (label.isNotEmpty()) {
                g.color = Color.BLACK
                g.drawString(label, b.left.toInt() + 2, b.top.toInt() + 13)
            }
            node.children.forEach { draw(it) }
        }
        composeRoots(decor).forEach { draw(it.semanticsOwner.unmergedRootSemanticsNode) }
        g.dispose()
        ImageIO.write(img, "png", File(out, "screen.png"))
        println("StartApp: stand-ins at ${StandIn.get()?.address?.hostAddress} (data ${System.getProperty("standin.data") ?: "stubs/standin-data.json"})")
        println("StartApp: ${activity.javaClass.name} finishing=${activity.isFinishing}, ${texts.size} texts -> ${out.absolutePath}")
    }

    companion object {
        /** Creates, starts and resumes MainActivity with [intent], then runs the main looper for [settleMs]. */
        @JvmStatic
        fun launch(intent: Intent, settleMs: Long): Activity {
            // the outside hosts' stand-in (stubs/server), unless the test started it already
            if (StandIn.get() == null) StandIn.start()
            endPreviousRun()
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(System.getProperty("start.activity") ?: "com.dalvitor.pyblock.MainActivity") as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            val looper = shadowOf(Looper.getMainLooper())
            var left = settleMs
            while (left > 0) {
                // the app's own threads run in real time and post to the main looper
                Thread.sleep(20)
                looper.idleFor(Duration.ofMillis(100))
                left -= 100
            }
            looper.idle()
            return activity
        }

        /**
         * Ends the chat engine an earlier app of this JVM left running, as a new process would: the
         * tests share one JVM, where the chat's one HTTP client (five sockets a host) would still
         * hold that engine's relay sockets and keep the new engine's waiting, and its queued work
         * would still run.
         */
        @JvmStatic
        fun endPreviousRun() {
            val previous = com.dalvitor.pyblock.data.mesh.MeshRuntime.groupSession?.service ?: return
            previous.closed = true
            (previous.executor as java.util.concurrent.ExecutorService).shutdownNow()
            previous.relayPool.dispatcher.cancelAll()
        }

        /** Texts, editable texts and content descriptions of every composed node, in tree order. */
        @JvmStatic
        fun screenTexts(activity: Activity): List<String> {
            val texts = ArrayList<String>()
            fun walk(node: SemanticsNode) {
                texts.addAll(nodeTexts(node))
                node.children.forEach { walk(it) }
            }
            composeRoots(activity.window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            return texts
        }

        private fun nodeTexts(node: SemanticsNode): List<String> {
            val c = node.config
            val texts = ArrayList<String>()
            c.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
            c.getOrNull(SemanticsProperties.EditableText)?.let { texts.add(it.text) }
            c.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts.add("[$it]") }
            return texts
        }

        @JvmStatic
        fun composeRoots(view: View): List<ViewRootForTest> {
            if (view is ViewRootForTest) return listOf(view)
            if (view !is ViewGroup) return emptyList()
            return (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        }
    }
}
