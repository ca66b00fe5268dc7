/*
 * Callback for a dialog's neutral button click, given dialog and id.
 */
package com.qualetia.biologyguide.Interface;

import android.content.DialogInterface;

public interface AlertNeutral {
    void NeutralMathod(DialogInterface dialog, int id);
}
