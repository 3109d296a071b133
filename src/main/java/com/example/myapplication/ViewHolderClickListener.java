/*
 * Handles taps on a card for CardViewHolder. Mode 0 and any other mode run the same steps: if the
 * adapter has an owner and the holder has a valid position, the view is marked pressed and the
 * position goes to ResultClickListener.onItemClick.
 */
package com.example.myapplication;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final int mode;
    public final CardViewHolder holder;

    public ViewHolderClickListener(CardViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode != 0) {
            CardViewHolder holder = this.holder;
            MultiTypeAdapter adapter = holder.adapter;
            // owner is cast to ResultClickListener, so whatever is set as the adapter's owner must
            // implement that interface.
            if (adapter.owner != null) {
                // getBindingAdapterPosition returns NO_POSITION while the holder is unbound or its
                // item is being removed; the click is then dropped.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    view.setPressed(true);
                    ((ResultClickListener) adapter.owner).onItemClick(position);
                    return;
                }
                return;
            }
            return;
        }
        CardViewHolder holder = this.holder;
        MultiTypeAdapter adapter = holder.adapter;
        if (adapter.owner != null) {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                view.setPressed(true);
                ((ResultClickListener) adapter.owner).onItemClick(position);
            }
        }
    }
}
