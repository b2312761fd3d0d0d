package backend;

import com.google.gson.JsonElement;

import java.io.IOException;

import host.AppHost;

/**
 * For the transport, news, info and start tests: puts other data under one key of the stand-in's seed
 * (as if its data had changed) and gives back what was there, to put back afterwards.
 */
public final class TransportSeed {
    private TransportSeed() {
    }

    public static JsonElement put(String key, String json) throws IOException {
        return put(key, J.parse(json));
    }

    public static JsonElement put(String key, JsonElement value) throws IOException {
        BackendServer s = AppHost.backend();
        synchronized (s) {
            JsonElement old = s.seed.get(key);
            s.seed.add(key, value);
            return old;
        }
    }
}
