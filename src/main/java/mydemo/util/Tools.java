package mydemo.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Where and how the poster maker writes its pictures. */
public class Tools {

    /** The camera folder of the shared pictures (DCIM/Camera), created when missing. */
    public String getSaveRootPath2() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Writes the bitmap as {@code <name>.png} into {@code dir} and returns the file. */
    public File saveBitmap2File(Bitmap bitmap, String name, File dir) throws IOException {
        if (bitmap == null) throw new IOException("nothing to save");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("cannot write " + file);
        }
        return file;
    }
}
