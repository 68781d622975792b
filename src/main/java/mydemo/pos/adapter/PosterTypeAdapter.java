/*
 * Binds each PosterStyle to an item inflated from the layout id given at construction. Glide loads
 * the background and the mask from the poster_bg/ and poster_mask/ asset folders, using the file
 * names the style holds. A tap reports the adapter, the tapped view and the item's current
 * position to the one listener set.
 */
package mydemo.pos.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.martin.poster.R;

import java.util.List;

import mydemo.pos.PosterStyle;

/** The style strip: each item shows a style's background under its mask. */
public class PosterTypeAdapter extends RecyclerView.Adapter<PosterTypeAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(PosterTypeAdapter adapter, View view, int position);
    }

    private final int layoutResId;
    private final List<PosterStyle> data;
    private OnItemClickListener onItemClickListener;

    public PosterTypeAdapter(int layoutResId, List<PosterStyle> data) {
        this.layoutResId = layoutResId;
        // The list is kept as given, not copied; getItemCount and each bind read it directly.
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PosterStyle style = data.get(position);
        // Glide.with(view) ties the request to the view's host, and into() replaces any load still
        // pending on a recycled holder's view, so a reused item does not end up showing an earlier
        // style's picture.
        Glide.with(holder.bg).load("file:///android_asset/poster_bg/" + style.getBackgroundImage()).into(holder.bg);
        Glide.with(holder.mask).load("file:///android_asset/poster_mask/" + style.getMaskImage()).into(holder.mask);
        // The position is read when the tap happens rather than taken from the bind argument,
        // because items may have moved since binding; NO_POSITION means the item is being removed
        // or is not yet laid out, and such taps are dropped.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // The listener is looked up at tap time, so one set after binding still receives taps.
            if (onItemClickListener != null) onItemClickListener.onItemClick(this, v, pos);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView bg, mask;

        Holder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.iv_poster_bg);
            mask = itemView.findViewById(R.id.iv_poster_mask);
        }
    }
}
