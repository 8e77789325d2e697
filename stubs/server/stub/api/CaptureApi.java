package stub.api;

import stub.StubServer;

/** Endpoints of the "capture" part. */
public final class CaptureApi {
    private CaptureApi() {}

    public static void register(StubServer s) {
    }
}
