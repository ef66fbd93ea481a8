/*
 * Serializable holder for one assessment option: a display name, the assessment mode code, the
 * rent cycle and rent standard, a free-rent explanation and a selectable flag. Every field is a
 * String with a plain getter and setter. The two public constants are the mode codes "1" for
 * monthly and "2" for quarterly assessment, as their own comments say.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class AssessmentMethod implements Serializable {

    /**
     * 月度考核
     **/
    public static final String ACCESS_MODE_MONTHLY = "1";
    /**
     * 季度考核
     **/
    public static final String ACCESS_MODE_QUARTER = "2";


    /**
     * A fixed serialization id lets Java deserialization read streams written before compatible
     * field changes.
     */
    private static final long serialVersionUID = 3512996813444562353L;

    private String methodName;
    /**
     * Nothing ties this field to ACCESS_MODE_MONTHLY or ACCESS_MODE_QUARTER, so the setter accepts
     * any string, including null.
     */
    private String assesMethod;
    private String rentCycle;
    private String rentStandard;
    private String freeRentExplain;
    /**
     * It is kept as a String, not a boolean, so what counts as selectable depends on the text
     * callers store.
     */
    private String chooseAble;

    public String getAssesMethod() {
        return assesMethod;
    }

    public String getChooseAble() {
        return chooseAble;
    }

    public String getFreeRentExplain() {
        return freeRentExplain;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getRentCycle() {
        return rentCycle;
    }

    public String getRentStandard() {
        return rentStandard;
    }

    public void setAssesMethod(String assesMethod) {
        this.assesMethod = assesMethod;
    }

    public void setChooseAble(String chooseAble) {
        this.chooseAble = chooseAble;
    }

    public void setFreeRentExplain(String freeRentExplain) {
        this.freeRentExplain = freeRentExplain;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setRentCycle(String rentCycle) {
        this.rentCycle = rentCycle;
    }

    public void setRentStandard(String rentStandard) {
        this.rentStandard = rentStandard;
    }

    @Override
    public String toString() {
        return "AssessmentMethod{" +
                "methodName='" + methodName + '\'' +
                ", assesMethod='" + assesMethod + '\'' +
                ", rentCycle='" + rentCycle + '\'' +
                ", rentStandard='" + rentStandard + '\'' +
                ", freeRentExplain='" + freeRentExplain + '\'' +
                ", chooseAble='" + chooseAble + '\'' +
                '}';
    }
}
