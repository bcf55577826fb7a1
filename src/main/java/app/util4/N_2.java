package app.util4;

/** Stands for androidx.navigation.PopUpToBuilder: {@code a} is saveState, {@code b} inclusive. */
public final class N_2 {
    public boolean a;
    public boolean b;
}
