package i4;

/** Stands for kotlinx.coroutines.ChildHandle (R8 name): its parent job under the project's name. */
public interface n_2 extends kotlinx.coroutines.ChildHandle {
    @Override
    b0_2 getParent();
}
