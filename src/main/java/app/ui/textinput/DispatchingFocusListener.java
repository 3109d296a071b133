/*
 * Reacts to focus changes for many unrelated views: kind, set at construction, selects a switch
 * branch, and target is cast to that branch's type, so a mismatch fails with a ClassCastException
 * on the first focus change. The two text-field delegates use it to update end-icon state. List
 * row holders use it for focus feedback, such as scaling the row, marking titles selected or
 * swapping the background, and to tell their adapter or activity which item is focused. Row
 * branches that read getBindingAdapterPosition skip the item lookup when it is NO_POSITION, but
 * still apply the visual change.
 */
package app.ui.textinput;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.FloatingCategoryAdapter;
import com.example.myapplication.SearchResultsAdapter;
import com.example.myapplication.SearchResultItem;
import com.example.myapplication.FloatingCategoryViewHolder;
import com.example.myapplication.ItemViewHolder;
import com.example.myapplication.MovieItem;
import com.example.myapplication.MovieListAdapter;
import com.example.myapplication.MovieListAdapterHorizontal;
import com.example.myapplication.FloatingChannelViewHolder;
import com.example.myapplication.CardViewHolder;
import com.example.myapplication.SearchActivity;
import com.example.myapplication.SeriesItem;
import com.example.myapplication.SeriesListAdapter;
import com.example.myapplication.SeriesListAdapterVertical;
import com.example.myapplication.SeriesItemConsumer;
import com.example.myapplication.SeriesCategoryViewHolder;
import com.example.myapplication.MovieViewHolder;
import com.example.myapplication.ProgramViewHolder;
import com.example.myapplication.R;
import com.example.myapplication.HorizontalMovieViewHolder;
import com.example.myapplication.SeriesViewHolder;
import com.example.myapplication.SeriesVerticalViewHolder;


/**
 * Focus listener shared by many views; {@code kind} selects which target
 * handles the focus change.
 */
public final class DispatchingFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public DispatchingFocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                ClearTextEndIconDelegate leaf = (ClearTextEndIconDelegate) target;
                // The hasFocus argument is ignored; isFocusedWithText checks both the field and
                // the icon again, because this one listener serves both and focus passing between
                // them must not hide the icon.
                leaf.animateVisibility(leaf.isFocusedWithText());
                return;
            }
            case 1: {
                ToggleEndIconDelegate leaf = (ToggleEndIconDelegate) target;
                // Focus is stored before refreshIconState so that the refresh sees the new value.
                leaf.editTextHasFocus = hasFocus;
                leaf.refreshIconState();
                // Reset the checked state once focus is lost.
                if (!hasFocus) {
                    leaf.setChecked(false);
                    leaf.dirty = false;
                }
                return;
            }
            case 2: {
                FloatingCategoryViewHolder leaf = (FloatingCategoryViewHolder) target;
                if (hasFocus) {
                    leaf.title.setSelected(true);
                    int position = leaf.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && FloatingCategoryAdapter.getListener(leaf.adapter) != null) {
                        // The category callback is posted to run after this focus event, carrying
                        // the position; it is queued only when a listener exists.
                        view.post(new app.runnables.IndexedRunnable(position, 3, leaf));
                    }
                } else {
                    leaf.title.setSelected(false);
                }
                return;
            }
            case 3: {
                FloatingChannelViewHolder leaf = (FloatingChannelViewHolder) target;
                leaf.title.setSelected(hasFocus);
                return;
            }
            case 4: {
                MovieViewHolder leaf = (MovieViewHolder) target;
                leaf.getClass();
                if (hasFocus) {
                    // Focused rows grow to 1.1 times their size over 120 ms and shrink back when
                    // focus is lost; the adapter is told which movie is focused only for a bound
                    // position.
                    view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(120).start();
                    int position = leaf.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        MovieListAdapter adapter = leaf.adapter;
                        adapter.onViewFocusChanged((MovieItem) MovieListAdapter.getMovieList(adapter).get(position));
                    }
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120).start();
                }
                return;
            }
            case 5: {
                HorizontalMovieViewHolder leaf = (HorizontalMovieViewHolder) target;
                leaf.getClass();
                if (hasFocus) {
                    view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(120).start();
                    int position = leaf.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        MovieListAdapterHorizontal adapter = leaf.adapter;
                        // This adapter variant also receives the position itself.
                        adapter.onViewFocusChanged((MovieItem) MovieListAdapterHorizontal.getMovieList(adapter).get(position), position);
                    }
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120).start();
                }
                return;
            }
            case 6: {
                // Highlights the focused result, shows its poster and scrolls long names.
                ItemViewHolder holder = (ItemViewHolder) target;
                TextView txtNombre = holder.title;
                View indicador = holder.divider;
                if (hasFocus) {
                    view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(120).start();
                    indicador.setSelected(true);
                    // Bringing the scaled view to the front and invalidating the parent lets it
                    // draw over its neighbours instead of under them.
                    view.bringToFront();
                    ViewGroup parent = (ViewGroup) view.getParent();
                    parent.invalidate();
                    int pos = holder.getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        SearchResultsAdapter parentAdapter = holder.adapter;
                        SearchResultItem currentItem = (SearchResultItem) parentAdapter.items.get(pos);
                        // TextUtils.isEmpty treats null and empty alike, so either one passes null
                        // to loadPoster.
                        if (!TextUtils.isEmpty(currentItem.iconHorizontal)) {
                            SearchActivity.loadPoster(parentAdapter.activity, currentItem.iconHorizontal);
                        } else {
                            SearchActivity.loadPoster(parentAdapter.activity, null);
                        }
                        String nombre = ((SearchResultItem) parentAdapter.items.get(pos)).name;
                        // Only names over 14 characters are marked selected: a 15-character name
                        // qualifies and a 14-character one does not; losing focus clears it either
                        // way.
                        if (nombre != null && nombre.length() > 14) {
                            txtNombre.setSelected(true);
                        }
                    }
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120).start();
                    indicador.setSelected(false);
                    txtNombre.setSelected(false);
                }
                return;
            }
            case 7: {
                CardViewHolder cardViewHolder = (CardViewHolder) target;
                if (hasFocus) {
                    int pos = cardViewHolder.getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        SearchResultItem currentItem = (SearchResultItem) cardViewHolder.adapter.items.get(pos);
                    }
                } else {
                    cardViewHolder.getClass();
                }
                return;
            }
            case 8: {
                SeriesCategoryViewHolder leaf = (SeriesCategoryViewHolder) target;
                leaf.getClass();
                if (hasFocus) {
                    // Series rows animate over 150 ms, slower than the 120 ms used by movie rows.
                    view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                    int position = leaf.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        leaf.adapter.getClass();
                    }
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
                }
                return;
            }
            case 9: {
                ProgramViewHolder leaf = (ProgramViewHolder) target;
                leaf.getClass();
                if (hasFocus) {
                    // This row shows focus by swapping its background instead of scaling, and goes
                    // back to transparent when focus is lost.
                    view.setBackgroundResource(R.drawable.card_focus_background);
                    adapters.SeriesRowAdapter provider = leaf.owner;
                    SeriesItemConsumer focusCallback = provider.focusCallback;
                    // The lookup below is skipped for NO_POSITION, but the view is still stored as
                    // the previous focus afterwards.
                    int position = leaf.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        SeriesItem selectedSeries = provider.items.get(position);
                        focusCallback.accept(selectedSeries);
                    }
                    // Remember the focused view.
                    provider.focusTracker.series.previousFocus = view;
                } else {
                    view.setBackgroundResource(android.R.color.transparent);
                }
                return;
            }
            case 10: {
                SeriesViewHolder leaf = (SeriesViewHolder) target;
                leaf.getClass();
                if (hasFocus) {
                    view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                    int position = leaf.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        SeriesListAdapter adapter = leaf.adapter;
                        // The focused series from the adapter's list is reported through
                        // onViewFocusChanged.
                        adapter.onViewFocusChanged((SeriesItem) SeriesListAdapter.getSeriesList(adapter).get(position));
                    }
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
                }
                return;
            }
            // Any kind not listed, 11 and above or negative, handles a vertical series row the
            // same way as kind 10, but reads the list through the adapter's own getter.
            default: {
                SeriesVerticalViewHolder leaf = (SeriesVerticalViewHolder) target;
                leaf.getClass();
                if (hasFocus) {
                    view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                    int position = leaf.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        SeriesListAdapterVertical adapter = leaf.adapter;
                        adapter.onViewFocusChanged((SeriesItem) adapter.getSeriesList().get(position));
                    }
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
                }
                return;
            }
        }
    }
}
