/*
 * Positions are shifted by one. Position 0 stands for no filter, and position n stands for
 * filters[n-1], so the item count is the list size plus one. Each item loads the same sample asset
 * through the shared RequestManager and tints it on the ImageView with a ColorMatrixColorFilter,
 * so the loaded sample is never altered. A tap passes that position's matrix, or null for the
 * first item, to the listener.
 */
package mydemo.poster;

import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.martin.poster.R;

import java.util.List;

/**
 * The filter strip of the layer menu: first "original" (selects null), then one item per colour
 * matrix, each showing the sample picture through its filter.
 */
public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.Holder> {
    public interface OnItemSelectListener {
        void selected(float[] filter);
    }

    private static final String SAMPLE = "file:///android_asset/poster_filter_sample.png";
    private final RequestManager requestManager;
    private final LayoutInflater inflater;
    private final List<float[]> filters;
    private OnItemSelectListener onItemSelectListener;

    public FiltersAdapter(RequestManager requestManager, LayoutInflater inflater, List<float[]> filters) {
        this.requestManager = requestManager;
        this.inflater = inflater;
        this.filters = filters;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    /**
     * For example, position 3 gives filters.get(2), and position 0 gives null.
     */
    private float[] filterAt(int position) {
        return position == 0 ? null : filters.get(position - 1);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_poster_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        float[] filter = filterAt(position);
        requestManager.load(SAMPLE).into(holder.image);
        // A null filter is set explicitly so that a recycled view which last showed a filtered
        // item goes back to the plain sample.
        holder.image.setColorFilter(filter == null ? null : new ColorMatrixColorFilter(filter));
        String[] names = holder.itemView.getResources().getStringArray(R.array.poster_filter_names);
        // Names are indexed by adapter position, with the original item at index 0; if the array
        // is shorter, the position number is shown, e.g. "16" when sixteen names cover seventeen
        // items.
        holder.name.setText(position < names.length ? names[position] : String.valueOf(position));
        holder.itemView.setOnClickListener(v -> {
            // The position is resolved at click time, so the reported filter matches the item as
            // it is now.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && onItemSelectListener != null) {
                onItemSelectListener.selected(filterAt(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.size() + 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_filter);
            name = itemView.findViewById(R.id.tv_filter);
        }
    }
}
