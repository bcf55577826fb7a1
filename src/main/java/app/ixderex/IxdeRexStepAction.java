package app.ixderex;

/**
 * b picks which record update runs and is fixed at construction. The resolver supplies the
 * timeouts and limits from its config.
 */
public final class IxdeRexStepAction implements W3.c_2 {
    public final int b;
    public final DomainResolver resolver;

    public IxdeRexStepAction(DomainResolver calls, int id) {
        this.b = id;
        this.resolver = calls;
    }

    @Override
    public final Object g(Object arg) {
        switch (this.b) {
            case 0:
                Record rec = (Record) arg;
                X3.j_2.f("it", rec);
                rec.stage = IxdeRexStage.COSIGNING;
                DomainResolver resolver = this.resolver;
                // The deadline is now plus stepTimeoutMs. For example, a 30000 ms timeout applied
                // at time 1000 gives 31000.
                rec.deadline = System.currentTimeMillis() + resolver.config.timeoutMs;
                rec.note = "verifying";
                return I3.B_2.a;
            case 1:
                Record rec2 = (Record) arg;
                X3.j_2.f("it", rec2);
                rec2.stuckSince = (long) System.currentTimeMillis();
                return I3.B_2.a;
            case 2:
                Record rec3 = (Record) arg;
                X3.j_2.f("it", rec3);
                rec3.stuckSince = (long) System.currentTimeMillis();
                // A null repushes counts as 0, so the first repush stores 1.
                rec3.repushes = Integer.valueOf((rec3.repushes != null ? (int) ((Number) (Object) rec3.repushes).intValue() : 0) + 1);
                return I3.B_2.a;
            case 3:
                Record rec4 = (Record) arg;
                X3.j_2.f("it", rec4);
                Integer refusals = rec4.refusals;
                int n = (refusals != null) ? (int) ((Number) (Object) refusals).intValue() : 0;
                Integer total = n + 1;
                rec4.refusals = total;
                // The note switches to "repush_stopped" once the count reaches maxRefusals. With a
                // limit of 3, the first two refusals give "original_refused" and the third gives
                // "repush_stopped".
                rec4.note = (total >= this.resolver.config.maxRefusals) ? "repush_stopped" : "original_refused";
                return I3.B_2.a;
            case 4:
                Record rec5 = (Record) arg;
                X3.j_2.f("it", rec5);
                rec5.stuckSince = (long) System.currentTimeMillis();
                return I3.B_2.a;
            case 5:
                Record rec6 = (Record) arg;
                X3.j_2.f("it", rec6);
                rec6.stuckSince = (long) System.currentTimeMillis();
                Integer first = rec6.repushes;
                int m = (first != null) ? (int) ((Number) (Object) first).intValue() : 0;
                rec6.repushes = m + 1;
                return I3.B_2.a;
            // Any b outside 0 to 5, negatives included, lands here. It moves the record to
            // BUILDING with a fresh deadline.
            default:
                Record rec7 = (Record) arg;
                X3.j_2.f("it", rec7);
                rec7.stage = IxdeRexStage.BUILDING;
                rec7.deadline = System.currentTimeMillis() + this.resolver.config.timeoutMs;
                rec7.note = "building";
                return I3.B_2.a;
        }
    }
}
