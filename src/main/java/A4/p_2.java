package A4;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.Grouping;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

/**
 * Stands for androidx.compose.ui.graphics.vector.PathBuilder (an R8 name beside OkHttp's): b is its
 * nodes; q moveTo, o lineTo, p lineToRelative, m horizontalLineTo, n horizontalLineToRelative,
 * v verticalLineTo, w verticalLineToRelative, i curveTo, j curveToRelative,
 * s reflectiveCurveToRelative, g close. The int argument is R8's and unused.
 * R8 merged a second class into this name: made from a collection, it is the
 * kotlin.collections.Grouping that groupingBy { it } gives (each element its own key).
 */
public final class p_2 implements Grouping<Object, Object> {
    private final PathBuilder real;
    public final List<PathNode> b;
    private final Iterable<?> source;

    public p_2(int unused) {
        this.real = new PathBuilder();
        this.b = real.getNodes();
        this.source = null;
    }

    public p_2(Iterable<?> source) {
        this.real = null;
        this.b = null;
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<Object> sourceIterator() {
        return (Iterator<Object>) source.iterator();
    }

    @Override
    public Object keyOf(Object element) {
        return element;
    }

    public final void g() {
        real.close();
    }

    public final void i(float x1, float y1, float x2, float y2, float x3, float y3) {
        real.curveTo(x1, y1, x2, y2, x3, y3);
    }

    public final void j(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        real.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3);
    }

    public final void m(float x) {
        real.horizontalLineTo(x);
    }

    public final void n(float dx) {
        real.horizontalLineToRelative(dx);
    }

    public final void o(float x, float y) {
        real.lineTo(x, y);
    }

    public final void p(float dx, float dy) {
        real.lineToRelative(dx, dy);
    }

    public final void q(float x, float y) {
        real.moveTo(x, y);
    }

    public final void s(float x1, float y1, float x2, float y2) {
        real.reflectiveCurveToRelative(x1, y1, x2, y2);
    }

    public final void v(float y) {
        real.verticalLineTo(y);
    }

    public final void w(float dy) {
        real.verticalLineToRelative(dy);
    }
}
