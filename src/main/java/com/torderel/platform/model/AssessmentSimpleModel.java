/*
 * Two-string record of an sn code and a debit amount that can be passed between Android components
 * as a Parcelable. writeToParcel writes snCode and then debitAmt. The protected Parcel constructor
 * reads them back in that same order, and CREATOR uses it to rebuild single instances and arrays.
 */
package com.torderel.platform.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AssessmentSimpleModel implements Parcelable {


    private String snCode;
    private String debitAmt;

    public AssessmentSimpleModel(String snCode, String debitAmt) {
        this.snCode = snCode;
        this.debitAmt = debitAmt;
    }
    public String getDebitAmt() {
        return debitAmt;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setDebitAmt(String debitAmt) {
        this.debitAmt = debitAmt;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }



    @Override
    public String toString() {
        return "AssessmentSimpleModel{" +
                "snCode='" + snCode + '\'' +
                ", debitAmt='" + debitAmt + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.snCode);
        dest.writeString(this.debitAmt);
    }

    protected AssessmentSimpleModel(Parcel in) {
        this.snCode = in.readString();
        this.debitAmt = in.readString();
    }

    /**
     * Android finds this field by name when it unmarshals the class, so it must stay public,
     * static and final.
     */
    public static final Creator<AssessmentSimpleModel> CREATOR = new Creator<AssessmentSimpleModel>() {
        @Override
        public AssessmentSimpleModel createFromParcel(Parcel source) {
            return new AssessmentSimpleModel(source);
        }

        @Override
        public AssessmentSimpleModel[] newArray(int size) {
            return new AssessmentSimpleModel[size];
        }
    };
}
