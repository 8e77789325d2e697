package stub.api;

import stub.StubServer;

/** Endpoints of the "start" part. */
public final class StartApi {
    private StartApi() {}

    public static void register(StubServer s) {
    }
}
