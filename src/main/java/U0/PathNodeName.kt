package U0

import androidx.compose.ui.graphics.vector.PathNode

/** The base of the project names that stand for androidx.compose.ui.graphics.vector.PathNode's kinds. */
abstract class PathNodeName(@JvmField val a: PathNode)

/** Stands for PathNode.Close ({@code c} is the instance). */
class i_2 private constructor() : PathNodeName(PathNode.Close) {
    companion object {
        @JvmField val c = i_2()
    }
}

/** Stands for PathNode.CurveTo. */
class j_2(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) :
    PathNodeName(PathNode.CurveTo(x1, y1, x2, y2, x3, y3))

/** Stands for PathNode.HorizontalTo. */
class k_2(x: Float) : PathNodeName(PathNode.HorizontalTo(x))

/** Stands for PathNode.LineTo. */
class l_2(x: Float, y: Float) : PathNodeName(PathNode.LineTo(x, y))

/** Stands for PathNode.MoveTo. */
class m_2(x: Float, y: Float) : PathNodeName(PathNode.MoveTo(x, y))

/** Stands for PathNode.RelativeArcTo. */
class q_2(rx: Float, ry: Float, theta: Float, isMoreThanHalf: Boolean, isPositiveArc: Boolean, dx: Float, dy: Float) :
    PathNodeName(PathNode.RelativeArcTo(rx, ry, theta, isMoreThanHalf, isPositiveArc, dx, dy))

/** Stands for PathNode.RelativeCurveTo. */
class r_2(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) :
    PathNodeName(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))

/** Stands for PathNode.RelativeHorizontalTo. */
class s_2(dx: Float) : PathNodeName(PathNode.RelativeHorizontalTo(dx))

/** Stands for PathNode.RelativeLineTo. */
class t_2(dx: Float, dy: Float) : PathNodeName(PathNode.RelativeLineTo(dx, dy))

/** Stands for PathNode.RelativeMoveTo. */
class u_2(dx: Float, dy: Float) : PathNodeName(PathNode.RelativeMoveTo(dx, dy))

/** Stands for PathNode.RelativeVerticalTo. */
class y_2(dy: Float) : PathNodeName(PathNode.RelativeVerticalTo(dy))

/** Stands for androidx.compose.ui.graphics.vector.VectorKt: {@code a} is the default fill type (PathFillType.NonZero). */
object F_2 {
    @JvmField val a: Int = 0
}
