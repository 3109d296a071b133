/*
 * Routes a click to one of many unrelated handlers: the integer kind given at construction picks a
 * switch branch, and target is cast to the type that branch expects. A kind that does not match
 * its target fails only at click time, with a ClassCastException. The branches cover text-field
 * end icons, player settings and track selection, list rows that open detail screens or play
 * channels, and paging of search results. Most list branches read getBindingAdapterPosition and do
 * nothing when it is NO_POSITION, which happens when the holder is unbound or an adapter update is
 * pending. Any kind without its own case falls to the default branch.
 */
package app.ui.textinput;

import playerui.ControlsLayoutManager;

import playback.PlayerHandle;
import playback.MediaPlayerWrapper;

import android.content.Intent;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.RecomendadosClickListener;
import com.example.myapplication.RecomendadosViewHolder;
import com.example.myapplication.ChannelItem;
import com.example.myapplication.EpisodeViewHolder;
import com.example.myapplication.EpisodesAdapter;
import com.example.myapplication.SearchActivityListener;
import com.example.myapplication.FloatingCategoryAdapter;
import com.example.myapplication.FloatingChannelsAdapter;
import com.example.myapplication.FullScreenPlayerActivity;
import com.example.myapplication.SearchResultsAdapter;
import com.example.myapplication.SearchResultItem;
import com.example.myapplication.TextItemViewHolder;
import com.example.myapplication.FloatingCategoryViewHolder;
import com.example.myapplication.ItemViewHolder;
import com.example.myapplication.MiniPlayerMovies;
import com.example.myapplication.MiniPlayerSeries;
import com.example.myapplication.MovieItem;
import com.example.myapplication.MovieListAdapter;
import com.example.myapplication.FloatingChannelViewHolder;
import com.example.myapplication.PeliSeries;
import com.example.myapplication.PeliSeriesVertical;
import com.example.myapplication.PlayerActivity;
import com.example.myapplication.SeasonViewHolder;
import com.example.myapplication.RecomendadosPagerAdapter;
import com.example.myapplication.SearchActivity;
import com.example.myapplication.SearchActivityVertical;
import com.example.myapplication.SeasonListAdapter;
import com.example.myapplication.SeriesItem;
import com.example.myapplication.SeriesVertical;
import com.example.myapplication.SeriesCategoryViewHolder;
import com.example.myapplication.MovieViewHolder;
import com.example.myapplication.ProgramViewHolder;
import com.example.myapplication.HorizontalMovieViewHolder;
import com.example.myapplication.SeriesViewHolder;
import com.example.myapplication.ChannelViewHolder;
import com.example.myapplication.SelectionCallback;
import com.example.myapplication.SeriesTaskListener;
import com.example.myapplication.MoviePosterViewHolder;
import com.example.myapplication.MovieAdapter;
import com.example.myapplication.PlayerCallbacks;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Click listener shared by many views; {@code kind} selects which target
 * handles the click.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it must match the class of target for the branch it selects.
     */
    public final int kind;
    public final Object target;

    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // Clears the attached field in place and refreshes the icon; with no edit text
                // attached, the click does nothing.
                final ClearTextEndIconDelegate leaf = (ClearTextEndIconDelegate) target;
                if (leaf.editText != null) {
                    Editable text = leaf.editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    leaf.refreshIconState();
                }
                return;
            }
            case 1: {
                ((ToggleEndIconDelegate) target).toggle(); return;
            }
            case 2: {
                // Toggles password masking while keeping the cursor position.
                final PasswordToggleEndIconDelegate leaf = (PasswordToggleEndIconDelegate) target;
                if (leaf.editText == null) return;
                // Read before the transformation changes; getSelectionEnd returns -1 when there is
                // no selection, hence the >= 0 check before restoring it.
                int selection = leaf.editText.getSelectionEnd();
                // A password transformation means the text is masked, so it is removed to show the
                // text; any other state applies masking again.
                if (leaf.editText != null && leaf.editText.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod) {
                    leaf.editText.setTransformationMethod(null);
                } else {
                    leaf.editText.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
                }
                if (selection >= 0) {
                    leaf.editText.setSelection(selection);
                }
                leaf.refreshIconState();
                return;
            }
            case 3: {
                playerui.PlayerControls.handleClick((playerui.PlayerControls) target); return;
            }
            case 4: {
                // Acts only if a player is set and hasCommand(29) holds; otherwise the settings
                // window stays open.
                playerui.PlayerControls c = ((playerui.TrackOptionHolder) target).controls;
                PlayerHandle player = c.player;
                if (player != null && ((playback.PlayerBase) player).hasCommand(29)) {
                    tracks.TrackParameters selParams = ((MediaPlayerWrapper) c.player).getTrackParameters();
                    PlayerHandle player2 = c.player;
                    int sdkInt = com.google.android.exoplayer2.util.Util.SDK_INT;
                    // The builder is created from the current parameters before the two changes
                    // for type 1 are applied to it.
                    tracks.TrackParametersBuilder builder = new tracks.TrackParametersBuilder(selParams);
                    builder.clearOverrides(1);
                    builder.enableType(1);
                    tracks.TrackParameters newParams = new tracks.TrackParameters(builder);
                    ((MediaPlayerWrapper) player2).setTrackParameters(newParams);
                    // After the new parameters are applied, the second sub-text of the settings
                    // list is replaced with a string and the window is dismissed.
                    String speedText = c.getResources().getString(2131886208);
                    ((String[]) c.settingsAdapter.subTexts)[1] = speedText;
                    c.settingsWindow.dismiss();
                }
                return;
            }
            case 5: {
                playerui.SettingsItemHolder popup = (playerui.SettingsItemHolder) target;
                int position = popup.adapterPosition();
                playerui.PlayerControls c = popup.controls;
                View anchor = c.anchorView;
                // Row 0 opens the speed list and row 1 the audio-track list, both anchored at the
                // controls' anchor view; any other position, including a negative one, only
                // dismisses the window.
                if (position == 0) {
                    // getClass throws a NullPointerException here if the anchor is null, before
                    // any window is shown.
                    anchor.getClass();
                    c.showSettingsWindow(c.speedAdapter, anchor);
                } else if (position == 1) {
                    anchor.getClass();
                    c.showSettingsWindow(c.audioTrackAdapter, anchor);
                } else {
                    c.settingsWindow.dismiss();
                }
                return;
            }
            case 6: {
                playerui.PlayerControls c = ((playerui.TrackOptionHolder) target).controls;
                PlayerHandle player = c.player;
                if (player != null && ((playback.PlayerBase) player).hasCommand(29)) {
                    tracks.TrackParameters selParams = ((MediaPlayerWrapper) c.player).getTrackParameters();
                    PlayerHandle player2 = c.player;
                    tracks.TrackParametersBuilder builder = new tracks.TrackParametersBuilder(selParams);
                    // Unlike kind 4, this clears the overrides for type 3, sets ignoredFlags to -3
                    // and leaves the settings sub-texts unchanged.
                    builder.clearOverrides(3);
                    builder.ignoredFlags = -3;
                    tracks.TrackParameters newParams = new tracks.TrackParameters(builder);
                    ((MediaPlayerWrapper) player2).setTrackParameters(newParams);
                    c.settingsWindow.dismiss();
                }
                return;
            }
            case 7: {
                ControlsLayoutManager manager = (ControlsLayoutManager) target;
                // Pending hide callbacks are removed on every click; then one of two view ids
                // picks the animator to start, and other ids start nothing.
                manager.removeHideCallbacks();
                if (v.getId() == 2131362032) {
                    manager.primaryAnimator.start();
                } else if (v.getId() == 2131362031) {
                    manager.secondaryAnimator.start();
                }
                return;
            }
            case 8: {
                EpisodeViewHolder leaf = (EpisodeViewHolder) target;
                if (EpisodesAdapter.getListener(leaf.adapter) != null) {
                    int position = leaf.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        EpisodesAdapter.getListener(leaf.adapter).onEpisodeClick(position);
                    }
                }
                return;
            }
            case 9: {
                FloatingCategoryViewHolder leaf = (FloatingCategoryViewHolder) target;
                int position = leaf.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && FloatingCategoryAdapter.getListener(leaf.adapter) != null) {
                    PlayerActivity activity = ((PlayerCallbacks) FloatingCategoryAdapter.getListener(leaf.adapter)).activity;
                    PlayerActivity.setSelectedCategory(activity, position);
                    // The selection is recorded before the category's channels are loaded, both
                    // for the same position.
                    PlayerActivity.loadCategoryChannels(activity, position);
                }
                return;
            }
            case 10: {
                FloatingChannelViewHolder leaf = (FloatingChannelViewHolder) target;
                if (FloatingChannelsAdapter.getClickListener(leaf.adapter) != null) {
                    int position = leaf.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        PlayerActivity activity = ((PlayerCallbacks) FloatingChannelsAdapter.getClickListener(leaf.adapter)).activity;
                        // getItem may return null, in which case the click is ignored.
                        ChannelItem selected = PlayerActivity.getChannelAdapter(activity).getItem(position);
                        if (selected != null) {
                            // Map the item back to its index in the full channel list.
                            int channelIndex = PlayerActivity.findChannelIndex(activity, selected.getGlobalIndex());
                            if (channelIndex != -1) {
                                // On a match the order is: record the index, start playback, hide
                                // the panel, then show channel info; a -1 only shows a toast and
                                // changes nothing else.
                                PlayerActivity.setCurrentIndex(activity, channelIndex);
                                PlayerActivity.playChannelAt(activity, channelIndex);
                                PlayerActivity.hideChannelPanel(activity);
                                PlayerActivity.showChannelInfo(activity);
                            } else {
                                Toast.makeText(activity, "No se encontró en la lista global", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                return;
            }
            case 11: {
                com.example.myapplication.LoginActivity.onLoginButtonClicked((com.example.myapplication.LoginActivity) target, v); return;
            }
            case 12: {
                MovieViewHolder leaf = (MovieViewHolder) target;
                // Same pattern as kind 8: with a listener and a bound position, the position is
                // passed on unchanged.
                if (MovieListAdapter.getClickListener(leaf.adapter) != null) {
                    int position = leaf.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        MovieListAdapter.getClickListener(leaf.adapter).onPositionSelected(position);
                    }
                }
                return;
            }
            case 13: {
                HorizontalMovieViewHolder leaf = (HorizontalMovieViewHolder) target;
                leaf.adapter.getClass(); return;
            }
            case 14: {
                ChannelViewHolder leaf = (ChannelViewHolder) target;
                // The adapter's owner is the callback, and it receives the raw adapter position.
                if ((SelectionCallback) leaf.adapter.owner != null) {
                    int position = leaf.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        ((SelectionCallback) leaf.adapter.owner).onSelected(position);
                    }
                }
                return;
            }
            case 15: {
                PeliSeries.onSearchClicked((PeliSeries) target, v); return;
            }
            case 16: {
                // "Continuar Viendo" plays directly; other lists open the movie preview.
                MoviePosterViewHolder leaf = (MoviePosterViewHolder) target;
                int position = leaf.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    MovieAdapter adapter = leaf.adapter;
                    MovieItem movie = (MovieItem) adapter.items.get(position);
                    // The title match ignores case, so any capitalisation of that title also plays
                    // directly.
                    boolean isContinueWatching = "Continuar Viendo".equalsIgnoreCase(adapter.title);
                    if (isContinueWatching) {
                        // Direct playback gets four extras: title, URL and both icons.
                        Intent intent = new Intent(adapter.activity, FullScreenPlayerActivity.class);
                        intent.putExtra("movieTitle", movie.getName());
                        intent.putExtra("movieUrl", movie.getUrl());
                        intent.putExtra("movieIcon", movie.getIcono());
                        intent.putExtra("movieIconHorizontal", movie.getIconoHorizontal());
                        adapter.activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(adapter.activity, MiniPlayerMovies.class);
                        intent.putExtra("movieTitle", movie.getName());
                        intent.putExtra("movieUrl", movie.getUrl());
                        intent.putExtra("movieIcon", movie.getIcono());
                        intent.putExtra("movieIconHorizontal", movie.getIconoHorizontal());
                        // The preview also gets the description and the whole row's items as JSON,
                        // including the clicked movie itself.
                        intent.putExtra("movieDescription", movie.getDescripcion());
                        Gson mapper = new Gson();
                        String categorySampleJson = mapper.toJson(adapter.items);
                        intent.putExtra("categorySamplesJson", categorySampleJson);
                        adapter.activity.startActivity(intent);
                    }
                }
                return;
            }
            case 17: {
                // Opens the vertical search screen with no extras.
                PeliSeriesVertical activity = (PeliSeriesVertical) target;
                Intent intent = new Intent(activity, SearchActivityVertical.class);
                activity.startActivity(intent);
                return;
            }
            case 18: {
                RecomendadosViewHolder leaf = (RecomendadosViewHolder) target;
                int position = leaf.getBindingAdapterPosition();
                // The recommended item at this position is cast to SeriesItem and opened through
                // the parent listener's vertical screen.
                if (position != RecyclerView.NO_POSITION && RecomendadosPagerAdapter.getClickListener(leaf.pagerAdapter) != null) {
                    RecomendadosClickListener parent = RecomendadosPagerAdapter.getClickListener(leaf.pagerAdapter);
                    SeriesItem selectedSeries = (SeriesItem) RecomendadosPagerAdapter.getRecomendadosList(leaf.pagerAdapter).get(position);
                    SeriesVertical.navigateToSeriesStatic(((SeriesTaskListener) parent).vertical, selectedSeries);
                }
                return;
            }
            case 19: {
                // Shows 20 more results, capped at the result count.
                TextItemViewHolder leaf = (TextItemViewHolder) target;
                SearchActivityListener listener = leaf.adapter.clickListener;
                if (listener != null) {
                    SearchActivity parent = listener.activity;
                    // Example: 15 visible of 30 results gives 35, which is capped to 30. The count
                    // never exceeds items.size().
                    parent.maxResults += 20;
                    // Example: with 30 of 30 already shown the count becomes 50 and is capped back
                    // to 30, so further clicks change nothing.
                    int listSize = parent.items.size();
                    if (parent.maxResults > listSize) {
                        parent.maxResults = listSize;
                    }
                    SearchResultsAdapter searchAdapter = parent.resultsAdapter;
                    searchAdapter.visibleLimit = parent.maxResults;
                    // The whole list is rebound because the visible count itself changed.
                    searchAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 20: {
                ItemViewHolder holder = (ItemViewHolder) target;
                SearchResultsAdapter parent = holder.adapter;
                if (parent.listener != null) {
                    int position = holder.getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    SearchActivity activity = parent.listener.activity;
                    // activity.items is the list the adapter shows, so the position indexes it.
                    SearchResultItem currentItem = (SearchResultItem) activity.items.get(position);
                    // The type comparison ignores case; anything other than SERIE, including a
                    // null type, takes the movie branch.
                    if ("SERIE".equalsIgnoreCase(currentItem.type)) {
                        SeriesItem series = currentItem.series;
                        if (series != null) {
                            Gson mapper = new Gson();
                            String seriesJson = mapper.toJson(series);
                            Intent intent = new Intent(activity, MiniPlayerSeries.class);
                            intent.putExtra("seriesJson", seriesJson);
                            activity.startActivity(intent);
                        } else {
                            // Without a series object nothing opens; only an error is logged.
                            Log.e("SearchActivity", "No SeriesItem for " + currentItem.name);
                        }
                    } else {
                        Intent intent = new Intent(activity, MiniPlayerMovies.class);
                        intent.putExtra("movieTitle", currentItem.name);
                        intent.putExtra("movieUrl", currentItem.url);
                        intent.putExtra("movieIcon", currentItem.icon);
                        intent.putExtra("movieIconHorizontal", currentItem.iconHorizontal);
                        intent.putExtra("movieDescription", currentItem.description);
                        // Up to 10 random other movies of the same category.
                        ArrayList<SearchResultItem> samples = new ArrayList<>();
                        for (SearchResultItem other : (ArrayList<SearchResultItem>) activity.items) {
                            // Candidates must be movies with a non-null category equal to the
                            // clicked one, ignoring case, and a different name; a clicked item
                            // with a null category therefore gets no samples.
                            if ("PELICULA".equalsIgnoreCase(other.type)
                                    && other.category != null
                                    && other.category.equalsIgnoreCase(currentItem.category)
                                    && !other.name.equalsIgnoreCase(currentItem.name)) {
                                samples.add(other);
                            }
                        }
                        // Shuffling before the cut makes the kept ten a random pick: for example,
                        // 25 matches become 10, while 4 matches are all sent. The sublist is
                        // copied into a new list.
                        java.util.Collections.shuffle(samples);
                        if (samples.size() > 10) samples = new ArrayList<>(samples.subList(0, 10));
                        ArrayList<MovieItem> movies = new ArrayList<>();
                        for (SearchResultItem si : samples) {
                            // Each sample becomes a MovieItem typed PELICULA, the same element
                            // type as the list that kind 16 sends.
                            MovieItem movie = new MovieItem();
                            movie.setType("PELICULA");
                            movie.setName(si.name);
                            movie.setUrl(si.url);
                            movie.setIcono(si.icon);
                            movie.setIconoHorizontal(si.iconHorizontal);
                            movie.setDescripcion(si.description);
                            movies.add(movie);
                        }
                        Gson mapper2 = new Gson();
                        String samplesJson = mapper2.toJson(movies);
                        // An empty sample list is still sent, as the JSON for an empty array.
                        intent.putExtra("categorySamplesJson", samplesJson);
                        activity.startActivity(intent);
                    }
                }
                return;
            }
            case 21: {
                SeasonViewHolder leaf = (SeasonViewHolder) target;
                int position = leaf.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && SeasonListAdapter.getListener(leaf.adapter) != null) {
                    SeasonListAdapter.getListener(leaf.adapter).onSeasonClick(position);
                }
                return;
            }
            case 22: {
                SeriesCategoryViewHolder leaf = (SeriesCategoryViewHolder) target;
                leaf.adapter.getClass(); return;
            }
            case 23: {
                ProgramViewHolder leaf = (ProgramViewHolder) target;
                adapters.SeriesRowAdapter provider = leaf.owner;
                int position = leaf.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Null entries in the row's items are skipped; a non-null series goes to the row's
                // click callback.
                SeriesItem selectedSeries = provider.items.get(position);
                if (selectedSeries != null) {
                    provider.clickCallback.accept(selectedSeries);
                }
                return;
            }
            case 24: {
                SeriesViewHolder leaf = (SeriesViewHolder) target;
                leaf.adapter.getClass(); return;
            }
            case 25: {
                SeriesVertical.onSearchClickStatic((SeriesVertical) target, v); return;
            }
            // Every kind not handled above, including negatives and values past 25, reaches this
            // branch.
            default:
                ((com.google.android.material.datepicker.CalendarFragment) target).toggleSelector();
                return;
        }
    }
}
