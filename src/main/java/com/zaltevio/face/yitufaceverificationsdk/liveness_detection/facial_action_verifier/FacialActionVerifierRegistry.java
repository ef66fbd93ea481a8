package com.zaltevio.face.yitufaceverificationsdk.liveness_detection.facial_action_verifier;

import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * The actions a liveness session may ask for, and where their frame sessions come from (the
 * native facial-action library): each verifier gets a new session.
 */
public class FacialActionVerifierRegistry {
    public interface SessionFactory {
        FacialActionSession create();
    }

    private final List<Integer> actionIds;
    private final SessionFactory factory;

    public FacialActionVerifierRegistry(List<Integer> actionIds, SessionFactory factory) {
        this.actionIds = actionIds;
        this.factory = factory;
    }

    /**
     * The verifier of the action at this order; the first lets the session pick its action.
     */
    public FacialActionVerifier createVerifier(int order, Semaphore semaphore, long timeoutMillis) {
        int actionId = actionIds.get(order % actionIds.size());
        return new FacialActionVerifierImpl(factory.create(), actionId, semaphore, timeoutMillis, false);
    }
}
