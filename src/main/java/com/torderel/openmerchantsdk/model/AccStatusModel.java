package com.torderel.openmerchantsdk.model;

/**
 * Data of mchtBase/2.0/accStatus. Callers read only the envelope's returnCode, so it has no
 * fields.
 */
public class AccStatusModel {
}
