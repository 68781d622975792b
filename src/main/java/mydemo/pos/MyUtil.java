package mydemo.pos;

/** Parses the "{x,y}" corner strings of the poster styles. */
public class MyUtil {

    /** Corner with both coordinates rounded to the nearest pixel. */
    public static int[] getPoint(String point) {
        float[] p = parse(point);
        return new int[]{Math.round(p[0]), Math.round(p[1])};
    }

    /** Bottom corner: y rounded up so the slot covers its last partial pixel row. */
    public static int[] getPointfixY(String point) {
        float[] p = parse(point);
        return new int[]{Math.round(p[0]), (int) Math.ceil(p[1])};
    }

    private static float[] parse(String point) {
        String[] xy = point.replace("{", "").replace("}", "").split(",");
        return new float[]{Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim())};
    }
}
