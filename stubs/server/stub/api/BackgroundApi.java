package stub.api;

import stub.StubServer;

/** Endpoints of the "background" part. */
public final class BackgroundApi {
    private BackgroundApi() {}

    public static void register(StubServer s) {
    }
}
