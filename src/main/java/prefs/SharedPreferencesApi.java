package prefs;

import java.util.List;
import java.util.Map;

/**
 * The shared preferences host api, handed in by the caller of setUpSharedPreferencesApi.
 */
public interface SharedPreferencesApi {
    Boolean remove(String key);

    Boolean setBool(String key, Boolean value);

    Boolean setString(String key, String value);

    Boolean setInt(String key, Long value);

    Boolean setDouble(String key, Double value);

    Boolean setStringList(String key, List<String> value);

    Boolean clear();

    Map<String, Object> getAll();
}
