package com.faceunity.entity;

/**
 * The beauty settings that the backend keeps for the user, each from 0 to 1. A new one holds the
 * defaults.
 */
public class BeautyParameter {
    /** 磨皮 */
    public float blurLevel = 0.7f;
    /** 美白 */
    public float colorLevel = 0.3f;
    /** 红润 */
    public float redLevel = 0.3f;
    /** 瘦脸 */
    public float cheekThinning = 0f;
    /** 大眼 */
    public float eyeEnlarging = 0.4f;
}
