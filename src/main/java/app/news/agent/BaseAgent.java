package app.news.agent;

/**
 * An agent registered without a secret; type names the kind of page it shows.
 */
public class BaseAgent extends Agent {

    public String type;

    public BaseAgent() {
    }

    public BaseAgent(String key, String secret, String location, String type) {
        super(key, secret, location);
        this.type = type;
    }
}
