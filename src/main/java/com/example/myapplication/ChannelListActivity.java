/*
 * Shows one category's channels in a D-pad-focusable grid whose column count follows the screen
 * orientation. onCreate takes the category name from the Intent and reads the channel and category
 * JSON held statically by WatchProgressUtils. It parses every channel into globalChannels, then
 * walks the categories, adding up their sample counts to find where this category's run starts,
 * and copies that run into categoryChannels, which backs the ChannelAdapter. A tapped channel goes
 * to openChannel, which picks a player by channel type; the adapter's second callback adds the
 * channel to favorites.
 */
package com.example.myapplication;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

@Keep
public class ChannelListActivity extends AppCompatActivity {

    private RecyclerView recyclerViewChannels;
    private ChannelAdapter channelAdapter;
    private String categoryName;

    /**
     * This same list instance is handed to the adapter in onCreate, so parseCategoryChannels fills
     * it in place with clear and addAll instead of replacing it.
     */
    private ArrayList<ChannelItem> categoryChannels = new ArrayList<>();
    /**
     * Holds every channel of every category in category order; onCreate slices it by offset and
     * never shows it directly.
     */
    private ArrayList<ChannelItem> globalChannels = new ArrayList<>();

    // Fuentes de datos (JSON)
    private String allCategoriesJson = null;

    /**
     * Landscape gives 5 columns; portrait and any other orientation value give 3.
     */
    private int getSpanCountBasedOnOrientation() {
        int orientation = getResources().getConfiguration().orientation;
        return (orientation == Configuration.ORIENTATION_LANDSCAPE) ? 5 : 3;
    }

    /**
     * Changes the span count on the existing layout manager rather than building a new one, so the
     * adapter and its items stay as they are; requestLayout makes the new column count take
     * effect.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GridLayoutManager manager = (GridLayoutManager) recyclerViewChannels.getLayoutManager();
        if (manager != null) {
            manager.setSpanCount(getSpanCountBasedOnOrientation());
            manager.requestLayout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_list);

        recyclerViewChannels = findViewById(R.id.recyclerViewChannels);
        int spanCount = getSpanCountBasedOnOrientation();
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        recyclerViewChannels.setLayoutManager(layoutManager);
        // The grid can take focus for remote or D-pad navigation but does not take focus from a
        // touch.
        recyclerViewChannels.setFocusable(true);
        recyclerViewChannels.setFocusableInTouchMode(false);

        // Datos del Intent
        categoryName = getIntent().getStringExtra("categoryName");

        allCategoriesJson = WatchProgressUtils.categoriesJson;

        // If either JSON string is missing, the toast is shown and no adapter is ever set, so the
        // grid stays empty.
        if (allCategoriesJson == null || WatchProgressUtils.channelsJson == null) {
            Toast.makeText(this, "Faltan datos de canales", Toast.LENGTH_SHORT).show();
            return;
        }
        // The hub numbers its channels category by category, so this category's channels are the
        // run of the global list (decrypted, with their global index) that starts at "first".
        parseGlobalChannels(WatchProgressUtils.channelsJson);
        // first is this category's offset into the global list. Example: A has 4 samples and B has
        // 3; when B is requested the loop adds 4 for A and then copies subList(4, 7).
        int first = 0;
        for (CategoryItem category : (ArrayList<CategoryItem>) WatchProgressUtils.parseCategories(allCategoriesJson)) {
            // A category with null samples is skipped and adds nothing to the offset; if it is the
            // requested category, nothing matches and the list stays empty.
            if (category.getSamples() == null) continue;
            if (category.getName().equals(categoryName)) {
                // Turning the slice into JSON and parsing it back gives new ChannelItem objects
                // apart from globalChannels. subList throws IndexOutOfBoundsException if the
                // global list is shorter than first plus the category's sample count.
                parseCategoryChannels(new Gson().toJson(globalChannels.subList(first, first + category.getSamples().size())));
                break;
            }
            first += category.getSamples().size();
        }
        // If no category name matched, categoryChannels is still empty here and the grid shows no
        // items.
        channelAdapter = new ChannelAdapter(categoryChannels, this::openChannel, this::addToFavorites);
        recyclerViewChannels.setAdapter(channelAdapter);
    }

    private void openChannel(ChannelItem channel) {
        int selectedGlobalIndex = channel.getGlobalIndex();

        // WEBVIEW2 channels open Player2 with the URL and headers2 as a JSON string; the flags
        // start it as a new task that clears the existing one, keeps no history and stays out of
        // recents.
        if ("WEBVIEW2".equals(channel.getType())) {
            Intent intent = new Intent(ChannelListActivity.this, Player2.class);
            intent.putExtra("webUrl", channel.getUrl());
            String headers2Json = new Gson().toJson(channel.getHeaders2());
            intent.putExtra("headers2", headers2Json);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // The current process is ended right after the launch request, so nothing after this
            // line runs in it.
            Process.killProcess(Process.myPid());
        } else {
            Intent intent = new Intent(ChannelListActivity.this, PlayerActivity.class);
            // Other channel types pass only the global index, not the channel itself, to
            // PlayerActivity.
            intent.putExtra("globalIndex", selectedGlobalIndex);
            startActivity(intent);
        }
    }

    /**
     * Añade un canal a favoritos.
     */
    private void addToFavorites(ChannelItem channel) {
        // The confirmation toast is shown right after the call, since addFavorite gives back
        // nothing that is checked.
        FavoritesManager.addFavorite(ChannelListActivity.this, channel);
        Toast.makeText(ChannelListActivity.this, "Canal agregado a favoritos", Toast.LENGTH_SHORT).show();
    }

    // ------------------------------------------------------------------
    // Parsing desde JSON
    // ------------------------------------------------------------------

    /**
     * Parsea la lista de canales de una categoría desde su representación en JSON.
     *
     * @param categoryChannelsJson JSON con la lista de ChannelItem de la categoría.
     */
    private void parseCategoryChannels(String categoryChannelsJson) {
        if (categoryChannelsJson == null) return;
        // The TypeToken keeps the generic type ArrayList<ChannelItem>, which type erasure would
        // otherwise drop, so Gson builds ChannelItem objects.
        java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<ArrayList<ChannelItem>>(){}.getType();
        ArrayList<ChannelItem> parsed = new Gson().fromJson(categoryChannelsJson, type);
        // If Gson yields null, as for a JSON null literal, the current contents are left as they
        // were.
        if (parsed != null) {
            categoryChannels.clear();
            categoryChannels.addAll(parsed);
        }
    }

    /**
     * Parsea la lista global de canales desde su representación en JSON.
     *
     * @param allChannelsJson JSON con todos los ChannelItem globales.
     */
    private void parseGlobalChannels(String allChannelsJson) {
        if (allChannelsJson == null) return;
        java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<ArrayList<ChannelItem>>(){}.getType();
        ArrayList<ChannelItem> parsed = new Gson().fromJson(allChannelsJson, type);
        // Same in-place replace as for the category list; a null parse keeps the old global list.
        if (parsed != null) {
            globalChannels.clear();
            globalChannels.addAll(parsed);
        }
    }
}
