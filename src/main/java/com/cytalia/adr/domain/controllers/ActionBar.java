package com.cytalia.adr.domain.controllers;

/**
 * Configura la barra di testa delle Activity
 */
public interface ActionBar {
    /**
     * Takes no arguments, so each implementer reaches its bar through its own state.
     */
    public void actionBar();
}
