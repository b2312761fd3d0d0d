/*
 * Lazily creates and returns one process-wide instance holding a single flag that records whether
 * the connectivity dialog should be shown; the flag reads false until setShowDialogConnettivita is
 * called.
 */
package com.cytalia.adr.presentation.ui.activities;

public class WiFiSingleton {
    private boolean showDialogConnettivita;
    private static WiFiSingleton sInstance;

    private WiFiSingleton() { }

    public static WiFiSingleton getInstance()
    {
        if(sInstance == null)
        {
            sInstance = new WiFiSingleton();
        }
        return sInstance;
    }

    public boolean isShowDialogConnettivita() {
        return showDialogConnettivita;
    }

    public void setShowDialogConnettivita(boolean showDialogConnettivita) {
        this.showDialogConnettivita = showDialogConnettivita;
    }
}
