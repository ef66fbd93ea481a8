/*
 * Plain record of one action's outcome and order, plus a verification result and score.
 */
package com.zaltevio.face.utilities.datatype;

public class ActionResult {
    public int actionResult;
    public int actionType;
    public int actionOrder;
    public int verifyResult;
    public double verifyScore;
}
