/*
 * Resolves this module's data-bound layouts three ways: from a layout resource id to a new binding
 * for an inflated view, from a root tag back to the layout id, and from a variable id to its name.
 * Two static tables drive all three lookups. Adding a layout needs both a LAYOUT_TAGS entry and a
 * matching branch in getDataBinder. Adding a variable needs a BR_NAMES entry placed in BR order.
 */
package com.zaltabex.module_host;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltabex.module_host.databinding.ItemChooseViewBindingImpl;
import com.zaltabex.module_host.databinding.ItemMineBindingImpl;
import com.zaltabex.module_host.databinding.ItemPreviewBindingImpl;
import com.zaltabex.module_host.databinding.ItemRclBottomSheetBindingImpl;
import com.zaltabex.module_host.databinding.ItemRclHistoryBindingImpl;
import com.zaltabex.module_host.databinding.ItemRclHomeBindingImpl;
import com.zaltabex.module_host.databinding.ItemRclSearchTabBindingImpl;
import com.zaltabex.module_host.databinding.ItemRclTabBindingImpl;
import com.zaltabex.module_host.databinding.ItemVerticalBindingImpl;
import com.zaltabex.module_host.databinding.ItemVideoBindingImpl;

/**
 * Maps each data-bound layout of this module to its binding. The layout's root carries the tag
 * "layout/<name>_0"; a root with another tag is not that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keyed by layout resource id, valued by the tag that layout's root carries; sized for its ten
     * entries.
     */
    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>(10);

    /**
     * Indexed by variable id: position i holds the name of the BR constant whose value is i, so
     * bitmap (1) sits at index 1.
     */
    private static final String[] BR_NAMES = {"_all", "bitmap", "content", "imageRes", "itemData",
            "path", "splash", "url", "videoItem"};

    static {
        LAYOUT_TAGS.put(R.layout.item_choose_view, "layout/item_choose_view_0");
        LAYOUT_TAGS.put(R.layout.item_mine, "layout/item_mine_0");
        LAYOUT_TAGS.put(R.layout.item_preview, "layout/item_preview_0");
        LAYOUT_TAGS.put(R.layout.item_rcl_bottom_sheet, "layout/item_rcl_bottom_sheet_0");
        LAYOUT_TAGS.put(R.layout.item_rcl_history, "layout/item_rcl_history_0");
        LAYOUT_TAGS.put(R.layout.item_rcl_home, "layout/item_rcl_home_0");
        LAYOUT_TAGS.put(R.layout.item_rcl_search_tab, "layout/item_rcl_search_tab_0");
        LAYOUT_TAGS.put(R.layout.item_rcl_tab, "layout/item_rcl_tab_0");
        LAYOUT_TAGS.put(R.layout.item_vertical, "layout/item_vertical_0");
        LAYOUT_TAGS.put(R.layout.item_video, "layout/item_video_0");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id missing from the table belongs to no layout of this module, so the answer is null
        // rather than an error.
        String expected = LAYOUT_TAGS.get(layoutId);
        if (expected == null) {
            return null;
        }
        // For a known layout the root tag must be present and match exactly, e.g. item_mine needs
        // "layout/item_mine_0".
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
        }
        // Each branch hands the checked view to the matching binding, whose constructor maps the
        // child views.
        if (layoutId == R.layout.item_choose_view) return new ItemChooseViewBindingImpl(component, view);
        if (layoutId == R.layout.item_mine) return new ItemMineBindingImpl(component, view);
        if (layoutId == R.layout.item_preview) return new ItemPreviewBindingImpl(component, view);
        if (layoutId == R.layout.item_rcl_bottom_sheet) return new ItemRclBottomSheetBindingImpl(component, view);
        if (layoutId == R.layout.item_rcl_history) return new ItemRclHistoryBindingImpl(component, view);
        if (layoutId == R.layout.item_rcl_home) return new ItemRclHomeBindingImpl(component, view);
        if (layoutId == R.layout.item_rcl_search_tab) return new ItemRclSearchTabBindingImpl(component, view);
        if (layoutId == R.layout.item_rcl_tab) return new ItemRclTabBindingImpl(component, view);
        if (layoutId == R.layout.item_vertical) return new ItemVerticalBindingImpl(component, view);
        // Only item_video reaches here: the nine other table ids returned above, and ids outside
        // the table returned null earlier.
        return new ItemVideoBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of this module has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Linear scan of the ten values; the first equal tag gives its layout id.
        for (int i = 0; i < LAYOUT_TAGS.size(); i++) {
            if (LAYOUT_TAGS.valueAt(i).equals(tag)) {
                return LAYOUT_TAGS.keyAt(i);
            }
        }
        // No match yields 0, and so does a null tag, since equals(null) is false.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids outside 0..8, such as 9 or -1, give null; 8 gives "videoItem".
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }
}
