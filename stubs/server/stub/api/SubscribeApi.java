package stub.api;

import stub.StubServer;

/** Endpoints of the "subscribe" part. */
public final class SubscribeApi {
    private SubscribeApi() {}

    public static void register(StubServer s) {
    }
}
