package builders;

import java.util.ArrayList;

import androidx.compose.ui.graphics.vector.PathBuilder;

/**
 * Stands for androidx.compose.ui.graphics.vector.PathBuilder (the files call its own member names;
 * nodes is its node list). The int argument is R8's and unused.
 */
public final class JsonArrayBuilder {
    private final PathBuilder real = new PathBuilder();
    public final ArrayList nodes = (ArrayList) real.getNodes();

    public JsonArrayBuilder(int unused) {
    }

    public final void moveTo(float x, float y) {
        real.moveTo(x, y);
    }

    public final void lineTo(float x, float y) {
        real.lineTo(x, y);
    }

    public final void lineToRelative(float dx, float dy) {
        real.lineToRelative(dx, dy);
    }

    public final void horizontalLineTo(float x) {
        real.horizontalLineTo(x);
    }

    public final void verticalLineTo(float y) {
        real.verticalLineTo(y);
    }

    public final void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        real.curveTo(x1, y1, x2, y2, x3, y3);
    }

    public final void close() {
        real.close();
    }
}
