/*
 * Maps an action id to its label, Chinese text shown to the user; ids 1 to 4 and 51 to 54 have
 * labels, and any other id gives an empty string, so an empty result marks an unknown id.
 */
package com.zaltevio.face.utilities.configs;

/**
 * Action ids: 1-4 the primary actions, 51-54 the secondary ones.
 */
public class FacialActionType {
    public static String FacialActionTypeToString(int actionType) {
        switch (actionType) {
            case 1:
                return "眨眼";
            case 2:
                return "张嘴";
            case 3:
                return "点头";
            case 4:
                return "摇头";
            case 51:
                return "向左转头";
            case 52:
                return "向右转头";
            case 53:
                return "抬头";
            case 54:
                return "低头";
            default:
                return "";
        }
    }
}
