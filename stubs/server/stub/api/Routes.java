package stub.api;

import stub.StubServer;

/** Each part of the app registers the endpoints that its jobs call, in its own file here. */
public final class Routes {
    private Routes() {}

    public static void registerAll(StubServer s) {
        StartApi.register(s);
        NewslistApi.register(s);
        DetailApi.register(s);
        MemberApi.register(s);
        HomepagesApi.register(s);
        SubscribeApi.register(s);
        TopicApi.register(s);
        AskbarApi.register(s);
        EpaperApi.register(s);
        CaptureApi.register(s);
        BackgroundApi.register(s);
        OssApi.register(s);
    }
}
