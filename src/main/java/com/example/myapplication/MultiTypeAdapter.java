/*
 * One RecyclerView adapter serves four row kinds, fixed by the viewType given at construction.
 * Mode 0 shows MovieItem posters with an optional overlay. Mode 1 shows MovieItem channel tiles,
 * and mode 2 shows SearchResultItem cards. Any other value shows String keys of an on-screen
 * keyboard. onCreateViewHolder and onBindViewHolder switch on the same field, so the holder made
 * for a mode is always the one its bind branch casts to.
 */
package com.example.myapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

// Adapter whose item layout and binding are chosen by viewType
public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Set once per adapter, so every row in one adapter uses the same layout and binding.
     */
    public final int viewType;
    public final ArrayList items;
    public final Object owner;

    public MultiTypeAdapter(ArrayList items, Object owner, int viewType) {
        this.viewType = viewType;
        this.items = items;
        this.owner = owner;
    }

    @Override
    public int getItemCount() {
        // The count is the list size for every mode.
        switch (viewType) {
            default: return items.size();
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0: {
                MovieItemViewHolder holder = (MovieItemViewHolder) viewHolder;
                MovieItem item = (MovieItem) items.get(position);
                View itemView = holder.itemView;
                Glide.with(itemView.getContext())
                    .load(item.getIconoHorizontal())
                    .centerCrop()
                    .into(holder.posterView);
                // A null or empty icon URL skips the overlay request and clears the overlay that a
                // recycled holder still shows.
                if (item.getIconpng() != null && !item.getIconpng().isEmpty()) {
                    Glide.with(itemView.getContext())
                        .load(item.getIconpng())
                        .fitCenter()
                        .into(holder.playView);
                } else {
                    Glide.with(itemView.getContext()).clear(holder.playView);
                }
                break;
            }
            case 1: {
                ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
                MovieItem item = (MovieItem) items.get(position);
                Glide.with(holder.itemView.getContext())
                    .load(item.getIcono())
                    .placeholder(android.R.drawable.ic_menu_gallery)
                    .into(holder.thumbnail);
                // If the title lookup in the shared layout found nothing, the label is skipped.
                if (holder.title != null) holder.title.setText(item.getName());
                break;
            }
            case 2: {
                CardViewHolder holder = (CardViewHolder) viewHolder;
                SearchResultItem item = (SearchResultItem) items.get(position);
                holder.title.setText(item.name);
                Glide.with(holder.itemView.getContext())
                    .load(item.icon)
                    .placeholder(android.R.drawable.ic_menu_gallery)
                    .into(holder.thumbnail);
                break;
            }
            default: {
                KeyboardKeyViewHolder holder = (KeyboardKeyViewHolder) viewHolder;
                String item = (String) items.get(position);
                // A single digit such as "7" gets 14 sp. "12", "A" and all other keys get 18 sp,
                // because the letter branch and the fallback both set 18.
                if (item.matches("\\d")) {
                    holder.titleText.setTextSize(14.0f);
                } else if (item.matches("[A-Z]")) {
                    holder.titleText.setTextSize(18.0f);
                } else {
                    holder.titleText.setTextSize(18.0f);
                }
                // Every branch sets text and both visibilities, because a recycled key holder may
                // still carry the icon or label of an earlier key. "<<" shows the backspace icon,
                // and " " shows the space icon with no text.
                if ("<<".equals(item)) {
                    holder.titleText.setText("<<");
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.thumbnailImage.setVisibility(View.VISIBLE);
                    holder.thumbnailImage.setImageResource(R.drawable.ic_search_backspace);
                } else if (" ".equals(item)) {
                    holder.titleText.setText("");
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.thumbnailImage.setVisibility(View.VISIBLE);
                    holder.thumbnailImage.setImageResource(R.drawable.ic_search_space_underscore);
                } else {
                    holder.titleText.setText(item);
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.thumbnailImage.setVisibility(View.GONE);
                }
                // A new dispatcher is set on each bind. It carries this key's string to the owner,
                // which must be a SearchActivityListener in this mode.
                ClickDispatcher clickHandler = new ClickDispatcher((SearchActivityListener) owner, item, 5);
                holder.itemView.setOnClickListener(clickHandler);
                break;
            }
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The viewType argument is ignored; the adapter-wide mode picks the layout.
        switch (this.viewType) {
            case 0: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_main5, viewGroup, false);
                return new MovieItemViewHolder(this, view);
            }
            case 1: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_main6, viewGroup, false);
                ChannelViewHolder holder = new ChannelViewHolder(this, view);
                return holder;
            }
            case 2: {
                // Modes 1 and 2 inflate the same layout but wrap it in different holders.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_main6, viewGroup, false);
                return new CardViewHolder(this, view);
            }
            default: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.generic_search_btn, viewGroup, false);
                KeyboardKeyViewHolder holder = new KeyboardKeyViewHolder(view);
                // The key holder's views are set here after construction, so its constructor
                // leaves them null.
                holder.titleText = (TextView) view.findViewById(R.id.titleTextViewKey);
                holder.thumbnailImage = (ImageView) view.findViewById(R.id.image_play);
                // Mode 5 falls to FocusBorderListener's default branch: 1.1 scale over 100 ms.
                view.setOnFocusChangeListener(new FocusBorderListener(5));
                return holder;
            }
        }
    }
}
