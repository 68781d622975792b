/*
 * Carries one navigation argument, "picturePath", which is a String array held in a map under that
 * key. fromBundle reads it from a Bundle and throws if it is missing or null. toBundle writes it
 * back. Builder copies an existing instance or starts from a required array, and build() snapshots
 * its map into a new instance. equals and hashCode look only at that single entry.
 */
package com.zaltabex.module_host.ui.home.linessplicing;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class LinesSplicingFragmentArgs implements NavArgs {
    /**
     * Untyped map keyed by argument name. The code in this class only ever stores "picturePath" in
     * it.
     */
    private final HashMap arguments = new HashMap();

    private LinesSplicingFragmentArgs() {
    }

    private LinesSplicingFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    @SuppressLint("WrongConstant")
    @NonNull
    public static LinesSplicingFragmentArgs fromBundle(@NonNull Bundle bundle) {
        LinesSplicingFragmentArgs linesSplicingFragmentArgs = new LinesSplicingFragmentArgs();
        // Sets the class loader the bundle uses to unparcel its values before any key is read.
        bundle.setClassLoader(LinesSplicingFragmentArgs.class.getClassLoader());
        // A missing key and a present-but-null value fail with different IllegalArgumentException
        // messages, so the two cases can be told apart.
        if (bundle.containsKey("picturePath")) {
            String[] stringArray = bundle.getStringArray("picturePath");
            if (stringArray != null) {
                linesSplicingFragmentArgs.arguments.put("picturePath", stringArray);
                return linesSplicingFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"picturePath\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"picturePath\" is missing and does not have an android:defaultValue");
    }

    @SuppressLint("WrongConstant")
    @Nullable
    public String[] getPicturePath() {
        // Returns the stored array object as it is, without copying it.
        return (String[]) this.arguments.get("picturePath");
    }

    @SuppressLint("WrongConstant")
    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The key is written only if present, so the Bundle stays empty when nothing was stored.
        if (this.arguments.containsKey("picturePath")) {
            bundle.putStringArray("picturePath", (String[]) this.arguments.get("picturePath"));
        }
        return bundle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LinesSplicingFragmentArgs linesSplicingFragmentArgs = (LinesSplicingFragmentArgs) obj;
        if (this.arguments.containsKey("picturePath") != linesSplicingFragmentArgs.arguments.containsKey("picturePath")) {
            return false;
        }
        if (getPicturePath() == null ? linesSplicingFragmentArgs.getPicturePath() != null : !getPicturePath().equals(linesSplicingFragmentArgs.getPicturePath())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Arrays.hashCode(null) is 0, so args with no array hash to 31.
        return 31 + Arrays.hashCode(getPicturePath());
    }

    public String toString() {
        return "LinesSplicingFragmentArgs{picturePath=" + getPicturePath() + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the map entries so that builder setters do not alter the source args; the array
         * object itself is shared.
         */
        public Builder(LinesSplicingFragmentArgs linesSplicingFragmentArgs) {
            this.arguments.putAll(linesSplicingFragmentArgs.arguments);
        }

        public Builder(@NonNull String[] picturePath) {
            if (picturePath != null) {
                this.arguments.put("picturePath", picturePath);
                return;
            }
            throw new IllegalArgumentException("Argument \"picturePath\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public LinesSplicingFragmentArgs build() {
            // The constructor copies the builder's map, so changing the builder after build()
            // leaves the built args unchanged.
            return new LinesSplicingFragmentArgs(this.arguments);
        }

        @SuppressLint("WrongConstant")
        @NonNull
        public Builder setPicturePath(@NonNull String[] picturePath) {
            if (picturePath != null) {
                this.arguments.put("picturePath", picturePath);
                return this;
            }
            throw new IllegalArgumentException("Argument \"picturePath\" is marked as non-null but was passed a null value.");
        }

        @SuppressLint("WrongConstant")
        @Nullable
        public String[] getPicturePath() {
            return (String[]) this.arguments.get("picturePath");
        }
    }
}
