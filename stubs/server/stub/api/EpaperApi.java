package stub.api;

import stub.StubServer;

/** Endpoints of the "epaper" part. */
public final class EpaperApi {
    private EpaperApi() {}

    public static void register(StubServer s) {
    }
}
