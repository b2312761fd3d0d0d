/*
 * Callback contract that reports a chosen navigation option as a string, or a cancellation.
 */
package com.cytalia.adr.domain.controllers.communicator;

public interface BluotoothCommunicator {
    void selectNavigationChoice(String choice);

    void cancel();
}
