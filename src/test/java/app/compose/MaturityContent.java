package app.compose;

import android.app.Activity;

import app.composition.RestartableContent;

import com.dalvitor.pyblock.ui.blake.BlockMaturityNote;

import v0.o_2;

/**
 * The test's content lambda, in the form of the project's lambdas (ComposeLambda): it keeps a
 * note in a state and shows what the note's composable describeMaturity / describeRelay give.
 */
final class MaturityContent implements W3.e {
    v0.U_2 note;

    /** As MainActivity installs its content. */
    static void install(Activity activity, MaturityContent content) {
        RestartableContent restartable = new RestartableContent(content, true, 2050959061);
        ComposeHost host = new ComposeHost(activity);
        host.setParentCompositionContext(null);
        host.setContent(restartable);
        activity.setContentView(host);
    }

    @Override
    public Object f(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
            return kotlin.Unit.INSTANCE;
        }
        Object remembered = composer.L();
        if (remembered == v0.l_2.a) {
            remembered = v0.d_2.P(new BlockMaturityNote(840000, null, null), v0.O_2.D);
            composer.g0(remembered);
        }
        note = (v0.U_2) remembered;
        BlockMaturityNote current = (BlockMaturityNote) note.getValue();
        String maturity = current.describeMaturity(composer);
        Labels.Label(maturity != null ? maturity : "no maturity", composer, 0);
        String relay = current.describeRelay(composer);
        Labels.Label(relay != null ? relay : "no relay", composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
