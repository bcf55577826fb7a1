package app.activity;

/** Stands for activity's EdgeToEdgeApi28. */
public class SystemBarControllerApi28 extends SystemBarController {
    public SystemBarControllerApi28() {
        super("EdgeToEdgeApi28");
    }
}
