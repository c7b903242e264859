// Stand-in for Reservoir 3.x (com.anupcowkur.reservoir): a key/value store of Gson JSON files under the app's
// files dir (the app keeps a single key in it, far below any size limit).
package com.anupcowkur.reservoir;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.net.URLEncoder;

public final class Reservoir {
    private static final Gson GSON = new Gson();
    private static File dir;

    private Reservoir() {
    }

    /**
     * maxSize is ignored here; Reservoir itself keeps its entries in a size-capped disk LRU cache
     * under the app's cache dir and evicts old ones past that size.
     */
    public static synchronized void init(Context context, long maxSize) throws IOException {
        File d = new File(context.getFilesDir(), "reservoir");
        if (!d.isDirectory() && !d.mkdirs()) throw new IOException("cannot create " + d);
        dir = d;
    }

    public static synchronized void put(String key, Object object) throws IOException {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file(key)), "UTF-8")) {
            GSON.toJson(object, out);
        }
    }

    public static synchronized boolean contains(String key) throws IOException {
        return file(key).isFile();
    }

    public static synchronized <T> T get(String key, Type type) throws IOException {
        File file = file(key);
        if (!file.isFile()) throw new FileNotFoundException("no entry for " + key);
        try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return GSON.fromJson(in, type);
        }
    }

    private static File file(String key) throws IOException {
        if (dir == null) throw new IOException("Reservoir.init has not been called");
        return new File(dir, URLEncoder.encode(key, "UTF-8"));
    }
}
