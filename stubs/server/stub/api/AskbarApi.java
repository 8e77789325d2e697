package stub.api;

import stub.StubServer;

/** Endpoints of the "askbar" part. */
public final class AskbarApi {
    private AskbarApi() {}

    public static void register(StubServer s) {
    }
}
