/*
 * Takes an image path from the launching intent and starts a uCrop crop at once, using the aspect
 * ratio and maximum size from the current BitmapSlicer. The cropped file comes back in
 * onActivityResult, where it is decoded and handed to the slicer. The slicer's listener then
 * places the pieces into the ImageViews of a 4-, 9- or 16-cell grid. Choosing another grid size
 * swaps the slicer and the view list together and restarts the crop from the original file. Saving
 * draws the grid container into a JPEG, and a Handler sequences the loading dialog, the media scan
 * and finish().
 */
package com.zaltabex.module_host.ui.home.night;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltabex.module_host.R;
import com.zaltabex.module_host.extension.ContextExtKt;
import com.zaltabex.module_host.ui.home.night.slicer.BitmapSlicer;
import com.zaltabex.module_host.ui.home.night.slicer.FourPicBitmapSlicer;
import com.zaltabex.module_host.ui.home.night.slicer.NinePicBitmapSlicer;
import com.zaltabex.module_host.ui.home.night.slicer.SixteenPicBitmapSlicer;
import com.github.zackratos.ultimatebar.UltimateBar;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.leefeng.promptlibrary.PromptDialog;

public class NightActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView image_4, image_9, image_16;
    private LinearLayout back, save;
    private RelativeLayout relativeLayout;

    private String saveFilePath;
    private String filepath;

    private int SIZE_PIC = 9;
    /**
     * Pieces currently shown in the grid. They are kept so they can be recycled when the next
     * slice result replaces them.
     */
    private List<Bitmap> lastDesBitmaps;

    private final static int REQUEST_CODE_CUT = 1;
    private final static int REQUEST_CODE_PICK = 0;
    /**
     * Resolved once at class load, so every crop writes its output to this same temp file.
     */
    private final static String baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera/";
    private final static File tempFile = new File(baseDir, "crop_temp");

    private BitmapSlicer fourPicBitmapSlicer = new FourPicBitmapSlicer();
    private BitmapSlicer ninePicBitmapSlicer = new NinePicBitmapSlicer();
    private BitmapSlicer sixteenPicBitmapSlicer = new SixteenPicBitmapSlicer();

    /**
     * Must change together with currentImageViewList, as changeImage does, because the slice
     * listener fills that list with the pieces from this slicer. The nine-cell grid is the
     * default.
     */
    private BitmapSlicer bitmapSlicer = ninePicBitmapSlicer;
    private List<ImageView> fourPickImageViews = new ArrayList<>();
    private List<ImageView> ninePicImageViews = new ArrayList<>();
    private List<ImageView> sixteenPickImageViews = new ArrayList<>();
    private List<ImageView> currentImageViewList = ninePicImageViews;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UltimateBar.Companion.with(this).statusDark(true).create().immersionBar();
        setContentView(R.layout.activity_night);
        initData();
        initView();
    }

    private void initData() {
        // This extra is required: initView passes it to new File, which throws
        // NullPointerException for a null path.
        filepath = getIntent().getStringExtra("filepath");
        System.out.println("filepath=========" + filepath);
    }

    private void initView() {
        sixteenPickImageViews.add(findViewById(R.id.iv_image1));
        sixteenPickImageViews.add(findViewById(R.id.iv_image2));
        sixteenPickImageViews.add(findViewById(R.id.iv_image3));
        sixteenPickImageViews.add(findViewById(R.id.iv_image4));
        sixteenPickImageViews.add(findViewById(R.id.iv_image5));
        sixteenPickImageViews.add(findViewById(R.id.iv_image6));
        sixteenPickImageViews.add(findViewById(R.id.iv_image7));
        sixteenPickImageViews.add(findViewById(R.id.iv_image8));
        sixteenPickImageViews.add(findViewById(R.id.iv_image9));
        sixteenPickImageViews.add(findViewById(R.id.iv_image10));
        sixteenPickImageViews.add(findViewById(R.id.iv_image11));
        sixteenPickImageViews.add(findViewById(R.id.iv_image12));
        sixteenPickImageViews.add(findViewById(R.id.iv_image13));
        sixteenPickImageViews.add(findViewById(R.id.iv_image14));
        sixteenPickImageViews.add(findViewById(R.id.iv_image15));
        sixteenPickImageViews.add(findViewById(R.id.iv_image16));

        // All three lists share the same ImageView objects. The nine-cell list takes the first
        // three views of each of the first three groups of four (indices 0-2, 4-6, 8-10). The
        // four-cell list takes the first two of the first two groups (0, 1, 4, 5).
        ninePicImageViews.add(sixteenPickImageViews.get(0));
        ninePicImageViews.add(sixteenPickImageViews.get(1));
        ninePicImageViews.add(sixteenPickImageViews.get(2));
        ninePicImageViews.add(sixteenPickImageViews.get(4));
        ninePicImageViews.add(sixteenPickImageViews.get(5));
        ninePicImageViews.add(sixteenPickImageViews.get(6));
        ninePicImageViews.add(sixteenPickImageViews.get(8));
        ninePicImageViews.add(sixteenPickImageViews.get(9));
        ninePicImageViews.add(sixteenPickImageViews.get(10));

        fourPickImageViews.add(sixteenPickImageViews.get(0));
        fourPickImageViews.add(sixteenPickImageViews.get(1));
        fourPickImageViews.add(sixteenPickImageViews.get(4));
        fourPickImageViews.add(sixteenPickImageViews.get(5));

        back = findViewById(R.id.top_left);
        save = findViewById(R.id.top_right);
        image_4 = findViewById(R.id.image_4);
        image_9 = findViewById(R.id.image_9);
        image_16 = findViewById(R.id.image_16);
        back.setOnClickListener(this);
        save.setOnClickListener(this);
        image_4.setOnClickListener(this);
        image_9.setOnClickListener(this);
        image_16.setOnClickListener(this);
        relativeLayout = findViewById(R.id.layout_images);

        promptDialog = new PromptDialog(this);

        // Decodes the whole image only to learn its width and height, which the slicer turns into
        // the crop's maximum output size. If the image cannot be read, a toast is shown and no
        // crop starts.
        Uri uri = Uri.fromFile(new File(filepath));

        int srcH;
        int srcW;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            srcH = bitmap.getHeight();
            srcW = bitmap.getWidth();
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
            return;
        }

        // Removing the old temp file first means a result left by an earlier crop cannot be read
        // back as this crop's output.
        tempFile.delete();
        UCrop.of(uri, Uri.fromFile(tempFile))
                .withAspectRatio(bitmapSlicer.getAspectX(), bitmapSlicer.getAspectY())
                .withMaxResultSize(bitmapSlicer.calculateOutputX(srcW, srcH), bitmapSlicer.calculateOutputY(srcW, srcH))
                .start(NightActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("requestCode========" + requestCode + "  r=====" + resultCode);
        // Only RESULT_OK is handled, so a cancelled crop leaves the grid as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK) {
                // A result carrying a content URI goes through the same measure-then-crop steps as
                // initView, but starts from that URI.
                Uri uri = data.getData();

                int srcH;
                int srcW;
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    srcH = bitmap.getHeight();
                    srcW = bitmap.getWidth();
                    bitmap.recycle();
                }catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
                    return;
                }

                tempFile.delete();
                UCrop.of(uri, Uri.fromFile(tempFile))
                        .withAspectRatio(bitmapSlicer.getAspectX(), bitmapSlicer.getAspectY())
                        .withMaxResultSize(bitmapSlicer.calculateOutputX(srcW, srcH), bitmapSlicer.calculateOutputY(srcW, srcH))
                        .start(NightActivity.this);
            } else if (requestCode == UCrop.REQUEST_CROP) {
                Bitmap bitmap = null;
                try {
                    // Reads the crop output and deletes the temp file before slicing. A missing or
                    // unreadable file falls into the catch and shows the toast.
                    InputStream fis = new FileInputStream(tempFile);
                    bitmap = BitmapFactory.decodeStream(fis);
                    fis.close();
                    tempFile.delete();

                    // Sets the cropped bitmap as the source, attaches the listener and slices. The
                    // listener then recycles that source bitmap.
                    bitmapSlicer.setSrcBitmap(bitmap).registerListener(bitmapSliceListener).slice();
                }catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left) {
            finish();
        } else if (id == R.id.top_right) {
            savePic();
        } else if (id == R.id.image_4) {
            changeImage(4);
        } else if (id == R.id.image_9) {
            changeImage(9);
        } else if (id == R.id.image_16) {
            changeImage(16);
        }
    }

    /**
     * Any page value other than 4 or 9 selects the sixteen-cell grid. The crop restarts from the
     * original filepath rather than the last crop, so the new aspect ratio is applied to the full
     * image.
     */
    private void changeImage(int page) {
        if (page == 4) {
            image_4.setImageResource(R.mipmap.aa_gongge_4_sel);
            image_9.setImageResource(R.mipmap.aa_gongge_9_nor);
            image_16.setImageResource(R.mipmap.aa_gongge_16_nor);

            bitmapSlicer = fourPicBitmapSlicer;
            currentImageViewList = fourPickImageViews;
        } else if (page == 9) {
            image_4.setImageResource(R.mipmap.aa_gongge_4_nor);
            image_9.setImageResource(R.mipmap.aa_gongge_9_sel);
            image_16.setImageResource(R.mipmap.aa_gongge_16_nor);

            bitmapSlicer = ninePicBitmapSlicer;
            currentImageViewList = ninePicImageViews;
        } else {
            image_4.setImageResource(R.mipmap.aa_gongge_4_nor);
            image_9.setImageResource(R.mipmap.aa_gongge_9_nor);
            image_16.setImageResource(R.mipmap.aa_gongge_16_sel);

            bitmapSlicer = sixteenPicBitmapSlicer;
            currentImageViewList = sixteenPickImageViews;
        }
        Uri uri = Uri.fromFile(new File(filepath));

        int srcH;
        int srcW;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            srcH = bitmap.getHeight();
            srcW = bitmap.getWidth();
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
            return;
        }

        tempFile.delete();
        UCrop.of(uri, Uri.fromFile(tempFile))
                .withAspectRatio(bitmapSlicer.getAspectX(), bitmapSlicer.getAspectY())
                .withMaxResultSize(bitmapSlicer.calculateOutputX(srcW, srcH), bitmapSlicer.calculateOutputY(srcW, srcH))
                .start(NightActivity.this);
    }

    private void savePic() {
        // Queued rather than shown directly. savePic runs on the main thread, so message 1 is not
        // handled until savePic returns, and removeMessages(1) on failure keeps the loading dialog
        // from ever appearing.
        mHandler.sendEmptyMessage(1);
        // Render the grid layout to a bitmap and save it as a JPEG in the camera folder
        saveFilePath = ContextExtKt.getCameraDir(this) + "/picsew_" + System.currentTimeMillis() + ".jpg";
        // A failed write is reported and the screen stays open.
        if (!NightActivity.saveImage(saveFilePath, createViewBitmap(relativeLayout))) {
            mHandler.removeMessages(1);
            Toast.makeText(this, "保存出错...", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading dialog stays up for 2000 ms. After that, handler case 2 scans the file,
        // reports success and finishes with RESULT_OK.
        mHandler.sendEmptyMessageDelayed(2, 2000);
    }

    /**
     * Writes a JPEG at quality 90. I/O exceptions are printed, and false tells the caller that the
     * write failed.
     */
    public static boolean saveImage(String path, Bitmap bitmap) {
        try {
            BufferedOutputStream bos;
            bos = new BufferedOutputStream(new FileOutputStream(path));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public Bitmap createViewBitmap(View v) {
        // The view must already be laid out: Bitmap.createBitmap throws if the width or height is
        // zero. Only what the view currently draws, meaning the visible grid cells, ends up in the
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * The no-arg Handler binds to the looper of the thread that constructs the activity, here the
     * main thread, so both cases run on the UI thread. Case 2 reads saveFilePath, which savePic
     * sets before sending message 2.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    promptDialog.showLoading("保存中...");
                    break;
                case 2:
                    promptDialog.dismiss();
                    // Asks the media scanner to index the new JPEG so that gallery apps list it.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveFilePath))));
                    Toast.makeText(NightActivity.this, "图片已经保存在相册中！", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };

    /**
     * Builds a path of the form DCIM/Camera/gongge_<yyyyMMdd_HHmmss>.jpg under external storage
     * and returns null if the directory cannot be created. The file itself is not created here.
     */
    public static String getOutputPicpath() {
        File mediaStorageDir = new File(Environment
                .getExternalStorageDirectory() + "/DCIM/Camera");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.CHINESE).format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + "/" + "gongge_"
                + timeStamp + ".jpg");

        return mediaFile.getPath();
    }

    /**
     * Order matters: every view is cleared and hidden and the old pieces are recycled before the
     * new ones are shown, so no view keeps drawing a recycled bitmap. bitmapList must hold at
     * least as many bitmaps as currentImageViewList has views (4, 9 or 16), or get(i) throws.
     */
    private BitmapSlicer.BitmapSliceListener bitmapSliceListener = new BitmapSlicer.BitmapSliceListener() {
        @Override
        public void onSliceSuccess(Bitmap rawBitmap, List<Bitmap> bitmapList) {
            // Only the pieces are displayed, so the cropped source is recycled and detached from
            // the slicer.
            rawBitmap.recycle();
            bitmapSlicer.setSrcBitmap(null);
            for (ImageView imageView : sixteenPickImageViews) {
                imageView.setImageBitmap(null);
                imageView.setVisibility(View.GONE);
            }
            if (lastDesBitmaps != null) {
                for (Bitmap bitmap : lastDesBitmaps) {
                    bitmap.recycle();
                }
            }
            lastDesBitmaps = null;

            for (int i = 0; i < currentImageViewList.size(); i++) {
                currentImageViewList.get(i).setImageBitmap(bitmapList.get(i));
                currentImageViewList.get(i).setVisibility(View.VISIBLE);
            }

            // Kept so that the next successful slice can recycle these pieces.
            lastDesBitmaps = bitmapList;

            // Creates baseDir, the directory that holds tempFile, if it does not exist.
            File dir = new File(baseDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        @Override
        public void onSliceFailed() {
            // On failure only a toast is shown, and the grid keeps its previous pieces.
            Toast.makeText(NightActivity.this, "切片失败", Toast.LENGTH_SHORT).show();
        }
    };
}
