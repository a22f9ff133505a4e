// Stand-in for the app's API server: one request as a path handler reads it (the JSON of the form field
// "data", the query's version/key/timestamp/sign, and the files of a multipart upload).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {

    /** One uploaded file: the form field it came in, its file name and its URL on this server. */
    public static class Upload {
        public final String field;
        public final String fileName;
        public final String url;
        public final long size;

        Upload(String field, String fileName, String url, long size) {
            this.field = field;
            this.fileName = fileName;
            this.url = url;
            this.size = size;
        }
    }

    public final String path;
    public final JSONObject data;
    public final Map<String, String> query;
    public final List<Upload> uploads = new ArrayList<>();

    Req(String path, JSONObject data, Map<String, String> query) {
        this.path = path;
        this.data = data != null ? data : new JSONObject();
        this.query = query != null ? query : new LinkedHashMap<>();
    }

    public boolean has(String key) {
        Object v = data.get(key);
        return v != null && !String.valueOf(v).isEmpty();
    }

    /** The field as text, or null when it is absent or empty. */
    public String str(String key) {
        Object v = data.get(key);
        if (v == null) return null;
        String s = v instanceof String ? (String) v : String.valueOf(v);
        return s.isEmpty() ? null : s;
    }

    public String str(String key, String def) {
        String s = str(key);
        return s != null ? s : def;
    }

    /** The field as text; a missing one answers the "missing field" error. */
    public String need(String key) {
        String s = str(key);
        if (s == null || "null".equals(s)) throw ApiError.missing(key);
        return s;
    }

    public int num(String key, int def) {
        String s = str(key);
        if (s == null) return def;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The field as a number; a missing or non-numeric one answers the "missing field" error. */
    public int needNum(String key) {
        String s = need(key);
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw ApiError.missing(key);
        }
    }

    public long num(String key, long def) {
        String s = str(key);
        if (s == null) return def;
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A list field: a JSON array, or text holding one, or comma-separated ids. */
    public List<String> list(String key) {
        List<String> out = new ArrayList<>();
        Object v = data.get(key);
        if (v == null) return out;
        if (v instanceof JSONArray) {
            for (Object o : (JSONArray) v) out.add(o instanceof JSONObject ? ((JSONObject) o).toJSONString() : String.valueOf(o));
            return out;
        }
        String s = String.valueOf(v).trim();
        if (s.startsWith("[")) {
            for (Object o : JSONArray.parseArray(s)) out.add(o instanceof JSONObject ? ((JSONObject) o).toJSONString() : String.valueOf(o));
            return out;
        }
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }

    /** An array-of-objects field (sent as a JSON array or as text holding one). */
    public JSONArray array(String key) {
        Object v = data.get(key);
        if (v instanceof JSONArray) return (JSONArray) v;
        if (v == null) return new JSONArray();
        String s = String.valueOf(v).trim();
        return s.startsWith("[") ? JSONArray.parseArray(s) : new JSONArray();
    }

    /** The requested page, counted from 1 ("page", "pageNum", "pageNo" or "pageIndex"). */
    public int page() {
        for (String k : new String[]{"page", "pageNum", "pageNo", "pageIndex"}) {
            if (has(k)) return Math.max(1, num(k, 1));
        }
        return 1;
    }

    /** The page size ("size", "pageSize" or "rows"), 10 unless given. */
    public int size() {
        for (String k : new String[]{"size", "pageSize", "rows", "limit"}) {
            if (has(k)) return Math.max(1, num(k, 10));
        }
        return 10;
    }

    public List<Upload> uploads(String field) {
        List<Upload> out = new ArrayList<>();
        for (Upload u : uploads) {
            if (u.field.equals(field) && u.size > 0) out.add(u);
        }
        return out;
    }

    /** URLs of the non-empty files uploaded under the field. */
    public List<String> urls(String field) {
        List<String> out = new ArrayList<>();
        for (Upload u : uploads(field)) out.add(u.url);
        return out;
    }

    public String url(String field) {
        List<String> urls = urls(field);
        return urls.isEmpty() ? null : urls.get(0);
    }
}
