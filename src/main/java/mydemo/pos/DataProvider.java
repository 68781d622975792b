package mydemo.pos;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reads the poster styles from assets/poster_styles.json, keyed by picture count. */
public class DataProvider {
    private static final String STYLE_FILE = "poster_styles.json";

    /** The styles made for {@code count} pictures; empty when the asset holds none. */
    public static List<PosterStyle> getPosterStyle(int count, Context context) {
        Gson gson = new Gson();
        try (Reader reader = new InputStreamReader(context.getAssets().open(STYLE_FILE), StandardCharsets.UTF_8)) {
            JsonArray styles = gson.fromJson(reader, JsonObject.class).getAsJsonArray(String.valueOf(count));
            if (styles != null) {
                return gson.fromJson(styles, new TypeToken<List<PosterStyle>>() {}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
