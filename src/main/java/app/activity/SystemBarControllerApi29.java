package app.activity;

/** Stands for activity's EdgeToEdgeApi29. */
public class SystemBarControllerApi29 extends SystemBarController {
    public SystemBarControllerApi29() {
        super("EdgeToEdgeApi29");
    }
}
