/*
 * The store of the stand-in for the app's backend (see StubServer): tables of rows (JSON-like maps) kept in
 * memory, seeded from a plain data file (stubs/server/data.json), plus the SMS codes handed out and the
 * uploaded images. Tests read it through StubServer.store() to check saved rows.
 */
package jianyan.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    private final Map<String, List<Map<String, Object>>> tables;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    private Store(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    /** Reads the seed file: an object of table name to an array of rows; whole numbers stay whole. */
    static Store load(Path file) throws IOException {
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> tables =
                    gson.fromJson(reader, new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {
                    }.getType());
            return new Store(tables);
        }
    }

    /** Copies of the rows of a table (an empty list for an unknown one). */
    public synchronized List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            copy.add(new LinkedHashMap<>(row));
        }
        return copy;
    }

    /** The live row whose key equals value (numbers compared as numbers), or null. */
    synchronized Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(key), value)) {
                return row;
            }
        }
        return null;
    }

    /** Adds the row with the next free id. */
    synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        long max = 0;
        for (Map<String, Object> r : table(table)) {
            max = Math.max(max, num(r.get("id")));
        }
        row.put("id", max + 1);
        table(table).add(row);
        return row;
    }

    synchronized boolean delete(String table, long id) {
        return table(table).removeIf(row -> num(row.get("id")) == id);
    }

    /** The SMS code last sent to phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized void putSmsCode(String phone, String code) {
        if (code == null) {
            smsCodes.remove(phone);
        } else {
            smsCodes.put(phone, code);
        }
    }

    synchronized void putImage(String path, byte[] bytes) {
        images.put(path, bytes);
    }

    /** The bytes of an uploaded image by its path (as the upload answered it), or null. */
    public synchronized byte[] image(String path) {
        return images.get(path);
    }

    synchronized int imageCount() {
        return images.size();
    }

    private List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number || b instanceof Number) {
            try {
                return a != null && b != null && num(a) == num(b);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return a != null && a.equals(b);
    }

    /** A whole number from a stored Number or a sent String; null and "" are 0. */
    static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        if (o == null || o.toString().trim().isEmpty()) {
            return 0;
        }
        return Long.parseLong(o.toString().trim());
    }
}
