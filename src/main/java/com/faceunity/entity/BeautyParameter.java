package com.faceunity.entity;

/**
 * The beauty settings that the backend keeps for the user.
 */
public class BeautyParameter {
}
