/*
 * Rate option identified by rateId that can travel either as Serializable or as an Android
 * Parcelable.
 */
package com.torderel.openmerchantsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;


public class PayRateBySnModel implements Serializable, Parcelable {

    private String rateName;
    private String rateId;
    private int cyclesID;
    private String cycleName;


    /**
     * Equality uses rateId only, so two models with the same rateId but different names or cycles
     * are equal, as are two with null rateId. List.contains, indexOf and HashSet therefore treat
     * them as one entry. The getClass check makes subclass instances unequal to this class.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PayRateBySnModel targetModel = (PayRateBySnModel) obj;

        String targetRateId = targetModel.getRateId();

        return rateId == null ? targetRateId == null : rateId.equals(targetRateId);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal rateIds give equal hashes, and a null rateId hashes to 0.
        return rateId == null ? 0 : rateId.hashCode();
    }

    public PayRateBySnModel() {
    }

    public String getCycleName() {
        return cycleName;
    }

    public int getCyclesID() {
        return cyclesID;
    }

    public String getRateId() {
        return rateId;
    }

    public String getRateName() {
        return rateName;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }

    public void setCyclesID(int cyclesID) {
        this.cyclesID = cyclesID;
    }

    public void setRateId(String rateId) {
        this.rateId = rateId;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order rateName, rateId, cyclesID, cycleName must match the read order in the
     * Parcel constructor exactly; a Parcel carries no field names, so any mismatch shifts values
     * into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rateName);
        dest.writeString(this.rateId);
        dest.writeInt(this.cyclesID);
        dest.writeString(this.cycleName);
    }

    protected PayRateBySnModel(Parcel in) {
        this.rateName = in.readString();
        this.rateId = in.readString();
        this.cyclesID = in.readInt();
        this.cycleName = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<PayRateBySnModel> CREATOR = new Creator<PayRateBySnModel>() {
        @Override
        public PayRateBySnModel createFromParcel(Parcel source) {
            return new PayRateBySnModel(source);
        }

        @Override
        public PayRateBySnModel[] newArray(int size) {
            return new PayRateBySnModel[size];
        }
    };
}
