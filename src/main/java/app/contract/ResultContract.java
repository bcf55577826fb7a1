package app.contract;

/** Stands for the merged ActivityResultContracts ({@link g.a_2}); 5 is RequestPermission. */
public class ResultContract extends g.a_2 {
    public ResultContract(int kind) {
        super(kind);
    }
}
