// Stands in for the poster library com.martin.poster (no registry serves it); written from this
// app's callers: PosterView's model view reports a tapped layer and the end of its selection.
package com.martin.poster;

public interface OnLayerSelectListener {
    void onSelected(Layer layer);

    void dismiss(Layer layer);
}
