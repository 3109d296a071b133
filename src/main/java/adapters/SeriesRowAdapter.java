package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.myapplication.ProgramViewHolder;
import com.example.myapplication.R;
import com.example.myapplication.SeriesItem;
import com.example.myapplication.SeriesItemConsumer;

import java.util.ArrayList;

/**
 * One horizontal row of series cards on the Series screen. The card holder's focus and click
 * listeners read the items and the three callbacks from here: focusCallback shows the focused
 * series, focusTracker remembers the focused view, clickCallback opens the series.
 */
public class SeriesRowAdapter extends RecyclerView.Adapter<ProgramViewHolder> {
    public final ArrayList<SeriesItem> items;
    public final SeriesItemConsumer focusCallback;
    public final SeriesItemConsumer focusTracker;
    public final SeriesItemConsumer clickCallback;

    public SeriesRowAdapter(ArrayList<SeriesItem> items, SeriesItemConsumer focusCallback,
                            SeriesItemConsumer focusTracker, SeriesItemConsumer clickCallback) {
        this.items = items;
        this.focusCallback = focusCallback;
        this.focusTracker = focusTracker;
        this.clickCallback = clickCallback;
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_row_item, parent, false);
        return new ProgramViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ProgramViewHolder holder, int position) {
        Glide.with(holder.itemView.getContext()).load(items.get(position).getIcono()).into(holder.iconView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
