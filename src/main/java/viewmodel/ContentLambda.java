package viewmodel;

/**
 * Composable content blocks of app.actions' MeshScreenContent (R8 lambda class; kind picks the
 * block): 3 is the new group's member picker (first the ChatViewModel, second the selected set);
 * 18 heads a pool session's sign section, which only the never-constructed variant 3 builds.
 */
public final class ContentLambda implements W3.e {
    public final Object first;
    public final int kind;
    public final Object second;

    public ContentLambda(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else if (this.kind == 3) {
            com.dalvitor.pyblock.ui.blake.MeshScreens.MemberPicker((app.dm.ChatViewModel) this.first,
                    (androidx.compose.runtime.MutableState) this.second, composer, 0);
        }
        // Kind 18: the files hold no body; only MeshScreenContent's never-constructed variant 3 names it.
        return I3.B_2.a;
    }
}
