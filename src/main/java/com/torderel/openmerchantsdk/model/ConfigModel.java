package com.torderel.openmerchantsdk.model;

import java.util.List;

/**
 * Data of common/getConfig. "0" in agentSettleAble allows the protocol account, "0" in
 * noLicNoAble allows a merchant without licence. areaMcht lists the region code prefixes open to
 * merchants.
 */
public class ConfigModel {

    public String agentSettleAble;
    public String noLicNoAble;
    public List<String> areaMcht;
}
