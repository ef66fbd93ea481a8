package com.torderel.openmerchantsdk.model;

/**
 * Data of oprInfo/generateSign. No caller reads it, so it has no fields.
 */
public class SignModel {
}
