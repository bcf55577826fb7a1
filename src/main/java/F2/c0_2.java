package F2;

import app.canary.CryptoHelper;

/** CryptoHelper's R8 name (app.canary.CryptoHelper implements it): a is its instance, g isValidPin. */
public interface c0_2 {
    c0_2 a = CryptoHelper.instance;

    static boolean g(String pin) {
        return CryptoHelper.isValidPin(pin);
    }
}
