package com.torderel.platform.model.event;

/**
 * Posted to ask for the liveness check once more; again says whether to repeat it.
 */
public class LivenessAgainEvent {

	private final boolean again;

	public LivenessAgainEvent(boolean again) {
		this.again = again;
	}

	public boolean isAgain() {
		return again;
	}
}
