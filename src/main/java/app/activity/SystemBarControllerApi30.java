package app.activity;

/** Stands for activity's EdgeToEdgeApi30. */
public class SystemBarControllerApi30 extends SystemBarController {
    public SystemBarControllerApi30() {
        super("EdgeToEdgeApi30");
    }
}
