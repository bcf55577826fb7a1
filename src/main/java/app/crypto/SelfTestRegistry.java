/*
 * Runs named self-tests, records each outcome in a shared concurrent map, and publishes the set of
 * failed features through an observable flow. runSelfTest marks a feature PENDING, runs the test,
 * then stores OK or FAILED and adds failures to the disabled set. selfTestsPassed blocks on a
 * one-shot latch before it reads the VAULT and PAYNYM results.
 */
package app.crypto;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import J3.EmptySet;
import J3.SetUtil;
import W3.ActionCallback;
import l4.FlagFlow;
import l4.FlowFactory;
import l4.ValueFlow;

public final class SelfTestRegistry {
    public static volatile boolean selfTestsEnabled;
    public static final SelfTestRegistry INSTANCE = new SelfTestRegistry();
    public static final ConcurrentHashMap results = new ConcurrentHashMap<>();
    public static final ValueFlow _disabledFeatures = FlowFactory.newFlow(EmptySet.INSTANCE);
    public static final FlagFlow disabledFeatures = new FlagFlow(SelfTestRegistry._disabledFeatures);
    public static final CountDownLatch selfTestLatch = new CountDownLatch(1);

    /**
     * PENDING, OK and an absent entry all count as not failed.
     */
    public static boolean isFailed(SelfTestId feature) {
        return results.get(feature) == SelfTestResult.FAILED;
    }

    /**
     * A test that throws, returns null or returns a non-Boolean counts as failed, because the cast
     * and unboxing happen inside the try.
     */
    public static void runSelfTest(SelfTestId feature, ActionCallback test) {
        ConcurrentHashMap resultMap = results;
        resultMap.put(feature, SelfTestResult.PENDING);
        boolean passed;
        try {
            passed = (Boolean) test.invoke();
        } catch (Throwable t) {
            Log.e("PyBLOCKcrypto", feature + " self-test threw", t);
            passed = false;
        }
        resultMap.put(feature, passed ? SelfTestResult.OK : SelfTestResult.FAILED);
        if (!passed) {
            Log.e("PyBLOCKcrypto", feature + " self-test FAILED \u2014 feature disabled");
            ValueFlow flow = _disabledFeatures;
            // Failed features accumulate in a set, so a feature that fails twice is listed once.
            LinkedHashSet updated = SetUtil.plus((Set) flow.getValue(), feature);
            flow.updateState(null, updated);
        }
    }

    public static boolean selfTestsPassed() {
        try {
            // When self-tests are disabled, this reports success at once without waiting.
            if (!selfTestsEnabled) {
                return true;
            }
            // Waits at most 20 seconds and reports false on timeout. An interrupt propagates
            // unchecked through sneakyThrow.
            if (!selfTestLatch.await(20L, TimeUnit.SECONDS)) {
                return false;
            }
            // Both features must be OK; a PENDING or missing result fails the check.
            return results.get(SelfTestId.VAULT) == SelfTestResult.OK
                    && results.get(SelfTestId.PAYNYM) == SelfTestResult.OK;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
