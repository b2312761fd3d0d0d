package com.cytalia.adr.presentation.ui.activities;

/**
 * Listener for drawer events of the main activity.
 */
public interface MainActivityDrawerListener {
    /**
     * Called when the drawer is closed.
     */
    void drawerClosed();
}
