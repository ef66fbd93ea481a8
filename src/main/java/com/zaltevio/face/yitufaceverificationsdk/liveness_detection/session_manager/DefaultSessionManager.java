/*
 * Drives one liveness session as a chain of verifiers from the registry, one per action order, and
 * keeps every verifier it makes so the final verdict can look at all of them. The caller polls
 * getNextVerifier as frames arrive; it hands back the running verifier until its status leaves
 * START and NOT_SURE, then moves on. Calls that change state are synchronized on the manager,
 * while current and order are volatile so the unsynchronized getters see the latest values.
 */
package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.session_manager;

import com.zaltevio.face.yitufaceverificationsdk.datatype.LivenessResult;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifier;
import com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier.FacialActionVerifierRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * actionCount actions one after another, each with timeoutSeconds. The session is live when every
 * action passed; a timed-out action makes it TIMEOUT, a failed one NOT_LIVENESS. With liveness
 * off one action is enough.
 */
public class DefaultSessionManager implements SessionManager {
    private final FacialActionVerifierRegistry registry;
    private final int actionCount;
    private final long timeoutMillis;
    private final Semaphore semaphore;
    private final boolean livenessEnabled;
    private final List<FacialActionVerifier> verifiers = new ArrayList<>();
    private volatile FacialActionVerifier current;
    private volatile int order;

    public DefaultSessionManager(FacialActionVerifierRegistry registry, int actionCount, int timeoutSeconds,
                                 Semaphore semaphore, boolean livenessEnabled) {
        this.registry = registry;
        this.actionCount = livenessEnabled ? actionCount : 1;
        // Multiplying by 1000L keeps the product in long range instead of overflowing int.
        this.timeoutMillis = timeoutSeconds * 1000L;
        this.semaphore = semaphore;
        this.livenessEnabled = livenessEnabled;
        // The first verifier exists from construction, so getCurrentVerifier is non-null before
        // any getNextVerifier call.
        this.current = registry.createVerifier(0, semaphore, timeoutMillis);
        verifiers.add(current);
    }

    @Override
    public FacialActionVerifier getCurrentVerifier() {
        return current;
    }

    /**
     * The first call gives the first action's verifier; later calls move on, null after the last.
     */
    @Override
    public synchronized FacialActionVerifier getNextVerifier() {
        if (current == null) {
            return null;
        }
        // START or NOT_SURE means the action is still undecided, so the same verifier keeps
        // receiving frames.
        if (current.getStatus() == FacialActionVerifier.ActionStatus.START
                || current.getStatus() == FacialActionVerifier.ActionStatus.NOT_SURE) {
            return current;
        }
        // A finished action advances whatever its outcome, fail and timeout included. With
        // actionCount 3, orders 0, 1 and 2 are made; when order 2 finishes, 2+1>=3 clears current
        // and null marks the end.
        if (order + 1 >= actionCount) {
            current = null;
            return null;
        }
        order++;
        // The registry picks this order's action, and every verifier gets the same semaphore and
        // timeout.
        current = registry.createVerifier(order, semaphore, timeoutMillis);
        verifiers.add(current);
        return current;
    }

    @Override
    public FacialActionVerifier.ActionStatus getCurrentState() {
        FacialActionVerifier verifier = current;
        // Null once the last action is done or after shutdown.
        return verifier == null ? null : verifier.getStatus();
    }

    @Override
    public int getCurrentActionOrder() {
        // Not reset at the end or on shutdown, so it keeps the last action's order.
        return order;
    }

    @Override
    public synchronized LivenessResult getSessionResult() {
        int passed = 0;
        for (FacialActionVerifier verifier : verifiers) {
            FacialActionVerifier.ActionStatus status = verifier.getStatus();
            // Any timed-out verifier decides the result at once, before passes are counted.
            if (status == FacialActionVerifier.ActionStatus.TIME_OUT) {
                return LivenessResult.TIMEOUT;
            }
            if (status == FacialActionVerifier.ActionStatus.PASS) {
                passed++;
            }
        }
        // With 3 actions and statuses PASS, FAIL, PASS, passed is 2 < 3, so NOT_LIVENESS; a call
        // before every action has run also counts too few passes.
        return passed >= actionCount ? LivenessResult.IS_LIVENESS : LivenessResult.NOT_LIVENESS;
    }

    /**
     * Actions that must be shown before the first one starts: none here, it starts at once.
     */
    @Override
    public int getPendingPrimary() {
        return 0;
    }

    @Override
    public int getPendingSecondary() {
        return 0;
    }

    @Override
    public int getPendingOther() {
        return 0;
    }

    @Override
    public synchronized void shutdown() {
        // Afterwards getNextVerifier and getCurrentState return null, and with the list empty
        // getSessionResult counts no passes.
        current = null;
        verifiers.clear();
    }
}
