package mydemo.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** Colour matrices (4x5, row-major, as ColorMatrix takes them) of the layer filters. */
public class ColorFilter {
    // 黑白: luminance grey
    public static final float[] colormatrix_heibai = {
            0.299f, 0.587f, 0.114f, 0, 0,
            0.299f, 0.587f, 0.114f, 0, 0,
            0.299f, 0.587f, 0.114f, 0, 0,
            0, 0, 0, 1, 0};
    // 复古: faded warm
    public static final float[] colormatrix_fugu = {
            0.5f, 0.4f, 0.1f, 0, 20,
            0.3f, 0.5f, 0.1f, 0, 10,
            0.2f, 0.3f, 0.4f, 0, 0,
            0, 0, 0, 1, 0};
    // 哥特: hard contrast, darker
    public static final float[] colormatrix_gete = {
            1.9f, -0.3f, -0.2f, 0, -87,
            -0.2f, 1.7f, -0.1f, 0, -87,
            -0.1f, -0.6f, 2.0f, 0, -87,
            0, 0, 0, 1, 0};
    // 传统: warm, blue held back
    public static final float[] colormatrix_chuan_tong = {
            1.1f, 0.05f, 0, 0, 5,
            0, 1.0f, 0, 0, 0,
            0, 0.05f, 0.8f, 0, -5,
            0, 0, 0, 1, 0};
    // 淡雅: half grey, lighter
    public static final float[] colormatrix_danya = {
            0.65f, 0.29f, 0.06f, 0, 30,
            0.15f, 0.79f, 0.06f, 0, 30,
            0.15f, 0.29f, 0.56f, 0, 30,
            0, 0, 0, 1, 0};
    // 光晕: bright glow
    public static final float[] colormatrix_guangyun = {
            0.9f, 0, 0, 0, 60,
            0, 0.9f, 0, 0, 60,
            0, 0, 0.9f, 0, 60,
            0, 0, 0, 1, 0};
    // 反色: inverted
    public static final float[] colormatrix_fanse = {
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0};
    // 褐片: sepia
    public static final float[] colormatrix_hepian = {
            0.393f, 0.769f, 0.189f, 0, 0,
            0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0,
            0, 0, 0, 1, 0};
    // 怀旧: half sepia
    public static final float[] colormatrix_huajiu = {
            0.7f, 0.38f, 0.09f, 0, 0,
            0.17f, 0.84f, 0.08f, 0, 0,
            0.14f, 0.27f, 0.57f, 0, 0,
            0, 0, 0, 1, 0};
    // 胶片: strong red/green, weak blue
    public static final float[] colormatrix_jiao_pian = {
            1.3f, -0.1f, 0, 0, -20,
            -0.1f, 1.2f, 0, 0, -10,
            0, 0, 0.8f, 0, 20,
            0, 0, 0, 1, 0};
    // 蓝调: blue cast
    public static final float[] colormatrix_landiao = {
            0.8f, 0, 0, 0, 0,
            0, 0.9f, 0.1f, 0, 0,
            0.1f, 0.1f, 1.2f, 0, 30,
            0, 0, 0, 1, 0};
    // 浪漫: pink cast
    public static final float[] colormatrix_langman = {
            1.1f, 0.1f, 0, 0, 30,
            0, 0.9f, 0, 0, 5,
            0.1f, 0, 1.0f, 0, 20,
            0, 0, 0, 1, 0};
    // 锐色: saturation x1.6
    public static final float[] colormatrix_ruise = {
            1.4722f, -0.429f, -0.0432f, 0, 0,
            -0.1278f, 1.171f, -0.0432f, 0, 0,
            -0.1278f, -0.429f, 1.5568f, 0, 0,
            0, 0, 0, 1, 0};
    // 梦幻: soft, light violet
    public static final float[] colormatrix_menghuan = {
            0.8f, 0.1f, 0.1f, 0, 40,
            0.1f, 0.7f, 0.1f, 0, 30,
            0.1f, 0.1f, 0.8f, 0, 50,
            0, 0, 0, 1, 0};
    // 清宁: cool green-cyan
    public static final float[] colormatrix_qingning = {
            0.9f, 0, 0, 0, 0,
            0, 1.1f, 0, 0, 10,
            0, 0.1f, 1.05f, 0, 10,
            0, 0, 0, 1, 0};
    // 夜色: dark blue night
    public static final float[] colormatrix_yese = {
            0.5f, 0.1f, 0, 0, -10,
            0, 0.6f, 0.1f, 0, -10,
            0, 0.1f, 0.9f, 0, 10,
            0, 0, 0, 1, 0};

    /** A copy of {@code src} drawn through the colour matrix; {@code recycleSrc} frees the source. */
    public static Bitmap setColorMatrix(Bitmap src, float[] matrix, boolean recycleSrc) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        if (recycleSrc) src.recycle();
        return out;
    }
}
