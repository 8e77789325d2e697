package app.data.json;

import com.google.gson.Gson;

/**
 * Writes objects as the JSON that the app keeps in its cache (the "login" account, for one).
 */
public class JsonConverter {

    public String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
