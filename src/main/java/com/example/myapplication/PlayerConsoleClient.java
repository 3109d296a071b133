/*
 * Chrome client that reads WebView console messages for lines announcing an .m3u8 address. In mode
 * 0 the owner is a Player2: matching lines are parsed with a regex, a new URL goes into
 * currentUrl, and a LayoutPostRunnable is posted to the UI thread. In any other mode the owner is
 * a WebViewHelper, and the text after the prefix goes to PlayerActivity.onM3u8Found.
 */
package com.example.myapplication;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import tasks.LayoutPostRunnable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebChromeClient que intercepta console.log para detectar M3U8.
 */
public final class PlayerConsoleClient extends WebChromeClient {

    public final int mode;
    /**
     * Either a Player2 or a WebViewHelper depending on mode, and the casts below fail if the two
     * don't match.
     */
    public final Object owner;

    public PlayerConsoleClient(Object owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (mode) {
            case 0:
                // Reproductor Player2
                String message = consoleMessage.message();
                Log.d("Player2", "Consola WebView: " + message);
                // Uses contains rather than startsWith, so the marker may appear anywhere in the
                // line.
                if (message.contains("M3U8 FOUND:")) {
                    handleFoundUrl((Player2) owner, message);
                }
                // Returning true marks the message as handled and skips the superclass call at the
                // end.
                return true;

            default:
                // Limpia la URL y la pasa a PlayerActivity
                String rawMsg = consoleMessage.message();
                if (rawMsg.startsWith("M3U8 FOUND:")) {
                    String cleaned = rawMsg.substring(11).trim();
                    PlayerActivity.onM3u8Found(((WebViewHelper) owner).holder.activity, cleaned);
                }
                break;
        }

        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * Extrae la URL .m3u8 de un mensaje de la consola y, si es nueva,
     * la guarda y programa su tratamiento en el hilo de UI.
     */
    private void handleFoundUrl(Player2 player, String consoleLine) {
        String extractedUrl = null;
        Pattern pattern = Pattern.compile("M3U8 FOUND:? (https?://[^\\s]+\\.m3u8[^\\s]*)");
        Matcher matcher = pattern.matcher(consoleLine);
        if (matcher.find()) {
            extractedUrl = matcher.group(1);
        }

        if (extractedUrl != null) {
            String currentUrl = player.currentUrl;
            // A repeat of the current URL does nothing, so only a change triggers the UI step.
            if (currentUrl == null || !currentUrl.equals(extractedUrl)) {
                player.currentUrl = extractedUrl;
                player.runOnUiThread(
                    new LayoutPostRunnable(this, 25)
                );
            }
        }
    }
}
