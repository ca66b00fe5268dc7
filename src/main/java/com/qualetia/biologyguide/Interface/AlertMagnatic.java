/*
 * Callback pair for a dialog's positive and negative button clicks.
 */
package com.qualetia.biologyguide.Interface;

import android.content.DialogInterface;

public interface AlertMagnatic {
    void PositiveMethod(DialogInterface dialog, int id);
    void NegativeMethod(DialogInterface dialog, int id);
}
