package stub.api;

import stub.StubServer;

/** Endpoints of the "homepages" part. */
public final class HomepagesApi {
    private HomepagesApi() {}

    public static void register(StubServer s) {
    }
}
