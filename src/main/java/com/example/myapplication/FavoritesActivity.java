package com.example.myapplication;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

@Keep
public class FavoritesActivity extends AppCompatActivity {

    private RecyclerView recyclerViewFavorites;
    private FavoritesChannelAdapter channelAdapter;
    private ArrayList<ChannelItem> favoritesList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        recyclerViewFavorites = findViewById(R.id.recycler_view_favorites);

        // Configura el Grid Layout con 3 columnas
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerViewFavorites.setLayoutManager(gridLayoutManager);

        // Agrega tus canales favoritos (obtenidos desde FavoritesManager)
        favoritesList.addAll(FavoritesManager.getAllFavorites(this));

        // An empty list only shows a toast; the adapter is still attached, so the grid is simply
        // empty.
        if (favoritesList.isEmpty()) {
            Toast.makeText(this, "No tienes canales favoritos.", Toast.LENGTH_SHORT).show();
        }

        // Asigna el FavoritesChannelAdapter con el listener para clic y pulsado largo
        channelAdapter = new FavoritesChannelAdapter(favoritesList,
                new FavoritesHandler(this),
                new FavoritesHandler(this));
        recyclerViewFavorites.setAdapter(channelAdapter);
    }

    // Entry points for the tile listeners, which cannot see the private methods.
    public static void onItemClicked(FavoritesActivity activity, ChannelItem channel) {
        activity.onItemClicked(channel);
    }

    public static boolean onItemLongClicked(FavoritesActivity activity, ChannelItem channel, int position) {
        return activity.onItemLongClicked(channel, position);
    }

    private void onItemClicked(ChannelItem channel) {
        // --- Verificación de seguridad ---
        if (WatchProgressUtils.channelsJson == null || WatchProgressUtils.channelsJson.isEmpty()) {
            // Nothing is launched while WatchProgressUtils.channelsJson is null or empty; the user is
            // asked to restart instead.
            Toast.makeText(this, "Error de datos. Por favor, reinicia la aplicación.", Toast.LENGTH_LONG).show();
            return;
        }

        int correctGlobalIndex = channel.getGlobalIndex();

        // Si el índice no es válido, es mejor no continuar.
        if (correctGlobalIndex <= 0) {
            // Zero and negative indices are both rejected, so only a positive globalIndex reaches
            // PlayerActivity.
            Toast.makeText(this, "Error en el canal. Elimínalo y vuelve a agregarlo.", Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent(FavoritesActivity.this, PlayerActivity.class);
        // PlayerActivity receives only the index under the key globalIndex, not the channel
        // itself.
        intent.putExtra("globalIndex", correctGlobalIndex);

        startActivity(intent);
    }

    private boolean onItemLongClicked(ChannelItem channel, int position) {
        // Al hacer pulsación larga, se muestra el diálogo para quitar de favoritos.
        showRemoveFavoriteDialog(channel, position);
        return true;
    }

    private void showRemoveFavoriteDialog(final ChannelItem channel, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("Quitar de Favoritos");
        // Rellena el diálogo: mensaje, botones e icono
        builder.setMessage("¿Seguro que quieres quitar '" + channel.getName() + "' de tus favoritos?");
        // On confirm the stored favorites change first, then the in-memory list at the position
        // captured when the dialog opened, then the adapter.
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            FavoritesManager.removeFavorite(this, channel);
            favoritesList.remove(position);
            channelAdapter.notifyItemRemoved(position);
            // Items after the removed one move up a slot, so everything from position onward is
            // rebound.
            channelAdapter.notifyItemRangeChanged(position, favoritesList.size());
            Toast.makeText(this, "'" + channel.getName() + "' quitado de favoritos", Toast.LENGTH_SHORT).show();
        };
        builder.setPositiveButton("Quitar", listener);
        // Cancel has no listener; the dialog just closes and nothing is removed.
        builder.setNegativeButton("Cancelar", null);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.create().show();
    }
}
