package j2;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function2;

/**
 * Stands for the save lambda of navigation-compose's NavControllerSaver ({@code { it.saveState() }},
 * the Saver's SaverScope.(NavHostController) -> Bundle?); {@link #n} is that lambda.
 */
public final class q_2 implements Function2<Object, Object, Object> {
    public static final q_2 n = new q_2();

    @Override
    public Object invoke(Object scope, Object controller) {
        return ((NavController) controller).saveState();
    }
}
