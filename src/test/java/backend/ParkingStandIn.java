package backend;

import com.google.gson.JsonObject;

/** The parking tests' side of the stand-in: whether its payment pages report paid, what it keeps. */
public final class ParkingStandIn {
    private ParkingStandIn() {
    }

    public static void paid(BackendServer backend, boolean paid) {
        backend.paymentsComplete = paid;
    }

    /** The reservation the stand-in took last, as it keeps it, or null. */
    public static synchronized JsonObject lastReservation(BackendServer backend) {
        JsonObject last = null;
        synchronized (backend) {
            for (JsonObject v : backend.accounts.reservations.values()) {
                last = v;
            }
        }
        return last;
    }
}
