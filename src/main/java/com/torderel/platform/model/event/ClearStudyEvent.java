package com.torderel.platform.model.event;

/**
 * Posted when the downloaded study files are to be cleared. It carries nothing.
 */
public class ClearStudyEvent {
}
