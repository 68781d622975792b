/*
 * Stands in for com.zhihu.matisse.Matisse, the entry of the Matisse picker library (no registry
 * serves it for AndroidX). The picking is handed on to the system picker; obtainPathResult turns its
 * answer (one Uri or clip data) into file paths, keeping only files of the requested MIME types and
 * no more than maxSelectable of them.
 */
package com.zhihu.matisse;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** The last request's settings, read back when its answer arrives. */
    private static Context context;
    private static Set<MimeType> types;
    private static int maxSelectable;

    private final Fragment fragment;

    private Matisse(Fragment fragment) {
        this.fragment = fragment;
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(fragment, mimeTypes);
    }

    static void remember(Context ctx, Set<MimeType> mimeTypes, int max) {
        context = ctx.getApplicationContext();
        types = mimeTypes;
        maxSelectable = max;
    }

    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (data == null) return paths;
        Set<Uri> uris = new LinkedHashSet<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                Uri uri = data.getClipData().getItemAt(i).getUri();
                if (uri != null) uris.add(uri);
            }
        }
        if (data.getData() != null) uris.add(data.getData());
        for (Uri uri : uris) {
            if (maxSelectable > 0 && paths.size() >= maxSelectable) break;
            String path = toPath(uri);
            if (path != null && accepted(uri, path)) paths.add(path);
        }
        return paths;
    }

    private static boolean accepted(Uri uri, String path) {
        if (types == null) return true;
        String reported = context == null ? null : context.getContentResolver().getType(uri);
        for (MimeType type : types) {
            if (type.accepts(reported, path)) return true;
        }
        return false;
    }

    /** file:// gives its path; content:// its MediaStore file when readable, else a copy in the cache. */
    private static String toPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        if (context == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) return null;
        String data = query(uri, MediaStore.MediaColumns.DATA);
        if (data != null && new File(data).canRead()) return data;
        String name = query(uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) name = uri.getLastPathSegment();
        name = name == null ? "file" : name.replaceAll("[^\\w.-]", "_");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            File dir = new File(context.getCacheDir(), "matisse");
            dir.mkdirs();
            File copy = File.createTempFile("pick", "_" + name, dir);
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private static String query(Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (Exception ignored) {
            // Providers may refuse unknown columns.
        }
        return null;
    }
}
