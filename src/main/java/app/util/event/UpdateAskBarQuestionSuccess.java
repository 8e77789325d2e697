package app.util.event;

/**
 * A question went into a Q&A column: its list redraws, or loads again.
 */
public class UpdateAskBarQuestionSuccess {
    public boolean notifyAdapter;
    public boolean reloadData;

    public UpdateAskBarQuestionSuccess(boolean notifyAdapter, boolean reloadData) {
        this.notifyAdapter = notifyAdapter;
        this.reloadData = reloadData;
    }
}
