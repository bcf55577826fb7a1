package app.dm;

/**
 * Maps enum ordinals to 1-based case numbers for switches over SendStatus and Phase, and unset
 * slots stay 0. Each write sits in its own try, so a missing constant leaves only that slot at 0.
 * The indices follow the enums' ordinals, so reordering an enum means updating these maps.
 */
public abstract class SwitchMaps {
    public static final int[] $SwitchMap$dm$SendStatus;
    public static final int[] $SwitchMap$dm$Phase;

    static {
        int[] sendStatusMap = new int[SendStatus.values().length];
        try {
            SendStatus sendStatus = SendStatus.SENDING;
            sendStatusMap[2] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            SendStatus sendStatus = SendStatus.SENDING;
            sendStatusMap[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            SendStatus sendStatus = SendStatus.SENDING;
            sendStatusMap[3] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            SendStatus sendStatus = SendStatus.SENDING;
            sendStatusMap[1] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$dm$SendStatus = sendStatusMap;
        int[] phaseMap = new int[Phase.values().length];
        try {
            PhaseCompanion companion = Phase.Companion;
            phaseMap[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            PhaseCompanion companion = Phase.Companion;
            phaseMap[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            PhaseCompanion companion = Phase.Companion;
            phaseMap[0] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            PhaseCompanion companion = Phase.Companion;
            phaseMap[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$dm$Phase = phaseMap;
    }
}
