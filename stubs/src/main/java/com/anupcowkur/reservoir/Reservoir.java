// Stand-in for Reservoir 3.x (com.anupcowkur.reservoir): a key/value store of Gson JSON files under the app's
// files dir; when it grows past maxSize the least recently written entries are dropped.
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
import java.util.Arrays;
import java.util.Comparator;

public final class Reservoir {
    private static final Gson GSON = new Gson();
    private static File dir;
    private static long maxSize;

    private Reservoir() {
    }

    public static synchronized void init(Context context, long maxSize) throws IOException {
        File d = new File(context.getFilesDir(), "reservoir");
        if (!d.isDirectory() && !d.mkdirs()) throw new IOException("cannot create " + d);
        dir = d;
        Reservoir.maxSize = maxSize;
    }

    public static synchronized void put(String key, Object object) throws IOException {
        File file = file(key);
        File tmp = new File(dir, file.getName() + ".tmp");
        try (Writer out = new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8")) {
            GSON.toJson(object, out);
        }
        if (!tmp.renameTo(file)) throw new IOException("cannot write " + file);
        trim(file);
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

    private static void trim(File keep) {
        File[] files = dir.listFiles();
        long total = 0;
        for (File f : files) total += f.length();
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > maxSize; i++) {
            if (!files[i].equals(keep)) {
                total -= files[i].length();
                files[i].delete();
            }
        }
    }
}
