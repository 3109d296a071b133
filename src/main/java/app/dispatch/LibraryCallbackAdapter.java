/*
 * Adapts one object to many library callback interfaces, so that each interface method works on a
 * single stored target whose type depends on the role the instance was built for. Constructors
 * pair a kind number with a target, and the methods cast that target to what they need. The roles
 * include combining arrays of loaders, diffing indexed child nodes, CoordinatorLayout insets,
 * swipe-to-dismiss, streaming to a file with a pooled buffer, session start and logging, and
 * factory objects chosen by kind. The static field helper reads and writes private fields of
 * AndroidX and Material classes by reflection.
 */
package app.dispatch;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.internal.measurement.zznv;
import com.google.android.gms.internal.measurement.zzoz;
import com.google.android.gms.internal.measurement.zzr;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Route;

import l.W0_2;
import l.Z_2;
import l.a1_2;
import l.h1_2;
import l.o_2;

/**
 * One callback for many library roles: kind picks the role and target is the object it acts on.
 * Each method casts target to the type it expects, so it must only be called on an instance built
 * with a matching target.
 */
public class LibraryCallbackAdapter implements k.k_2, Z_2, zzr, l2.h1_2, o3.b_2, N.r_2, t1.X_2, P0.a_2, v2.a_2, w1.h_2, M.t_2, y0.r_2,
        Encoder, t1.W_2 {

    /**
     * Fixed at construction; it chooses the branch in L and p and decides which target the int
     * constructor builds.
     */
    public final int kind;
    /**
     * Its runtime type depends on the role, for example a loader array, a q3.l_2 index, a
     * CoordinatorLayout, an ArrayPool or a LinkedHashSet of routes.
     */
    public final Object target;

    /**
     * The caller must pair kind and target so that every method later called casts the target
     * correctly, or a ClassCastException follows.
     */
    public LibraryCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Reads, or with a value writes, a field that the served library does not make public. */
    public static Object field(Object owner, Class<?> type, String name, Object... value) {
        // getDeclaredField only sees fields declared on exactly type and not on its superclasses,
        // so type must be the declaring class; when a value is passed it is set and then read
        // back, so the new value is returned.
        try {
            java.lang.reflect.Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            if (value.length > 0) {
                f.set(owner, value[0]);
            }
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            // Checked reflective failures, such as a missing field name, become an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean A(k.m_2 menu, MenuItem item) {
        // Target must be an ActionMenuView; when its private click listener is set, it must be a
        // W0_2 whose l field is the owning Toolbar.
        o_2 listener = (o_2) field(target, ActionMenuView.class, "mOnMenuItemClickListener");
        boolean handled = false;
        if (listener != null) {
            Toolbar toolbar = ((W0_2) listener).l;
            boolean consumed;
            // Reports the item as handled when the click listener consumes it (the served Toolbar
            // has no menu host to ask first). It returns false when there is no listener.
            if (false) {
                consumed = true;
            } else {
                a1_2 clickListener = (a1_2) field(toolbar, Toolbar.class, "mOnMenuItemClickListener");
                // The item goes on with feature id 0 to the object reached through
                // clickListener.l.b.l; a Toolbar with no listener counts as not consumed.
                consumed = clickListener != null ? ((f.J_2) clickListener).l.b.l.onMenuItemSelected(0, item) : false;
            }
            if (consumed) {
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void B(t1.X_2 newState) {
        y1.s_2 wrapper = (y1.s_2) newState;
        // Target is a y1.l_2; the argument is not used to choose anything, so the period's B field
        // is always handed the period itself.
        y1.l_2 period = (y1.l_2) this.target;
        period.B.B(period);
    }

    @Override
    public q3.m_2 C(q3.m_2 indexedNode, q3.c_2 key, q3.s_2 newChild, i3.e_2 affectedPath, o3.a_2 source,
            com.bumptech.glide.f_2 accumulator) {
        // Target is the index; the assertion requires the node to have been built with this same
        // index instance.
        q3.l_2 index = (q3.l_2) this.target;
        l3.m_2.b("The index must match the filter", indexedNode.n == index);
        q3.s_2 snap = indexedNode.l;
        q3.s_2 oldChild = snap.h(key);
        // When the old and new child match at affectedPath and are equally empty, no event is
        // reported and the same node instance comes back.
        if (oldChild.k(affectedPath).equals(newChild.k(affectedPath)) && oldChild.isEmpty() == newChild.isEmpty()) {
            return indexedNode;
        }
        // Report the kind of change (1 removed, 2 added, 4 changed) to the accumulator.
        if (accumulator != null) {
            if (newChild.isEmpty()) {
                // A removal event is only emitted when the old snapshot really holds the key;
                // otherwise the snapshot must be a leaf.
                if (snap.r(key)) {
                    q3.m_2 oldChildNode = q3.m_2.d(oldChild);
                    accumulator.a(new n3.c_2(1, oldChildNode, key, null));
                } else {
                    l3.m_2.b("A child remove without an old child only makes sense on a leaf node", snap.n());
                }
            } else if (oldChild.isEmpty()) {
                // Example: an empty old child and a non-empty new child report type 2, carrying
                // only the new node.
                q3.m_2 newChildNode = q3.m_2.d(newChild);
                accumulator.a(new n3.c_2(2, newChildNode, key, null));
            } else {
                q3.m_2 newChildNode = q3.m_2.d(newChild);
                q3.m_2 oldChildNode = q3.m_2.d(oldChild);
                accumulator.a(new n3.c_2(4, newChildNode, key, oldChildNode));
            }
        }
        // Removing a child from a leaf leaves nothing to drop, so the node is returned as it is.
        if (snap.n() && newChild.isEmpty()) {
            return indexedNode;
        }
        return indexedNode.e(key, newChild);
    }

    @Override
    public long D() {
        return 0L;
    }

    @Override
    public long E() {
        // Takes the minimum over loaders, skipping MIN_VALUE; reports 500, MIN_VALUE and 300 give
        // 300, while an empty array or all MIN_VALUE gives MIN_VALUE.
        long result = Long.MAX_VALUE;

        for (t1.X_2 loader : (t1.X_2[]) this.target) {
            long position = loader.E();
            if (position != Long.MIN_VALUE) {
                result = Math.min(result, position);
            }
        }

        return result == Long.MAX_VALUE ? Long.MIN_VALUE : result;
    }

    @Override
    public void G(int state) {
    }

    @Override
    public long H(long v) {
        return 1L;
    }

    @Override
    public long I(long v, long v1) {
        return 1L;
    }

    @Override
    public y0.q_2 L(y0.w_2 requestManager) {
        // Kind 22 wraps an y0.y_2 target. Every other kind treats target as a LibraryCallbackAdapter.
        switch (kind) {
            case 22:
                return new y0.c_2((y0.y_2) target, 1);
            default:
                return new z0.a_2((LibraryCallbackAdapter) target);
        }
    }

    @Override
    public void M(int i, float value) {
    }

    @Override
    public M.s0_2 N(View view, M.s0_2 insets) {
        CoordinatorLayout layout = (CoordinatorLayout) this.target;
        // Work is done only when the insets differ from those already held; otherwise the same
        // insets are returned without a relayout.
        if (!Objects.equals(layout.getLastWindowInsets(), insets)) {
            // The private field is written by reflection because CoordinatorLayout does not expose
            // a setter for it.
            field(layout, CoordinatorLayout.class, "mLastInsets", insets);
            boolean hasInset = insets.d() > 0;
            field(layout, CoordinatorLayout.class, "mDrawStatusBarBackground", hasInset);
            // The layout skips onDraw only when there is neither an inset to paint behind nor a
            // background.
            layout.setWillNotDraw(!hasInset && layout.getBackground() == null);
            M.q0_2 impl = insets.a;
            if (!impl.m()) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = layout.getChildAt(i);
                    WeakHashMap viewCompatMap = M.Q_2.a;
                    if (child.getFitsSystemWindows() && ((y.d_2) child.getLayoutParams()).a != null && impl.m()) {
                        break;
                    }
                }
            }
            // Children must be laid out again against the new insets.
            layout.requestLayout();
        }
        return insets;
    }

    @Override
    public boolean O(long positionUs) {
        boolean advanced = false;
        boolean renderersAdvanced;

        // Repeats while any loader advanced, because one loader's progress can change the earliest
        // position the next round sees.
        do {
            long earliest = m();
            if (earliest == Long.MIN_VALUE) {
                // m() gives MIN_VALUE when no loader has anything pending, which ends the loop.
                return advanced;
            }
            renderersAdvanced = false;
            for (t1.X_2 loader : (t1.X_2[]) this.target) {
                long next = loader.m();
                // Example: earliest 100 and positionUs 150 with loaders at 100, 140 and 200
                // advance the first two only.
                if (next == earliest
                        || (next != Long.MIN_VALUE
                        && next <= positionUs)) {
                    renderersAdvanced |= loader.O(positionUs);
                }
            }
            advanced |= renderersAdvanced;
        } while (renderersAdvanced);

        return advanced;
    }

    @Override
    public void P(k.m_2 menu) {
        // Target must be an ActionMenuView; the menu goes to its private builder callback, and
        // nothing happens when that is unset.
        k.k_2 callback = (k.k_2) field(target, ActionMenuView.class, "mMenuBuilderCallback");
        if (callback != null) {
            callback.P(menu);
        }
    }

    @Override
    public void Q(long positionUs) {
        // Forwards the position to each loader in array order.
        for (t1.X_2 loader : (t1.X_2[]) this.target) {
            loader.Q(positionUs);
        }
    }

    public synchronized void R(Route route) {
        // The set is only touched under this adapter's monitor, so concurrent R calls don't
        // interleave; removing a route that is absent leaves the set unchanged.
        g4.d_2.e(route, "route");
        ((LinkedHashSet) target).remove(route);
    }

    public void S() {
        y1.l_2 period = (y1.l_2) this.target;
        // C counts outstanding wrappers, and each call stands for one of them; the rest runs only
        // on the call that brings it to zero or below.
        if (--period.C > 0) {
            return;
        }
        // A first pass sums group counts so that the array can be sized exactly before filling.
        int totalGroups = 0;
        for (y1.s_2 wrapper : period.E) {
            wrapper.b();
            totalGroups += wrapper.T.l;
        }

        // Collect the groups of every wrapper into one array.
        t1.e0_2[] groups = new t1.e0_2[totalGroups];
        // Example: wrappers with 2 and 3 groups fill five slots, wrapper by wrapper in the order
        // of E.
        int groupIndex = 0;
        for (y1.s_2 wrapper : period.E) {
            wrapper.b();
            int groupCount = wrapper.T.l;
            for (int i = 0; i < groupCount; i++) {
                wrapper.b();
                groups[groupIndex] = wrapper.T.a(i);
                groupIndex++;
            }
        }

        // D must be set before B.u is called, because u gets the period with its finished groups.
        period.D = new t1.f0_2(groups);
        period.B.u(period);
    }

    public void T() {
        l2.X0_2 tracker = (l2.X0_2) this.target;
        tracker.x();
        l2.d0_2 host = (l2.d0_2) tracker.l;
        l2.S_2 state = host.s;
        l2.d0_2.i(state);
        // getClass here only throws NullPointerException when y is null and has no other effect.
        host.y.getClass();
        // Sets v when E accepts the current time and then starts a session only when the process
        // is at IMPORTANCE_FOREGROUND (100), with includeFlag false.
        if (state.E(System.currentTimeMillis())) {
            state = host.s;
            l2.d0_2.i(state);
            state.v.a(true);
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            if (info.importance == 100) {
                l2.K_2 logger = host.t;
                l2.d0_2.k(logger);
                logger.y.b("Detected application was in foreground");
                host.y.getClass();
                V(System.currentTimeMillis(), false);
            }
        }
    }

    public void U(long time, boolean includeFlag) {
        l2.X0_2 tracker = (l2.X0_2) this.target;
        tracker.x();
        tracker.B();
        l2.d0_2 host = (l2.d0_2) tracker.l;
        l2.S_2 state = host.s;
        l2.d0_2.i(state);
        // When E accepts the time, v is set; host.o().D() also runs when flag p0 is enabled.
        if (state.E(time)) {
            state = host.s;
            l2.d0_2.i(state);
            state.v.a(true);
            zzoz.zzc();
            if (host.r.G(null, l2.A_2.p0)) {
                host.o().D();
            }
        }

        state = host.s;
        l2.d0_2.i(state);
        // The time is stored in y on every call, whatever E returned.
        state.y.g(time);
        state = host.s;
        l2.d0_2.i(state);
        // V runs only while v is set, possibly by the branch above, and V clears it, so a pending
        // flag starts at most one session.
        if (state.v.b()) {
            V(time, includeFlag);
        }
    }

    public void V(long time, boolean includeFlag) {
        l2.X0_2 tracker = (l2.X0_2) this.target;
        tracker.x();
        l2.d0_2 host = (l2.d0_2) tracker.l;
        // When host.g() is false, nothing is stored or logged and v stays set.
        if (!host.g()) {
            return;
        }
        l2.S_2 state = host.s;
        l2.d0_2.i(state);
        state.y.g(time);
        host.y.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        l2.K_2 logger = host.t;
        l2.d0_2.k(logger);
        Long realtime = elapsedRealtime;
        logger.y.c(realtime, "Session started, time");

        // The session id is the time in whole seconds: 12_345_678 gives 12_345.
        long sessionId = time / 1000L;
        Long sessionIdValue = sessionId;
        l2.A0_2 events = host.A;
        l2.d0_2.j(events);
        // The id is also stored under "_sid" with origin "auto" before the "_s" event is sent.
        events.O(time, sessionIdValue, "auto", "_sid");
        state = host.s;
        l2.d0_2.i(state);
        state.v.a(false);

        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        // "_aib" is added only when flag Z is on and the caller passed true.
        if (host.r.G(null, l2.A_2.Z) && includeFlag) {
            bundle.putLong("_aib", 1L);
        }
        events = host.A;
        l2.d0_2.j(events);
        events.F("auto", "_s", bundle, time);

        zznv.zzc();
        if (host.r.G(null, l2.A_2.c0)) {
            state = host.s;
            l2.d0_2.i(state);
            // A second event "_ssr" is sent with the stored string only when flag c0 is on and the
            // string is not null or empty.
            String storedValue = state.D.h();
            if (!TextUtils.isEmpty(storedValue)) {
                Bundle extraBundle = new Bundle();
                extraBundle.putString("_ffr", storedValue);
                events = host.A;
                l2.d0_2.j(events);
                events.F("auto", "_ssr", extraBundle, time);
            }
        }
    }

    public l2.K_2 W() {
        // Target must be a Service; the logger is taken from the l2.d0_2 that r returns for it,
        // passing null for the other two arguments.
        l2.K_2 logger = l2.d0_2.r((Service) target, null, null).t;
        l2.d0_2.k(logger);
        return logger;
    }

    @Override
    public long a(long v, long v1) {
        return 0L;
    }

    @Override
    public void b(String origin, Bundle bundle) {
        // TextUtils.isEmpty treats null as empty, so only a null or empty origin is logged;
        // anything else throws.
        boolean empty = TextUtils.isEmpty(origin);
        l2.A0_2 events = (l2.A0_2) this.target;
        if (!empty) {
            events.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }

        ((l2.d0_2) events.l).y.getClass();
        // Logged under "_err" with origin "auto", both flags true and the current wall-clock time.
        events.D("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public long d(long v) {
        return 0L;
    }

    @Override
    public boolean e() {
        // True as soon as any loader returns true; an empty array gives false.
        for (t1.X_2 loader : (t1.X_2[]) this.target) {
            if (loader.e()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean f(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        if (behavior.canSwipeDismissView(view)) {
            WeakHashMap viewCompatMap = M.Q_2.a;
            // Layout direction 1 is right-to-left.
            boolean isRtl = view.getLayoutDirection() == 1;
            int direction = (Integer) field(behavior, SwipeDismissBehavior.class, "swipeDirection");
            // Slide the view out to the side given by the swipe direction and layout direction.
            M.Q_2.j(direction == 0 && isRtl || direction == 1 && !isRtl ? -view.getWidth() : view.getWidth(), view);
            // The view is also made fully transparent, and the listener, if any, is told it was
            // dismissed.
            view.setAlpha(0.0F);
            if (behavior.getListener() != null) {
                behavior.getListener().onDismiss(view);
            }
            return true;
        }
        return false;
    }

    /**
     * @param data The stream whose contents are written to the file.
     * @param file The file to write the data to.
     * @param options The options to apply when encoding.
     * @return true if the data was written, false if writing failed with an IOException.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        InputStream stream = (InputStream) data;
        ArrayPool arrayPool = (ArrayPool) this.target;
        // The pooled buffer must be returned in the finally block whatever happens, or the pool
        // loses it.
        byte[] buffer = arrayPool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class);

        boolean success = false;

        OutputStream os = null;

        try {
            try {
                // A file that can't be opened throws FileNotFoundException, an IOException, so it
                // also yields false.
                os = new FileOutputStream(file);
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
                // Closing inside the try counts an error on close as a failure; the second close
                // in finally does nothing on an already closed FileOutputStream.
                os.close();
                success = true;
            } catch (IOException e) {
                // The failure is only logged when DEBUG (3) logging is enabled for the tag; the
                // input stream is left open for the caller.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                    // Do nothing.
                }
            }
            arrayPool.put(buffer);
        }

        return success;
    }

    @Override
    public long h(long v, long v1) {
        return v1;
    }

    @Override
    public q3.m_2 i(q3.m_2 oldSnap, q3.m_2 newSnap, com.bumptech.glide.f_2 accumulator) {
        q3.l_2 index = (q3.l_2) this.target;
        // Target is the index; the new node must have been built with this same index instance.
        l3.m_2.b("Can't use IndexedNode that doesn't have filter's index", newSnap.n == index);
        // A null accumulator skips all diffing, and newSnap comes back untouched either way.
        if (accumulator != null) {
            // Children that are gone in the new node.
            Iterator oldChildIterator = oldSnap.l.iterator();

            while (oldChildIterator.hasNext()) {
                q3.q_2 entry = (q3.q_2) oldChildIterator.next();
                // Each old child whose key is missing from the new node is reported as removed
                // (type 1).
                if (!newSnap.l.r(entry.a)) {
                    q3.m_2 removedNode = q3.m_2.d(entry.b);
                    accumulator.a(new n3.c_2(1, removedNode, entry.a, null));
                }
            }

            // Children that were added or changed in the new node.
            q3.s_2 newChildren = newSnap.l;
            // n() on the new children skips the pass that reports added and changed children.
            if (!newChildren.n()) {
                for (q3.q_2 entry : (Iterable<q3.q_2>) newChildren) {
                    q3.c_2 key = entry.a;
                    q3.s_2 oldChildren = oldSnap.l;
                    boolean existed = oldChildren.r(key);
                    q3.s_2 newChild = entry.b;
                    if (existed) {
                        q3.s_2 oldChild = oldChildren.h(key);
                        // A present key is reported as changed (type 4) only when the children
                        // differ, carrying both nodes; equal children report nothing.
                        if (!oldChild.equals(newChild)) {
                            q3.m_2 newDataSnap = q3.m_2.d(newChild);
                            q3.m_2 oldDataSnap = q3.m_2.d(oldChild);
                            accumulator.a(new n3.c_2(4, newDataSnap, key, oldDataSnap));
                        }
                        continue;
                    }
                    // Example: old {a, b} and new {b', c} report a removed, b changed if b'
                    // differs, and c added.
                    q3.m_2 newDataSnap = q3.m_2.d(newChild);
                    accumulator.a(new n3.c_2(2, newDataSnap, key, null));
                }
            }

            return newSnap;
        } else {
            return newSnap;
        }
    }

    @Override
    public void j(int priority) {
    }

    @Override
    public LibraryCallbackAdapter k() {
        return this;
    }

    @Override
    public long l(long v, long v1) {
        return 0L;
    }

    @Override
    public long m() {
        // Same minimum rule as E, applied to each loader's m().
        long result = Long.MAX_VALUE;

        for (t1.X_2 loader : (t1.X_2[]) this.target) {
            long next = loader.m();
            if (next != Long.MIN_VALUE) {
                result = Math.min(result, next);
            }
        }

        return result == Long.MAX_VALUE ? Long.MIN_VALUE : result;
    }

    @Override
    public Object p() {
        switch (kind) {
            // Kind 13 builds u0.j_2 from the holder's n and o fields.
            case 13: {
                A1.q_2 holder = (A1.q_2) this.target;
                Y1.i_2 provider = (Y1.i_2) holder.n;
                B0.w_2 config = (B0.w_2) holder.o;
                return new u0.j_2(provider, config);
            }
            default: {
                Object staticValue = u0.p_2.H;
                h1_2 holder = (h1_2) this.target;
                x0.d_2 first = (x0.d_2) holder.a;
                u0.m_2 fifth = (u0.m_2) holder.e;
                u0.m_2 sixth = (u0.m_2) holder.f;
                x0.d_2 second = (x0.d_2) holder.b;
                x0.d_2 third = (x0.d_2) holder.c;
                x0.d_2 fourth = (x0.d_2) holder.d;
                B0.w_2 config = (B0.w_2) holder.g;
                // The h1_2 fields go in the order a, b, c, d, e, f, g.
                return new u0.p_2(first, second, third, fourth, fifth, sixth, config);
            }
        }
    }

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public q3.l_2 r() {
        // The target must be the q3.l_2 index.
        return (q3.l_2) target;
    }

    @Override
    public long s(long v, long v1) {
        return Long.MIN_VALUE + 1;
    }

    @Override
    public x1.j_2 t(long v) {
        // The argument is ignored; the target is returned for every v.
        return (x1.j_2) target;
    }

    @Override
    public boolean w() {
        return true;
    }

    @Override
    public q3.m_2 x(q3.m_2 startingPost, q3.s_2 path) {
        // An empty node comes back unchanged; otherwise a new node holds f(path) and keeps the
        // index n and m of the old one.
        if (startingPost.l.isEmpty()) {
            return startingPost;
        }
        q3.s_2 nodeWithNewChild = startingPost.l.f(path);
        return new q3.m_2(nodeWithNewChild, startingPost.n, startingPost.m);
    }

    @Override
    public void zza(int event, String message, List values, boolean isSystemEvent, boolean isServiceEvent) {
        Q0.d_2 owner = (l2.Y_2) this.target;
        l2.K_2 logger;
        l2.I_2 channel;
        // event counts from 1: 1 selects x, 2 selects r, s or q, 4 selects y, 5 selects u, v or t,
        // and 3 or any other value selects w.
        switch (event - 1) {
            case 0:
                logger = ((l2.d0_2) owner.l).t;
                l2.d0_2.k(logger);
                channel = logger.x;
                break;
            case 1:
                // The system flag wins over the service flag, so with both true the first branch
                // is taken.
                if (isSystemEvent) {
                    logger = ((l2.d0_2) owner.l).t;
                    l2.d0_2.k(logger);
                    channel = logger.r;
                } else if (!isServiceEvent) {
                    logger = ((l2.d0_2) owner.l).t;
                    l2.d0_2.k(logger);
                    channel = logger.s;
                } else {
                    logger = ((l2.d0_2) owner.l).t;
                    l2.d0_2.k(logger);
                    channel = logger.q;
                }
                break;
            case 3:
                logger = ((l2.d0_2) owner.l).t;
                l2.d0_2.k(logger);
                channel = logger.y;
                break;
            case 4:
                if (isSystemEvent) {
                    logger = ((l2.d0_2) owner.l).t;
                    l2.d0_2.k(logger);
                    channel = logger.u;
                } else if (!isServiceEvent) {
                    logger = ((l2.d0_2) owner.l).t;
                    l2.d0_2.k(logger);
                    channel = logger.v;
                } else {
                    logger = ((l2.d0_2) owner.l).t;
                    l2.d0_2.k(logger);
                    channel = logger.t;
                }
                break;
            case 2:
            default:
                logger = ((l2.d0_2) owner.l).t;
                l2.d0_2.k(logger);
                channel = logger.w;
                break;
        }

        // One to three values use c, d and e; none or more than three pass only the message, so
        // the values are dropped.
        int size = values.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.b(message);
                } else {
                    channel.e(message, values.get(0), values.get(1), values.get(2));
                }
            } else {
                // d takes both values ahead of the message, unlike c and e.
                channel.d(values.get(0), values.get(1), message);
            }
        } else {
            channel.c(values.get(0), message);
        }
    }

    public LibraryCallbackAdapter(Context context) {
        // Kind 18 targets an H0.n_2 built from the context with 4.
        kind = 18;
        H0.n_2 helper = new H0.n_2(context, 4);
        target = helper;
    }

    public LibraryCallbackAdapter(int i) {
        kind = i;
        // Each listed kind gets its own target; kind 28 nests an adapter of kind 23, which fits
        // L's default branch, and any unlisted kind gets an i3.h_2 in minutes.
        switch (i) {
            case 17:
                target = new LinkedHashSet();
                break;
            case 22:
                target = new y0.y_2(7);
                break;
            case 23:
                target = new y0.n_2(500L);
                break;
            case 25:
                target = new y1.d_2(5, 1f, false);
                break;
            case 27:
                target = new SparseArray();
                break;
            case 28:
                target = new LibraryCallbackAdapter(23);
                break;
            default:
                TimeUnit timeUnit = TimeUnit.MINUTES;
                g4.d_2.e(timeUnit, "timeUnit");
                target = new i3.h_2(u4.d_2.h, timeUnit);
                break;
        }
    }

    public LibraryCallbackAdapter(s4.a_2 threadFactory) {
        kind = 15;
        // With no core threads and a SynchronousQueue, a task that finds no idle thread gets a new
        // one, threads are unbounded, and idle threads end after 60 seconds.
        target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }
}
