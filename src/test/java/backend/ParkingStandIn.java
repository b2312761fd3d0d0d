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
    public static JsonObject lastReservation(BackendServer backend) {
        JsonObject last = null;
        synchronized (backend) {
            for (JsonObject v : backend.accounts.reservations.values()) {
                last = v;
            }
        }
        return last;
    }

    /** Whether the stand-in still keeps the reservation with this id. */
    public static boolean keeps(BackendServer backend, String id) {
        synchronized (backend) {
            return backend.accounts.reservations.containsKey(Long.valueOf(id));
        }
    }
}
