package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's JSON mapper: Gson, which honours the models' {@code @SerializedName} names.
 */
public class JsonMapper {
    private final Gson gson;

    public JsonMapper() {
        this(new Gson());
    }

    JsonMapper(Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    /** The same JSON as {@link #toJson}; a String becomes a quoted JSON string. */
    public String encode(Object value) {
        return gson.toJson(value);
    }

    public String toJsonString(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
