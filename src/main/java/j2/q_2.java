package j2;

import androidx.navigation.NavController;

/**
 * Stands for the save half of navigation-compose's NavController saver (an R8 lambda class):
 * {@code (scope, controller) -> controller.saveState()}.
 */
public final class q_2 implements W3.e {
    public static final q_2 n = new q_2();

    @Override
    public Object f(Object scope, Object controller) {
        return ((NavController) controller).saveState();
    }
}
