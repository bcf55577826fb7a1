package p1;

import java.util.ArrayList;

import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;

/**
 * Stands for androidx.compose.ui.text.MultiParagraph (TextLayoutResult's, as p1.D_2.b) for
 * AutoFitTextAction: h is its paragraphInfoList as p1.o_2, l(lineIndex) requireLineIndexInRange.
 */
public final class m_2 {
    public final MultiParagraph real;
    public final ArrayList<o_2> h = new ArrayList<>();

    public m_2(MultiParagraph real) {
        this.real = real;
        for (ParagraphInfo info : real.getParagraphInfoList$ui_text_release()) {
            h.add(new o_2(new a_2(info.getParagraph()), info.getStartIndex(), info.getEndIndex(),
                    info.getStartLineIndex(), info.getEndLineIndex(), info.getTop(), info.getBottom()));
        }
    }

    /** requireLineIndexInRange (private in the real class): the same check and message. */
    public final void l(int lineIndex) {
        int lineCount = real.getLineCount();
        if (lineIndex < 0 || lineIndex >= lineCount) {
            throw new IllegalArgumentException("lineIndex(" + lineIndex + ") is out of bounds [0, " + lineCount + ")");
        }
    }
}
