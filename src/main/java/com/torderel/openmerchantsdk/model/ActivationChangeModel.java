/*
 * Serializable type with no fields or behaviour.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;


public class ActivationChangeModel implements Serializable {
}
