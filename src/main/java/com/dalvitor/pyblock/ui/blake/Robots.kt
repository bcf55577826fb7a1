package com.dalvitor.pyblock.ui.blake

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import java.security.MessageDigest

/*
 * The PayNym robot of a payment code: its features picked from the code's SHA-256, drawn on a
 * 32-unit grid. RobotSpec's VARIANT_TABLE gives each head variant's corner radius, eye size, head
 * width and height and mouth width; DEFAULT_WEIGHTS are the saturation/value pairs of its four
 * tones (body, shade, light, accent).
 */

/** The robot of a payment code (or any name): hue and accent 0..359, the other features 0..3. */
fun robotFor(code: String): RobotSpec {
    val h = MessageDigest.getInstance("SHA-256").digest(code.toByteArray(Charsets.UTF_8)).map { it.toInt() and 0xFF }
    return RobotSpec(
        ((h[0] shl 8) or h[1]) % 360, h[2] % 4, h[3] % 4, h[4] % 4, h[5] % 4,
        ((h[6] shl 8) or h[7]) % 360, h[8] % 4, h[9] % 4,
    )
}

private fun tone(hue: Int, pair: Int): Color {
    val w = RobotSpec.DEFAULT_WEIGHTS
    return Color.hsv(hue.toFloat(), w[pair * 2], w[pair * 2 + 1])
}

/** Draws the robot in the size×size square at topLeft (Java: RobotsKt.drawRobot, topLeft packed; ShapeRenderer). */
@JvmName("drawRobot")
fun DrawScope.drawRobot(robot: RobotSpec, topLeft: Offset, size: Float) {
    val u = size / 32f
    fun p(x: Float, y: Float) = Offset(topLeft.x + x * u, topLeft.y + y * u)
    fun s(w: Float, h: Float) = Size(w * u, h * u)
    val body = tone(robot.hue, 0)
    val shade = tone(robot.hue, 1)
    val light = tone(robot.hue, 2)
    val accent = tone(robot.accent, 3)
    val v = RobotSpec.VARIANT_TABLE[robot.head.mod(RobotSpec.VARIANT_TABLE.size)]
    val headW = v[2] + 4f
    val headH = v[3] + 2f
    val headX = 16f - headW / 2f
    val headY = 6f
    val corner = CornerRadius(v[0] * u, v[0] * u)
    // Top: none, one antenna, two antennas, a cap.
    when (robot.top) {
        1 -> { drawRect(shade, p(15.5f, 1.5f), s(1f, 4.5f)); drawCircle(accent, 1.5f * u, p(16f, 1.5f)) }
        2 -> { drawRect(shade, p(headX + 3f, 2f), s(1f, 4f)); drawRect(shade, p(headX + headW - 4f, 2f), s(1f, 4f)) }
        3 -> drawRoundRect(accent, p(headX + 2f, 3.5f), s(headW - 4f, 3f), CornerRadius(u, u))
    }
    // Body with its chest: plain, a panel, a light, stripes.
    val bodyY = headY + headH + 1f
    drawRoundRect(shade, p(6f, bodyY), s(20f, 32f - bodyY), CornerRadius(2f * u, 2f * u))
    when (robot.chest) {
        1 -> drawRect(accent, p(12f, bodyY + 2f), s(8f, 5f))
        2 -> drawCircle(light, 2.5f * u, p(16f, bodyY + 4.5f))
        3 -> for (i in 0 until 3) drawRect(accent, p(10f, bodyY + 2f + i * 2.5f), s(12f, 1.2f))
    }
    drawRoundRect(body, p(headX, headY), s(headW, headH), corner)
    // Eyes: round, square, a visor, one big eye.
    val eyeY = headY + headH * 0.4f
    val r = v[1] / 2.5f
    when (robot.eyes) {
        0 -> { drawCircle(light, r * u, p(16f - headW / 4f, eyeY)); drawCircle(light, r * u, p(16f + headW / 4f, eyeY)) }
        1 -> { drawRect(light, p(16f - headW / 4f - r, eyeY - r), s(2 * r, 2 * r)); drawRect(light, p(16f + headW / 4f - r, eyeY - r), s(2 * r, 2 * r)) }
        2 -> drawRoundRect(light, p(headX + 2f, eyeY - r), s(headW - 4f, 2 * r), CornerRadius(r * u, r * u))
        else -> { drawCircle(light, r * 1.6f * u, p(16f, eyeY)); drawCircle(shade, r * 0.6f * u, p(16f, eyeY)) }
    }
    // Mouth: a line, a grille, a smile, a dot.
    val mouthY = headY + headH * 0.78f
    val mw = v[4] * 2f
    when (robot.mouth) {
        0 -> drawRect(shade, p(16f - mw / 2f, mouthY), s(mw, 1f))
        1 -> for (i in 0 until 3) drawRect(shade, p(16f - mw / 2f + i * mw / 3f, mouthY - 1f), s(mw / 5f, 2f))
        2 -> drawArc(shade, 0f, 180f, false, p(16f - mw / 2f, mouthY - 2f), s(mw, 3f), style = Stroke(u))
        else -> drawCircle(shade, u, p(16f, mouthY))
    }
    // Deco: none, ear bolts, cheek dots, shoulder lights.
    when (robot.deco) {
        1 -> { drawRect(accent, p(headX - 1.5f, eyeY - 1f), s(1.5f, 3f)); drawRect(accent, p(headX + headW, eyeY - 1f), s(1.5f, 3f)) }
        2 -> { drawCircle(accent, 0.8f * u, p(headX + 2f, mouthY - 1f)); drawCircle(accent, 0.8f * u, p(headX + headW - 2f, mouthY - 1f)) }
        3 -> { drawCircle(light, u, p(8f, bodyY + 1.5f)); drawCircle(light, u, p(24f, bodyY + 1.5f)) }
    }
}
