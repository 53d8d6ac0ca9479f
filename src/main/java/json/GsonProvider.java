package json;

import com.google.gson.GsonBuilder;

/**
 * Builds a {@link JsonMapper}: {@code builder().create()} or {@code configure().build()}.
 */
public class GsonProvider {
    private final GsonBuilder builder = new GsonBuilder();

    public GsonProvider builder() {
        return this;
    }

    public GsonProvider configure() {
        return this;
    }

    public JsonMapper create() {
        return new JsonMapper(builder.create());
    }

    public JsonMapper build() {
        return create();
    }
}
