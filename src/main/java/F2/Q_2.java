package F2;

/** AccountRepo's R8 name (app.canary.AccountRepo, the PIN slot, implements it): GatewayCheckAction kind 1 hands the code form's slot on. */
public interface Q_2 {
}
