package app.util.event;

/**
 * A question of a Q&A column was praised and now has praiseCount praises.
 */
public class UpdateAskBarPraise {
    public String qid;
    public int praiseCount;

    public UpdateAskBarPraise(String qid, int praiseCount) {
        this.qid = qid;
        this.praiseCount = praiseCount;
    }
}
