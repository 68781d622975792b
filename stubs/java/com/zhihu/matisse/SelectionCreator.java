/*
 * Stands in for the selection builder of the Matisse picker library (com.zhihu.matisse): the chain
 * Matisse.from(fragment).choose(types).imageEngine(..).maxSelectable(n).theme(..).forResult(code).
 * forResult opens the system picker for the chosen MIME types (several files when n > 1).
 */
package com.zhihu.matisse;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.Set;

public final class SelectionCreator {
    private final Fragment fragment;
    private final Set<MimeType> types;
    private int maxSelectable = 1;

    SelectionCreator(Fragment fragment, Set<MimeType> types) {
        this.fragment = fragment;
        this.types = types;
    }

    public SelectionCreator imageEngine(GlideEngine engine) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** The system picker keeps its own look, so the theme is not applied. */
    public SelectionCreator theme(int themeId) {
        return this;
    }

    public void forResult(int requestCode) {
        String[] mimeTypes = new String[types.size()];
        String family = null;
        int i = 0;
        for (MimeType type : types) {
            mimeTypes[i++] = type.mimeType;
            String prefix = type.mimeType.substring(0, type.mimeType.indexOf('/'));
            family = family == null || family.equals(prefix) ? prefix : "*";
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType((family == null ? "*" : family) + "/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        Matisse.remember(fragment.requireContext(), types, maxSelectable);
        fragment.startActivityForResult(intent, requestCode);
    }
}
