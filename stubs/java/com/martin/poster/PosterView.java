// Stands in for the poster library com.martin.poster (no registry serves it); written from this
// app's callers: shows a poster Model, a filter menu for the selected layer, and renders the
// poster at full size for saving.
package com.martin.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class PosterView extends FrameLayout {
    private final ModelView modelView;
    private View menu;
    private Bitmap posterCache;

    public PosterView(Context context) {
        this(context, null);
    }

    public PosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        modelView = new ModelView(context);
        addView(modelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setModel(Model model) {
        modelView.setModel(model);
    }

    public ModelView getModelView() {
        return modelView;
    }

    /** Takes the menu shown for a selected layer, at the given size; hidden until then. */
    public void addMenuInit(View menu, int width, int height) {
        if (this.menu != null) removeView(this.menu);
        this.menu = menu;
        menu.setVisibility(GONE);
        addView(menu, new LayoutParams(width, height, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /** Shows the menu under the layer's slot, or over it when there is no room below. */
    public void showMenu(Layer layer) {
        if (menu == null) return;
        LayoutParams lp = (LayoutParams) menu.getLayoutParams();
        float[] span = modelView.slotSpan(layer);
        if (span[1] + lp.height <= modelView.getHeight()) lp.topMargin = (int) span[1];
        else lp.topMargin = (int) Math.max(0, span[0] - lp.height);
        menu.setLayoutParams(lp);
        menu.setVisibility(VISIBLE);
        menu.bringToFront();
    }

    public void dissMenu() {
        if (menu != null) menu.setVisibility(GONE);
    }

    /** Renders the poster alone (no menu, no selection) at the mask's size. */
    @Override
    public void buildDrawingCache() {
        Model model = modelView.getModel();
        if (model == null) {
            posterCache = null;
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(model.getWidth(), model.getHeight(), Bitmap.Config.ARGB_8888);
        model.draw(new Canvas(bitmap), new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        posterCache = bitmap;
    }

    @Override
    public Bitmap getDrawingCache() {
        if (posterCache == null) buildDrawingCache();
        return posterCache;
    }
}
