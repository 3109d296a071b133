/*
 * Runs one of many short jobs picked by taskId. Each job reads the same two stored objects, target
 * and argument, and casts them to the types that job expects. run() switches on taskId and either
 * does the work inline or calls a private helper that repeats the casts. The jobs include parsing
 * RTSP messages, player bookkeeping and message delivery, swapping video surfaces, refreshing auth
 * and app-check tokens, and rebuilding or notifying app screens. The caller must pair each taskId
 * with a target and argument of the right types, otherwise the cast throws ClassCastException when
 * run() executes.
 */
package app.dispatch;

import A1.A_2;
import A1.B_2;
import A1.G_2;
import A1.J_2;
import A1.K_2;
import A1.L_2;
import A1.M_2;
import A1.N_2;
import A1.Q_2;
import A1.q_2;
import A1.r_2;
import A1.s_2;

import Q0.I0;
import Q0.P0_2;
import Q0.R0_2;
import Q0.v0_2;

import Q2.W_2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.tasks.TaskRunner;

import callbacks.RemoteConfigCallback;

import com.example.myapplication.AdultosActivity;
import com.example.myapplication.ClickDispatcher;
import com.example.myapplication.EpisodeItemVertical;
import com.example.myapplication.MovieCategoryItem;
import com.example.myapplication.MovieItem;
import com.example.myapplication.MultiTypeAdapter;
import com.example.myapplication.PeliSeries;
import com.example.myapplication.PeliSeriesNetflixActivity;
import com.example.myapplication.PeliSeriesVertical;
import com.example.myapplication.Player2;
import com.example.myapplication.PlayerEventListener;
import com.example.myapplication.PlayerWebViewClient;
import com.example.myapplication.R;
import com.example.myapplication.Series;
import com.example.myapplication.SeriesCategory;
import com.example.myapplication.SeriesItem;
import com.example.myapplication.SeriesRoot;
import com.example.myapplication.SeriesUiRunnable;
import com.example.myapplication.ViewRunnable;
import com.example.myapplication.WatchProgressUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlayerMessage;

import com.google.gson.Gson;

import handlers.SampleClickCallback;

import progress.WatchProgressKeyResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Ejecuta una de varias tareas cortas según taskId.
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the job in run(). Values 0 through 28 have their own cases, and every other value
     * falls through to the default branch.
     */
    public final int taskId;
    /**
     * The receiver of the job. Each case casts it to its own expected type, so the same field
     * holds unrelated objects in different instances.
     */
    public final Object target;
    /**
     * The payload for the job, cast per case just like target. It may be a list, a string, a byte
     * array, a callback or a player update.
     */
    public final Object argument;

    /**
     * Fixes taskId at 1, so run() writes data to writer; the third parameter is accepted but never
     * stored.
     */
    public TaskDispatcher(G_2 writer, byte[] data, W_2 ignored) {
        this.taskId = 1;
        this.target = writer;
        this.argument = data;
    }

    /**
     * Backs case 6. It waits on the condition's monitor, then reports event id 1013 to the
     * collector under an event time taken from collector.o.e.
     */
    private void releaseSinkError() {
        S0.t_2 sink = (S0.t_2) this.target;
        U0.e_2 condition = (U0.e_2) this.argument;
        // getClass() here acts only as a null check: it throws NullPointerException when target is
        // null, before any other work.
        sink.getClass();
        // The empty block only takes and releases the condition's monitor. It waits out any thread
        // that holds the monitor and makes that thread's earlier writes visible to this one.
        synchronized (condition) {
        }
        Q0.D_2 componentListener = sink.c;
        int unused = R1.E_2.a;
        R0.g collector = componentListener.l.C;
        R0.b_2 eventCallback = new R0.b_2(18);
        // The event time from collector.O and a fresh R0.b_2(18) callback are passed together to
        // collector.R.
        collector.R(collector.O((t1.y_2) collector.o.e), 1013, eventCallback);
    }

    /**
     * Backs case 7. It flushes and releases the track, then, in a finally block, signals the
     * condition and lowers the shared static counter even if flush or release throws.
     */
    private void releaseAudioTrack() {
        AudioTrack targetAudioTrack = (AudioTrack) this.target;
        R1.c_2 condition = (R1.c_2) this.argument;
        try {
            targetAudioTrack.flush();
            targetAudioTrack.release();
        } finally {
            condition.b();
            // S0.P_2.g0 guards both the counter i0 and the executor h0, so the decrement, the zero
            // test and the shutdown act as one step against other threads.
            synchronized (S0.P_2.g0) {
                try {
                    S0.P_2.i0--;
                    // Only the holder that brings the count to zero shuts the executor down and
                    // clears the static reference. For example, with i0 at 2, two releases are
                    // needed before h0 becomes null.
                    if (S0.P_2.i0 == 0) {
                        S0.P_2.h0.shutdown();
                        S0.P_2.h0 = null;
                    }
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
    }

    /**
     * Backs case 9. Like releaseSinkError it first waits on the condition's monitor, but it
     * reports event id 1020 and wraps the event time and the condition in a CallbackAdapter tagged
     * 13.
     */
    private void dispatchAudioEvent() {
        S0.t_2 sink = (S0.t_2) this.target;
        U0.e_2 condition = (U0.e_2) this.argument;
        sink.getClass();
        synchronized (condition) {
        }
        Q0.D_2 componentListener = sink.c;
        int unused = R1.E_2.a;
        R0.g collector = componentListener.l.C;
        R0.a_2 eventTime = collector.O((t1.y_2) collector.o.e);
        CallbackAdapter callbackAdapter = new CallbackAdapter(eventTime, condition, 13);
        collector.R(eventTime, 1020, callbackAdapter);
    }

    private void provideOnce() {
        b3.o_2 provider = (b3.o_2) this.target;
        x3.b_2 targetBObj = (x3.b_2) this.argument;
        // provider.b must still equal the sentinel b3.o_2.d; a second call finds it replaced and
        // throws IllegalStateException.
        boolean isOnce = provider.b == b3.o_2.d;
        if (!isOnce) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        x3.a_2 targetOld = null;
        // The old field a is read and cleared, and the new value stored, under the provider's
        // lock. The handoff to the old object at the end runs after the lock is released.
        synchronized (provider) {
            targetOld = provider.a;
            provider.a = null;
            provider.b = targetBObj;
        }
        targetOld.d(targetBObj);
    }

    /**
     * Backs case 13. While pendingSet.b is null, the provider itself is queued in pendingSet.a.
     * Once b exists, the value from get() is added to b directly instead.
     */
    private void addPendingResult() {
        b3.m_2 pendingSet = (b3.m_2) this.target;
        x3.b_2 targetBObj = (x3.b_2) this.argument;
        synchronized (pendingSet) {
            if (pendingSet.b == null) {
                pendingSet.a.add(targetBObj);
                return;
            }
            pendingSet.b.add(targetBObj.get());
        }
    }

    /**
     * Backs case 21. It replaces the activity's category list, fills the banner pager from the
     * recommended category, and then rebuilds every horizontal row in the container. The rows are
     * one continue-watching row built from saved progress, followed by one row per remaining
     * category, in list order.
     */
    private void refreshCategories() {
        PeliSeriesVertical peliSeriesVertical = (PeliSeriesVertical) this.target;
        ArrayList<MovieCategoryItem> nuevasCategorias = (ArrayList<MovieCategoryItem>) this.argument;
        ArrayList<MovieCategoryItem> categorias = peliSeriesVertical.items;
        // The activity's own list is cleared and refilled in place, so other code holding that
        // list sees the new categories.
        categorias.clear();
        categorias.addAll(nuevasCategorias);

        MovieCategoryItem rec = null;
        for (MovieCategoryItem cat : categorias) {
            // The match ignores case, so "Recomendados" also counts. Only the first match is used.
            if ("RECOMENDADOS".equalsIgnoreCase(cat.getName())) {
                rec = cat;
                break;
            }
        }

        if (rec != null) {
            ArrayList<MovieItem> items = new ArrayList<>(rec.getSamples());


            // The pager adapter below is handed the activity's pending list itself, not a copy,
            // and that list is cleared before being refilled.
            ArrayList<MovieItem> miniSamples = peliSeriesVertical.pending;
            miniSamples.clear();


            int maxItems = 10; // máximo 10 elementos
            // Keeps the last ten samples, not the first ten. With 25 samples, subList(15, 25) adds
            // the items at indexes 15 to 24; with 7 samples, all 7 are added.
            if (items.size() > maxItems) {
                miniSamples.addAll(items.subList(items.size() - maxItems, items.size()));
            } else {
                miniSamples.addAll(items);

            }


            CallbackAdapter callbackAdapter = new CallbackAdapter(peliSeriesVertical, 22);
            MultiTypeAdapter adapter = new MultiTypeAdapter(miniSamples, callbackAdapter, 0);
            ViewPager2 recyclerView = peliSeriesVertical.viewPager;
            recyclerView.setAdapter(adapter);

            // Two seconds after the adapter is set, a TaskRunner tagged 11 runs on the pager's
            // handler.
            recyclerView.postDelayed(new TaskRunner(peliSeriesVertical, 11), 2000);

        }

        // Limpiar contenedor antes de agregar nuevas filas
        LinearLayout contenedor = peliSeriesVertical.containerLayout;
        // Every existing row is removed first, so calling this again does not stack duplicate
        // rows.
        contenedor.removeAllViews();

        // ---- FILA DE "CONTINUAR VIENDO" ----
        ArrayList<MovieItem> continuarViendo = new ArrayList<>();
        // Each map entry holds a key and a JSON string. The JSON is decoded for position,
        // duration, url and the two icon fields.
        HashMap<String, String> progresos = WatchProgressUtils.getAllWatchProgress(peliSeriesVertical);

        if (!progresos.isEmpty()) {
            for (HashMap.Entry<String, String> entry : progresos.entrySet()) {
                // Gson decodes untyped JSON numbers as Double. That is why position and duration
                // go through String.valueOf and parseDouble before being cast to long.
                Map<String, Object> map = (Map<String, Object>) new Gson().fromJson(entry.getValue(), Map.class);

                // A missing position or duration becomes the text "null", and parseDouble then
                // throws NumberFormatException, which ends the whole refresh.
                long position = (long) Double.parseDouble(String.valueOf(map.get("position")));
                long duration = (long) Double.parseDouble(String.valueOf(map.get("duration")));

                // Entries beyond 95 percent are treated as finished and left out. With a duration
                // of 100000, a position of 96000 is skipped because it exceeds 95000, while 95000
                // itself stays. A duration of 0 with a position of 0 also stays.
                if (position > duration * 0.95) continue; // ya terminó

                MovieItem item = new MovieItem();
                // The display name comes from WatchProgressKeyResolver, which is given both the
                // stored key and the decoded map.
                item.setName((String) WatchProgressKeyResolver.resolveName(entry.getKey(), map));
                item.setUrl((String) map.get("url"));
                item.setIcono((String) map.get("icono"));
                item.setIconoHorizontal((String) map.get("iconoHorizontal"));

                // Informar tipo y posición
                item.setType("PELICULA");
                // The saved position is carried on the item, and every resumed item is typed
                // PELICULA whatever it really was.
                item.setResumePosition(position);

                continuarViendo.add(item);
            }
        }

        // Si hay elementos en "continuar viendo"
        if (!continuarViendo.isEmpty()) {
            // Inflar la fila
            View filaView = peliSeriesVertical.getLayoutInflater().inflate(R.layout.fila_categoria_horizontal, contenedor, false);

            // Título
            TextView titulo = filaView.findViewById(R.id.titulo_categoria);
            // The row is added only when at least one unfinished entry survived the filter.
            titulo.setText("CONTINUAR VIENDO");

            // Configurar RecyclerView horizontal
            RecyclerView recyclerView = filaView.findViewById(R.id.recycler_fila);
            LinearLayoutManager layoutManager = new LinearLayoutManager(peliSeriesVertical, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // Adaptador con callback
            MultiTypeAdapter adapter = new MultiTypeAdapter(
                    continuarViendo,
                    new RemoteConfigCallback(peliSeriesVertical, continuarViendo, 14),
                    1
            );
            // The callback gets the same continuarViendo list the adapter shows, so a click
            // position maps onto the matching item.
            recyclerView.setAdapter(adapter);

            // Agregar la fila al contenedor
            contenedor.addView(filaView);
        }

        // ---- RESTO DE CATEGORÍAS ----
        for (MovieCategoryItem category : categorias) {
            // The recommended category already fills the pager, so it gets no row of its own.
            if ("RECOMENDADOS".equalsIgnoreCase(category.getName())) continue;

            View filaView = peliSeriesVertical.getLayoutInflater().inflate(R.layout.fila_categoria_horizontal, contenedor, false);

            TextView titulo = filaView.findViewById(R.id.titulo_categoria);
            titulo.setText(category.getName());

            RecyclerView recyclerView = filaView.findViewById(R.id.recycler_fila);
            LinearLayoutManager layoutManager = new LinearLayoutManager(peliSeriesVertical, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // The samples are shuffled in a copy, leaving the category's own list in its original
            // order, and each refresh shows a new random order.
            ArrayList<MovieItem> sampleCopia = new ArrayList<>(category.getSamples());
            Collections.shuffle(sampleCopia);

            // The cap trims the list only when a category holds more than 200000 samples. Below
            // that, every sample is shown.
            int maxItemsPorFila = 200000;
            if (sampleCopia.size() > maxItemsPorFila) {
                sampleCopia.subList(maxItemsPorFila, sampleCopia.size()).clear();
            }

            // The click callback receives the shuffled copy, so positions in the row resolve
            // against the order actually on screen.
            SampleClickCallback clickListener = new SampleClickCallback(peliSeriesVertical, sampleCopia, category, 2);
            MultiTypeAdapter adapterSinROW = new MultiTypeAdapter(sampleCopia, clickListener, 1);
            recyclerView.setAdapter(adapterSinROW);

            // The "ver más" button carries the full category rather than the trimmed, shuffled
            // copy.
            filaView.findViewById(R.id.boton_ver_mas).setOnClickListener(new ClickDispatcher(peliSeriesVertical, category, 1));

            contenedor.addView(filaView);
        }
    }

    /**
     * Backs case 27. tokenListener.a decides which token this is: 1 handles the auth token, and
     * any other value handles the app-check token. The new value is stored on the connection
     * before the connection.a() check, so a connection that fails that check still keeps the
     * token.
     */
    private void onTokenChanged() {
        String token = ((C3.b_2) this.argument).a;
        i3.f_2 tokenListener = (i3.f_2) this.target;
        switch (tokenListener.a) {
            case 1: {
                i3.i_2 repository = tokenListener.b;
                repository.i.H("Auth token changed, triggering auth token refresh", null);
                g3.n_2 connection = repository.c;
                connection.x.H("Auth token refreshed.", null, new Object[0]);
                // A null token is stored too. That is what lets the later check that connection.p
                // is null succeed on the unauth path.
                connection.p = token;
                // Nothing is sent while connection.a() is false; only the stored field changes.
                if (connection.a()) {
                    if (token != null) {
                        connection.j(false);
                    } else {
                        z4.d_2.v(connection.a(), "Must be connected to send unauth.");
                        z4.d_2.v(connection.p == null, "Auth token must not be set.");
                        // A null token sends "unauth" with an empty map. A non-null token calls
                        // j(false) instead.
                        connection.m("unauth", false, Collections.emptyMap(), null);
                    }
                }
                break;
            }
            default: {
                i3.i_2 repository = tokenListener.b;
                repository.i.H("App check token changed, triggering app check token refresh", null);
                g3.n_2 connection = repository.c;
                connection.x.H("App check token refreshed.", null, new Object[0]);
                // Mirrors the auth case, but it writes connection.r and uses i(false) or the
                // "unappcheck" message.
                connection.r = token;
                if (connection.a()) {
                    if (token != null) {
                        connection.i(false);
                    } else {
                        z4.d_2.v(connection.a(), "Must be connected to send unauth.");
                        z4.d_2.v(connection.r == null, "App check token must not be set.");
                        connection.m("unappcheck", false, Collections.emptyMap(), null);
                    }
                }
                break;
            }
        }
    }

    /**
     * Runs the job picked by taskId. Several cases delegate to the private helpers above, and each
     * case returns without touching the others.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            // Handles one received RTSP message given as text lines. The first line is tested
            // against the status pattern K_2.b. A match is handled as a response and matched to a
            // pending request by CSeq; anything else is parsed as a server request and answered
            // with 405.
            case 0: {
                A.p_2 listener = (A.p_2) this.target;
                Q2.G_2 lines = (Q2.G_2) this.argument;
                r_2 client = (r_2) listener.n;
                client.getClass();
                Pattern pattern = K_2.a;
                if (K_2.b.matcher((CharSequence) lines.get(0)).matches()) {
                    // Línea de estado: respuesta a una petición enviada
                    Matcher statusMatcher = K_2.b.matcher((CharSequence) lines.get(0));
                    R1.a_2.h(statusMatcher.matches());
                    String statusText = statusMatcher.group(1);
                    statusText.getClass();
                    // Group 1 of the status pattern holds the status code as text, for example
                    // "200".
                    int statusCode = Integer.parseInt(statusText);
                    // The first empty line ends the headers. For the lines "status line", "CSeq:
                    // 3", "Session: 9", "", "body", headerEnd is 3, the headers are indexes 1 and
                    // 2, and the body starts at index 4.
                    int headerEnd = lines.indexOf("");
                    R1.a_2.h(headerEnd > 0);
                    List headerLines = lines.subList(1, headerEnd);
                    F3.c_2 headersBuilder = new F3.c_2(1);
                    headersBuilder.u(headerLines);
                    s_2 parsedHeaders = new s_2(headersBuilder);
                    String body = new J_2(K_2.h).d(lines.subList(headerEnd + 1, lines.size()));
                    q_2 response = new q_2(statusCode, parsedHeaders, body);
                    s_2 responseHeaders = (s_2) response.n;
                    String cSeqText = responseHeaders.c("CSeq");
                    R1.a_2.l(cSeqText);
                    int cSeq = Integer.parseInt(cSeqText);
                    // The CSeq header selects the request waiting in r_2.g(client). The entry is
                    // removed at once, so a second response with the same CSeq finds nothing and
                    // is ignored.
                    L_2 request = (L_2) r_2.g(client).get(cSeq);
                    if (request != null) {
                        r_2.g(client).remove(cSeq);
                        int status = response.m;
                        int method = request.b;
                        Exception error;
                        try {
                            if (status != 200) {
                                if (status == 461) {
                                    // The error text is the method name from K_2.h followed by the
                                    // status, for example "<method> 461".
                                    String message = K_2.h(method) + " " + status;
                                    String transport = request.c.c("Transport");
                                    R1.a_2.l(transport);
                                    // When method 10 sent a Transport header without "TCP", the
                                    // failure is a B_2; every other 461 becomes an A_2.
                                    r_2.f(client, method == 10 && !transport.contains("TCP") ? new B_2(message) : new A_2(message));
                                } else if (status == 301 || status == 302) {
                                    // The value -1 in client.y is preserved; any other value is
                                    // reset to 0 before following the redirect.
                                    if (client.y != -1) {
                                        client.y = 0;
                                    }
                                    String location = responseHeaders.c("Location");
                                    if (location == null) {
                                        client.l.G("Redirection without new location.", null);
                                        return;
                                    }
                                    // The new location replaces both client.s and client.u before
                                    // r_2.b(client).y is called with r_2.c(client) and client.v.
                                    Uri uri = Uri.parse(location);
                                    client.s = K_2.f(uri);
                                    client.u = K_2.d(uri);
                                    r_2.b(client).y(r_2.c(client), client.v);
                                } else {
                                    if (status != 401) {
                                        r_2.f(client, new A_2(K_2.h(method) + " " + status));
                                        return;
                                    }
                                    // A 401 is retried only when client.u is set and client.A is
                                    // still false. client.A becomes true after the first
                                    // challenge, so a second 401 fails.
                                    if (client.u == null || client.A) {
                                        r_2.f(client, new A_2(K_2.h(method) + " " + status));
                                        return;
                                    }
                                    responseHeaders.getClass();
                                    String authHeaderName = s_2.b("WWW-Authenticate");
                                    Q2.G_2 authHeaders = responseHeaders.a.c(authHeaderName);
                                    if (authHeaders.isEmpty()) {
                                        throw v0_2.b("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Each challenge header is parsed into client.x, and the loop
                                    // stops at the first whose a field is 2. With headers X and Y
                                    // where only Y has a == 2, x ends as Y; if none match, x is
                                    // the last one parsed.
                                    for (int index = 0; index < authHeaders.size(); index++) {
                                        client.x = K_2.e((String) authHeaders.get(index));
                                        if (client.x.a == 2) {
                                            break;
                                        }
                                    }
                                    r_2.b(client).x();
                                    client.A = true;
                                }
                            } else {
                                // On status 200, only methods 2, 4, 5, 6 and 10 hand results to
                                // the listener. The others listed are accepted silently, and an
                                // unknown method throws IllegalStateException, which the catches
                                // below do not handle.
                                switch (method) {
                                    case 1:
                                    case 3:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 11:
                                    case 12:
                                        break;
                                    case 2:
                                        listener.z(new A.p_2(responseHeaders, Q_2.a((String) response.o), 2));
                                        break;
                                    case 4:
                                        listener.A(new F3.c_2(K_2.b(responseHeaders.c("Public"))));
                                        break;
                                    case 5:
                                        listener.D();
                                        break;
                                    case 6:
                                        String rangeHeader = responseHeaders.c("Range");
                                        // Without a Range header, the fallback M_2.c is used.
                                        M_2 range = rangeHeader == null ? M_2.c : M_2.a(rangeHeader);
                                        W_2 rtpInfo = Q2.G_2.A();
                                        try {
                                            String rtpInfoHeader = responseHeaders.c("RTP-Info");
                                            if (rtpInfoHeader != null) {
                                                // A malformed RTP-Info header raises v0_2, which is
                                                // swallowed here, so the default from Q2.G_2.A() is
                                                // sent instead.
                                                rtpInfo = N_2.a(r_2.c(client), rtpInfoHeader);
                                            }
                                        } catch (v0_2 unused) {
                                        }
                                        listener.F(new A.p_2(range, rtpInfo));
                                        break;
                                    case 10:
                                        String sessionHeader = responseHeaders.c("Session");
                                        String transportHeader = responseHeaders.c("Transport");
                                        // Missing Session or Transport raises v0_2, and the catch
                                        // below turns that into an A_2 failure on the client.
                                        if (sessionHeader == null || transportHeader == null) {
                                            throw v0_2.b("Missing mandatory session or transport header", null);
                                        }
                                        J_2 session = K_2.c(sessionHeader);
                                        listener.I(new F3.c_2(session, 6));
                                        break;
                                    default:
                                        throw new IllegalStateException();
                                }
                            }
                            return;
                        } catch (v0_2 e) {
                            error = e;
                        } catch (IllegalArgumentException e) {
                            error = e;
                        }
                        r_2.f(client, new A_2(error));
                    }
                } else {
                    // Petición del servidor: se responde con 405
                    Matcher requestMatcher = K_2.a.matcher((CharSequence) lines.get(0));
                    R1.a_2.h(requestMatcher.matches());
                    String methodText = requestMatcher.group(1);
                    methodText.getClass();
                    // The method, URI and body are parsed only to validate the request; their
                    // results are discarded, and the reply is 405 whatever the method.
                    K_2.a(methodText);
                    String uriText = requestMatcher.group(2);
                    uriText.getClass();
                    Uri.parse(uriText);
                    int headerEnd = lines.indexOf("");
                    R1.a_2.h(headerEnd > 0);
                    List headerLines = lines.subList(1, headerEnd);
                    F3.c_2 headersBuilder = new F3.c_2(1);
                    headersBuilder.u(headerLines);
                    s_2 requestHeaders = headersBuilder.y();
                    new J_2(K_2.h).d(lines.subList(headerEnd + 1, lines.size()));
                    String cSeqText = requestHeaders.c("CSeq");
                    cSeqText.getClass();
                    int cSeq = Integer.parseInt(cSeqText);
                    q_2 sender = client.r;
                    r_2 senderClient = (r_2) sender.o;
                    // The 405 reply echoes the request's CSeq together with senderClient.n and
                    // senderClient.v, and has an empty body.
                    q_2 response = new q_2(405, new F3.c_2(senderClient.n, cSeq, senderClient.v).y(), "");
                    s_2 responseHeaders = (s_2) response.n;
                    R1.a_2.h(responseHeaders.c("CSeq") != null);
                    Q2.D_2 outputLines = new Q2.D_2();
                    int status = response.m;
                    String reason;
                    // Maps a status code to its reason phrase. A code not listed throws
                    // IllegalArgumentException, although this path builds only 405.
                    switch (status) {
                        case 200:
                            reason = "OK";
                            break;
                        case 301:
                            reason = "Move Permanently";
                            break;
                        case 302:
                            reason = "Move Temporarily";
                            break;
                        case 400:
                            reason = "Bad Request";
                            break;
                        case 401:
                            reason = "Unauthorized";
                            break;
                        case 404:
                            reason = "Not Found";
                            break;
                        case 405:
                            reason = "Method Not Allowed";
                            break;
                        case 454:
                            reason = "Session Not Found";
                            break;
                        case 455:
                            reason = "Method Not Valid In This State";
                            break;
                        case 456:
                            reason = "Header Field Not Valid";
                            break;
                        case 457:
                            reason = "Invalid Range";
                            break;
                        case 461:
                            reason = "Unsupported Transport";
                            break;
                        case 500:
                            reason = "Internal Server Error";
                            break;
                        case 505:
                            reason = "RTSP Version Not Supported";
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                    // The output is the status line, then one "name: value" line per header value,
                    // then an empty line, then the body. A header with two values produces two
                    // lines.
                    outputLines.c(R1.E_2.o("%s %s %s", "RTSP/1.0", Integer.valueOf(status), reason));
                    Q2.H headers = responseHeaders.a();
                    Iterator it = headers.d().q_4();
                    while (it.hasNext()) {
                        String headerName = (String) it.next();
                        Q2.G_2 values = headers.c(headerName);
                        for (int index = 0; index < values.size(); index++) {
                            outputLines.c(R1.E_2.o("%s: %s", headerName, values.get(index)));
                        }
                    }
                    outputLines.c("");
                    outputLines.c((String) response.o);
                    W_2 packet = outputLines.g();
                    senderClient.t.c(packet);
                    // The next outgoing CSeq never goes backwards. With m at 5 and a received CSeq
                    // of 7, m becomes 8; with m at 9, it stays 9.
                    sender.m = Math.max(sender.m, cSeq + 1);
                }
                return;
            }
            case 1:
                G_2 writer = (G_2) this.target;
                byte[] data = (byte[]) this.argument;
                writer.getClass();
                try {
                    // Any exception from the write is caught, and the task ends without rethrowing
                    // it.
                    writer.l.write(data);
                    return;
                } catch (Exception writeError) {
                    if (!writer.o.q) {
                        A.p_2 ignoredListener = writer.o.l;
                    }
                    return;
                }
            case 2:
                ((D.b_2) this.target).i((Typeface) this.argument);
                return;
            case 3:
                Q0.G_2 player = (Q0.G_2) this.target;
                Q0.J_2 update = (Q0.J_2) this.argument;
                // update.c is subtracted from the pending count in player.R. The update is applied
                // only when the count reaches zero. For example, with R at 3 and c at 1, R drops
                // to 2 and the task returns; a later update with c of 2 brings it to 0 and is
                // applied.
                int pendingOperations = player.R - update.c;
                player.R = pendingOperations;
                // The flags d and f carry their values into S, T and U, so an earlier update that
                // is still waiting can set them for the final one.
                if (update.d) {
                    player.S = update.e;
                    player.T = true;
                }
                if (update.f) {
                    player.U = update.g;
                }
                if (pendingOperations == 0) {
                    R0_2 timeline = update.b.a;
                    // When the current timeline's p() is false but the new one's is true, t0 is
                    // reset to -1 and u0 to 0.
                    if (!player.s0.a.p() && timeline.p()) {
                        player.t0 = -1;
                        player.u0 = 0L;
                    }
                    if (!timeline.p()) {
                        List childTimelines = Arrays.asList(((I0) timeline).s);
                        // The count of child timelines must equal player.z.size(), because each
                        // child is assigned to the entry at the same index.
                        R1.a_2.n(childTimelines.size() == player.z.size());
                        for (int index = 0; index < childTimelines.size(); index++) {
                            ((Q0.F_2) player.z.get(index)).b = (R0_2) childTimelines.get(index);
                        }
                    }
                    boolean positionChanged = false;
                    long newPosition;
                    long reportedPosition = C.TIME_UNSET;
                    if (player.T) {
                        // A change counts when the period id differs from s0.b or the position d
                        // differs from s0.r.
                        if (!update.b.b.equals(player.s0.b) || update.b.d != player.s0.r) {
                            positionChanged = true;
                        }
                        if (positionChanged) {
                            if (timeline.p() || update.b.b.a()) {
                                newPosition = update.b.d;
                            } else {
                                Object periodUid = update.b.b.a;
                                P0_2 period = player.y;
                                timeline.g(periodUid, period);
                                // The reported position adds the period's p offset to d. With p at
                                // 2000 and d at 500, the result is 2500. When nothing changed, it
                                // stays C.TIME_UNSET.
                                newPosition = period.p + update.b.d;
                            }
                            reportedPosition = newPosition;
                        }
                    }
                    // T is cleared before s0 is called, so the next batch starts without a
                    // leftover position flag.
                    player.T = false;
                    player.s0(update.b, 1, player.U, positionChanged, player.S, reportedPosition, -1, false);
                    return;
                }
                return;
            case 4:
                Q0.M_2 playerInternal = (Q0.M_2) this.target;
                PlayerMessage playerMessage = (PlayerMessage) this.argument;
                playerInternal.getClass();
                try {
                    // The empty block only waits for the message's monitor to be free before
                    // delivery.
                    synchronized (playerMessage) {
                    }
                    try {
                        playerMessage.getTarget().handleMessage(playerMessage.getType(), playerMessage.getPayload());
                    } finally {
                        // This runs even if delivery throws, so the message is always marked as
                        // processed.
                        playerMessage.markAsProcessed(true);
                    }
                    return;
                } catch (ExoPlaybackException deliveryError) {
                    // A playback exception from the handler is logged and rethrown unchecked, so
                    // it still leaves run().
                    R1.a_2.v("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", deliveryError);
                    throw new RuntimeException(deliveryError);
                }
            case 5:
                // The value f() returns is passed straight to the argument's a method.
                int state = ((R1.u_2) this.target).f();
                ((Q1.s_2) this.argument).a(state);
                return;
            case 6:
                releaseSinkError();
                return;
            case 7:
                releaseAudioTrack();
                return;
            case 8:
                S0.t_2 sink = (S0.t_2) this.target;
                sink.getClass();
                int unusedValue = R1.E_2.a;
                Q0.G_2 playerImpl = sink.c.l;
                // The new video size is stored on the player before event 25 is sent through
                // playerImpl.w.e.
                S1.x_2 videoSize = playerImpl.q0 = (S1.x_2) this.argument;
                Q0.C sizeEvent = new Q0.C(videoSize);
                playerImpl.w.e(25, sizeEvent);
                return;
            case 9:
                dispatchAudioEvent();
                return;
            case 10:
                T1.k_2 surfaceOwner = (T1.k_2) this.target;
                SurfaceTexture surfaceTexture = surfaceOwner.r;
                Surface surface = surfaceOwner.s;
                SurfaceTexture newSurfaceTexture = (SurfaceTexture) this.argument;
                // A new Surface is built from the incoming texture, and both are installed before
                // any listener is told.
                Surface newSurface = new Surface(newSurfaceTexture);
                surfaceOwner.r = newSurfaceTexture;
                surfaceOwner.s = newSurface;
                Iterator listeners = surfaceOwner.l.iterator();
                // Each listener's player receives the new surface through k0.
                while (listeners.hasNext()) {
                    ((Q0.D_2) listeners.next()).l.k0(newSurface);
                }
                // The old texture and surface are released only after every listener has been
                // handed the new surface.
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            case 11:
                V0.g sessionRequest = (V0.g) this.target;
                V0.h_2 sessionOwner = sessionRequest.o;
                // The session is created only when sessionOwner.z is not 0 and the request's n
                // flag is false; otherwise the task does nothing. A null looper makes getClass()
                // throw.
                if (sessionOwner.z != 0 && !sessionRequest.n) {
                    Looper looper = sessionOwner.D;
                    looper.getClass();
                    Format format = (Format) this.argument;
                    sessionRequest.m = sessionOwner.c(looper, sessionRequest.l, format, false);
                    sessionOwner.x.add(sessionRequest);
                    return;
                }
                return;
            case 12:
                provideOnce();
                return;
            case 13:
                addPendingResult();
                return;
            case 14:
                c3.a_2 threadConfig = (c3.a_2) this.target;
                Runnable delegate = (Runnable) this.argument;
                // The priority and the StrictMode policy apply to the thread running this task, so
                // the delegate runs with them on that same thread.
                android.os.Process.setThreadPriority(threadConfig.c);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                delegate.run();
                return;
            case 15:
                Callable task = (Callable) this.target;
                S1.r_2 completer = (S1.r_2) this.argument;
                try {
                    Object result = task.call();
                    c3.i_2 future = (c3.i_2) completer.m;
                    future.getClass();
                    // A null result is replaced by q.h_2.r before being stored in the future.
                    if (result == null) {
                        result = q.h_2.r;
                    }
                    if (q.h_2.q_3.f(future, null, result)) {
                        q.h_2.e(future);
                        return;
                    }
                    return;
                } catch (Exception taskError) {
                    // Any exception from call() is passed to completer.z instead of being thrown.
                    completer.z(taskError);
                    return;
                }
            case 16:
                // Cases 16 to 20 pass the argument, either a parsed list or a response string, to
                // a static helper on the target activity.
                AdultosActivity.deliverChannels((AdultosActivity) this.target, (ArrayList) this.argument);
                return;
            case 17:
                EpisodeItemVertical.callApplyCategoryList((EpisodeItemVertical) this.target, (ArrayList) this.argument);
                return;
            case 18:
                PeliSeries.onCategoriesParsed((PeliSeries) this.target, (ArrayList) this.argument);
                return;
            case 19:
                ArrayList netflixCategories = (ArrayList) this.argument;
                PeliSeriesNetflixActivity.applyCategories((PeliSeriesNetflixActivity) this.target, netflixCategories);
                return;
            case 20:
                PeliSeriesNetflixActivity.handleResponse((PeliSeriesNetflixActivity) this.target, (String) this.argument);
                return;
            case 21:
                refreshCategories();
                return;
            case 22:
                PeliSeriesVertical verticalActivity = (PeliSeriesVertical) this.target;
                verticalActivity.getClass();
                // Shows the argument as a long toast on the vertical activity.
                Toast.makeText(verticalActivity, (String) this.argument, Toast.LENGTH_LONG).show();
                return;
            case 23:
                Player2 player2 = (Player2) this.target;
                player2.getClass();
                Toast.makeText(player2, (String) this.argument, Toast.LENGTH_LONG).show();
                // After the long toast, the player activity is finished.
                player2.finish();
                return;
            case 24:
                PlayerWebViewClient playerWebViewClient = (PlayerWebViewClient) this.target;
                Player2 ownerPlayer = (Player2) playerWebViewClient.owner;
                String currentUrl = ownerPlayer.currentUrl;
                String newUrl = (String) this.argument;
                // Playback restarts only for a different URL. A null current URL counts as
                // different, while a repeat of the same URL is ignored.
                if (currentUrl == null || !currentUrl.equals(newUrl)) {
                    ownerPlayer.currentUrl = newUrl;
                    Player2.startPlayback(ownerPlayer, newUrl);
                    return;
                }
                return;
            case 25:
                PlayerEventListener playerEventListener = (PlayerEventListener) this.target;
                playerEventListener.getClass();
                String errorMessage = "Error del reproductor: " + ((com.google.android.exoplayer2.PlaybackException) this.argument).getMessage();
                Player2 errorPlayer = (Player2) playerEventListener.host;
                errorPlayer.getClass();
                Log.e("Player2", "Error: " + errorMessage);
                // The toast and finish run through a case-23 task on the UI thread, because
                // runOnUiThread queues it for the activity's main thread.
                errorPlayer.runOnUiThread(new TaskDispatcher(errorPlayer, errorMessage, 23));
                return;
            case 26:
                Series seriesActivity = (Series) this.target;
                seriesActivity.getClass();
                ArrayList<SeriesCategory> loadedCategories = ((SeriesRoot) this.argument).getCategorias();
                // Clears the container and refills the category list in place, then rebuilds the
                // name index from scratch.
                seriesActivity.categoriesContainer.removeAllViews();
                ArrayList<SeriesCategory> categoryList = seriesActivity.categories;
                categoryList.clear();
                categoryList.addAll(loadedCategories);
                HashMap<String, SeriesItem> map = seriesActivity.seriesByName;
                map.clear();
                for (SeriesCategory seriesCategory : categoryList) {
                    if (seriesCategory.getSeries() != null) {
                        for (SeriesItem seriesItem : seriesCategory.getSeries()) {
                            // Series are keyed by name, so a later series with a name already seen
                            // replaces the earlier one.
                            map.put(seriesItem.getNombre(), seriesItem);
                        }
                    }
                }
                if (!categoryList.isEmpty()) {
                    SeriesCategory firstCategory = categoryList.get(0);
                    if (firstCategory.getSeries() != null && !firstCategory.getSeries().isEmpty()) {
                        // The info panel shows the first series of the first category, when that
                        // category has any.
                        seriesActivity.bindSeriesInfo(firstCategory.getSeries().get(0));
                    }
                }
                if (!categoryList.isEmpty()) {
                    // Only the first category's row is built here; afterwards a SeriesUiRunnable
                    // tagged 0 is posted to the container.
                    View firstRow = seriesActivity.createCategoryRow(categoryList.get(0));
                    seriesActivity.categoriesContainer.addView(firstRow);
                    RecyclerView firstRowRecycler = firstRow.findViewById(R.id.rvSeries);
                    // A category without series gets a plain view with no list to focus.
                    if (firstRowRecycler != null) {
                        firstRowRecycler.post(new ViewRunnable(firstRowRecycler, 2));
                    }
                }
                seriesActivity.categoriesContainer.post(new SeriesUiRunnable(seriesActivity, 0));
                return;
            case 27:
                onTokenChanged();
                return;
            case 28:
                f.r_2 serialExecutor = (f.r_2) this.target;
                Runnable command = (Runnable) this.argument;
                serialExecutor.getClass();
                try {
                    command.run();
                    return;
                } finally {
                    // The finally block lets serialExecutor.b() run even when the command throws.
                    serialExecutor.b();
                }
            default:
                ((ProfileInstallerInitializer) this.target).getClass();
                // API level 28 and later use f0.f_2.a to get the main handler; older levels
                // construct a plain Handler on the main looper.
                Handler mainHandler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? f0.f_2.a(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the extra delay is 0 to 999 ms and the total delay
                // falls between 5000 and 5999 ms.
                int extraDelay = new Random().nextInt(Math.max(1000, 1));
                mainHandler.postDelayed(new f.o_2((Context) this.argument, 1), extraDelay + 5000);
                return;
        }
    }

    /**
     * Stores the three values without checking their types; a mismatch shows up as
     * ClassCastException only when run() executes.
     */
    public TaskDispatcher(Object target, Object argument, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

}
