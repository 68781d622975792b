/*
 * Stands in for com.jaiselrahman.filepicker.activity.FilePickerActivity of the jaiselrahman file
 * picker (no registry serves it). It hands the pick on to the system picker for the kinds the
 * Configurations allow, then answers RESULT_OK with MEDIA_FILES: the picked files as MediaFile
 * paths (a content Uri gives its MediaStore file when readable, else a copy in the cache dir).
 */
package com.jaiselrahman.filepicker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class FilePickerActivity extends Activity {
    public static final String CONFIGS = "CONFIGS";
    public static final String MEDIA_FILES = "MEDIA_FILES";

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_PERMISSION = 2;
    /** Extensions by kind, for files whose provider reports no type. */
    private static final String[] IMAGE_EXT = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"};
    private static final String[] VIDEO_EXT = {"mp4", "3gp", "mkv", "webm", "mov", "avi", "ts", "mpeg", "mpg"};
    private static final String[] AUDIO_EXT = {"mp3", "m4a", "aac", "wav", "ogg", "oga", "flac", "amr", "opus", "wma", "mid"};

    private Configurations configs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configs = getIntent().getParcelableExtra(CONFIGS);
        if (configs == null) configs = new Configurations.Builder().build();
        if (savedInstanceState != null) return;
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_AUDIO" : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (configs.isCheckPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
        } else {
            pick();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without the permission the picked files are copied into the cache, so the pick goes on.
        if (requestCode == REQUEST_PERMISSION) pick();
    }

    private List<String> kinds() {
        List<String> kinds = new ArrayList<>();
        if (configs.isShowImages()) kinds.add("image");
        if (configs.isShowVideos()) kinds.add("video");
        if (configs.isShowAudios()) kinds.add("audio");
        return kinds;
    }

    /**
     * Picking is handed to the system's content picker here, unlike the library, whose own
     * activity lists the device's media from MediaStore in a grid for the user to select from.
     */
    private void pick() {
        List<String> kinds = kinds();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(kinds.size() == 1 ? kinds.get(0) + "/*" : "*/*");
        if (kinds.size() > 1) {
            String[] types = new String[kinds.size()];
            for (int i = 0; i < types.length; i++) types[i] = kinds.get(i) + "/*";
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, configs.getMaxSelection() != 1);
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Set<Uri> uris = new LinkedHashSet<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                Uri uri = data.getClipData().getItemAt(i).getUri();
                if (uri != null) uris.add(uri);
            }
        }
        if (data.getData() != null) uris.add(data.getData());
        ArrayList<MediaFile> files = new ArrayList<>();
        for (Uri uri : uris) {
            if (configs.getMaxSelection() > 0 && files.size() >= configs.getMaxSelection()) break;
            String path = toPath(uri);
            if (path == null || !allowed(uri, path)) continue;
            if (configs.isSkipZeroSizeFiles() && new File(path).length() == 0) continue;
            files.add(new MediaFile(path));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(MEDIA_FILES, files));
        finish();
    }

    private boolean allowed(Uri uri, String path) {
        String type = getContentResolver().getType(uri);
        String name = path.toLowerCase(Locale.ROOT);
        for (String kind : kinds()) {
            if (type != null && type.startsWith(kind + "/")) return true;
            String[] extensions = kind.equals("image") ? IMAGE_EXT : kind.equals("video") ? VIDEO_EXT : AUDIO_EXT;
            for (String extension : extensions) {
                if (name.endsWith("." + extension)) return true;
            }
        }
        return false;
    }

    private String toPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) return null;
        String data = query(uri, MediaStore.MediaColumns.DATA);
        if (data != null && new File(data).canRead()) return data;
        String name = query(uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) name = uri.getLastPathSegment();
        name = name == null ? "file" : name.replaceAll("[^\\w.-]", "_");
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            File dir = new File(getCacheDir(), "filepicker");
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

    private String query(Uri uri, String column) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{column}, null, null, null)) {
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
