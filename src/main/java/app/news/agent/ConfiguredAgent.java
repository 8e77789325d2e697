package app.news.agent;

import app.news.config.NewsConfig;

/**
 * An agent registered with a secret, under the app key of the loaded configuration.
 */
public class ConfiguredAgent extends Agent {

    public NewsConfig config;

    public ConfiguredAgent() {
    }

    public ConfiguredAgent(String secret, String location, NewsConfig config) {
        super(config == null ? null : config.get("MANA_APPKEY"), secret, location);
        this.config = config;
    }
}
