package app.news.reader.common.event;

/**
 * A topic discussion's praise count changed; discussId is the discussion's id as text.
 */
public class PraiseUpdateEvent {
    public String discussId;
    public int praiseCount;

    public PraiseUpdateEvent(String discussId, int praiseCount) {
        this.discussId = discussId;
        this.praiseCount = praiseCount;
    }
}
