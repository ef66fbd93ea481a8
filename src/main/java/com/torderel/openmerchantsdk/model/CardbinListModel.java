package com.torderel.openmerchantsdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * Data of bankInfo/getBankCardBin: the card BIN table and its version. CardBinHelper saves it with
 * Java serialization and reads it back.
 */
public class CardbinListModel implements Serializable {

    private String version;
    private List<CardbinModel> binList;

    public String getVersion() {
        return version;
    }

    public List<CardbinModel> getBinList() {
        return binList;
    }

    public void setBinList(List<CardbinModel> binList) {
        this.binList = binList;
    }
}
