package stub.api;

import stub.StubServer;

/** Endpoints of the "topic" part. */
public final class TopicApi {
    private TopicApi() {}

    public static void register(StubServer s) {
    }
}
