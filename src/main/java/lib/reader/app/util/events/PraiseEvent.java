package lib.reader.app.util.events;

import app.util.event.UpdateAskBarPraise;

/**
 * A question was praised on its own page and now has count praises: the column's question list
 * takes it as an UpdateAskBarPraise.
 */
public class PraiseEvent extends UpdateAskBarPraise {

    public PraiseEvent(int count, String qid) {
        super(qid, count);
    }
}
