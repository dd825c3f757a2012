/*
 * Keeps one shared, static set of beauty parameters and reads or writes single items by index.
 * getValue and setValue act on whatever object is current at the call, so setCurrBeautyParameter
 * or recoverToDefValue changes what every later call sees.
 */
package com.faceunity.entity;

/**
 * The beauty parameters in use: the defaults until the saved ones are loaded. Items are numbered
 * as the beauty panel shows them: 磨皮, 美白, 红润, 瘦脸, 大眼.
 */
public class MyBeautyParameterModel {
    private static BeautyParameter sCurrBeautyParameter = new BeautyParameter();

    public static BeautyParameter getCurrBeautyParameter() {
        return sCurrBeautyParameter;
    }

    public static void setCurrBeautyParameter(BeautyParameter beautyParameter) {
        sCurrBeautyParameter = beautyParameter;
    }

    /**
     * This makes a fresh object, so a reference taken earlier from getCurrBeautyParameter keeps
     * the old values.
     */
    public static void recoverToDefValue() {
        sCurrBeautyParameter = new BeautyParameter();
    }

    /**
     * Any index outside 0 to 3, such as 4 or -1, falls to the default and reads eyeEnlarging.
     */
    public static float getValue(int item) {
        BeautyParameter p = sCurrBeautyParameter;
        switch (item) {
            case 0:
                return p.blurLevel;
            case 1:
                return p.colorLevel;
            case 2:
                return p.redLevel;
            case 3:
                return p.cheekThinning;
            default:
                return p.eyeEnlarging;
        }
    }

    /**
     * Writes into the current object itself, so holders of that object see the change; unknown
     * indexes write eyeEnlarging, as in getValue.
     */
    public static void setValue(int item, float value) {
        BeautyParameter p = sCurrBeautyParameter;
        switch (item) {
            case 0:
                p.blurLevel = value;
                break;
            case 1:
                p.colorLevel = value;
                break;
            case 2:
                p.redLevel = value;
                break;
            case 3:
                p.cheekThinning = value;
                break;
            default:
                p.eyeEnlarging = value;
        }
    }
}
