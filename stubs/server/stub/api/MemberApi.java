package stub.api;

import stub.StubServer;

/** Endpoints of the "member" part. */
public final class MemberApi {
    private MemberApi() {}

    public static void register(StubServer s) {
    }
}
