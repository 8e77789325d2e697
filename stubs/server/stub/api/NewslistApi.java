package stub.api;

import stub.StubServer;

/** Endpoints of the "newslist" part. */
public final class NewslistApi {
    private NewslistApi() {}

    public static void register(StubServer s) {
    }
}
