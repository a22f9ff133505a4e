// Stand-in for the app's API server: its tables (accounts, units, buildings, rooms, residents, devices, doors,
// work orders, patrol plans/tasks/points, visitors, notices, messages, meters, ...), loaded from data.json.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class Tables {

    private final JSONObject root;

    Tables(String json, String host) {
        root = JSON.parseObject(json.replace("{host}", host), Feature.OrderedField);
    }

    /** The rows of a table (created empty on first use); changes to the list change the table. */
    public synchronized List<JSONObject> rows(String table) {
        JSONArray array = root.getJSONArray(table);
        if (array == null) {
            array = new JSONArray();
            root.put(table, array);
        }
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) out.add(array.getJSONObject(i));
        return out;
    }

    /** A table of settings (a JSON object rather than rows), e.g. "config". */
    public synchronized JSONObject object(String name) {
        JSONObject o = root.getJSONObject(name);
        if (o == null) {
            o = new JSONObject(true);
            root.put(name, o);
        }
        return o;
    }

    public List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            if (test.test(row)) out.add(row);
        }
        return out;
    }

    /** The first row whose field equals the value (compared as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        if (value == null) return null;
        String v = String.valueOf(value);
        for (JSONObject row : rows(table)) {
            if (v.equals(row.getString(field))) return row;
        }
        return null;
    }

    /** The row with this id; an unknown id answers the "unknown id" error naming what was asked for. */
    public JSONObject need(String table, String field, Object value, String what) {
        JSONObject row = find(table, field, value);
        if (row == null) throw ApiError.unknown(what);
        return row;
    }

    public JSONObject need(String table, Object id, String what) {
        return need(table, "id", id, what);
    }

    /** Appends a row; a row without the id field gets the next free number. */
    public synchronized JSONObject insert(String table, String idField, JSONObject row) {
        rows(table);
        if (row.get(idField) == null) row.put(idField, nextId(table, idField));
        root.getJSONArray(table).add(row);
        return row;
    }

    public JSONObject insert(String table, JSONObject row) {
        return insert(table, "id", row);
    }

    public synchronized int nextId(String table, String idField) {
        int max = 0;
        for (JSONObject row : rows(table)) {
            Integer id = row.getInteger(idField);
            if (id != null && id > max) max = id;
        }
        return max + 1;
    }

    public synchronized boolean remove(String table, JSONObject row) {
        return root.getJSONArray(table) != null && root.getJSONArray(table).remove(row);
    }

    public synchronized int removeWhere(String table, Predicate<JSONObject> test) {
        int n = 0;
        for (JSONObject row : where(table, test)) {
            if (remove(table, row)) n++;
        }
        return n;
    }

    public synchronized String toJson() {
        return JSON.toJSONString(root, true);
    }

    // ---- helpers the path handlers share ----

    public static boolean same(JSONObject row, String field, Object value) {
        return value != null && String.valueOf(value).equals(row.getString(field));
    }

    /** True when the keyword is empty or any of the fields contains it. */
    public static boolean matches(JSONObject row, String keyword, String... fields) {
        if (keyword == null || keyword.isEmpty()) return true;
        for (String f : fields) {
            String v = row.getString(f);
            if (v != null && v.contains(keyword)) return true;
        }
        return false;
    }

    /** One page (from 1) of the rows. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.min(rows.size(), (page - 1) * size);
        int to = Math.min(rows.size(), from + size);
        return new ArrayList<>(rows.subList(from, to));
    }

    public static JSONArray array(List<JSONObject> rows) {
        JSONArray a = new JSONArray();
        a.addAll(rows);
        return a;
    }

    /** Copies of the rows with only the given fields (for list answers). */
    public static JSONArray pick(List<JSONObject> rows, String... fields) {
        JSONArray a = new JSONArray();
        for (JSONObject row : rows) a.add(pick(row, fields));
        return a;
    }

    public static JSONObject pick(JSONObject row, String... fields) {
        JSONObject o = new JSONObject(true);
        for (String f : fields) {
            if (row.containsKey(f)) o.put(f, row.get(f));
        }
        return o;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String today() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static String nowText() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }
}
