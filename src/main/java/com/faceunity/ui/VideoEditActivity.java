/*
 * Declares an activity that adds no behavior to its base class.
 */
package com.faceunity.ui;

import com.valvivia.mochat.common.base.MichatBaseActivity;

public class VideoEditActivity extends MichatBaseActivity{
}
