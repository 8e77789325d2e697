package stub.api;

import stub.StubServer;

/** Endpoints of the "detail" part. */
public final class DetailApi {
    private DetailApi() {}

    public static void register(StubServer s) {
    }
}
