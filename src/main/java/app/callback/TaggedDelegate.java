/*
 * Packs many small callback implementations into one class. Constructors set kind, which picks the
 * branch in the shared methods, and tag, the object that branch casts and works on. Window-inset
 * callbacks pad a view or update app bar, collapsing toolbar and navigation view state, and the
 * menu callback forwards a selected item to a listener. Other methods delegate getId and h to the
 * wrapped object, skip or read bytes from a wrapped InputStream, read a side sheet's offsets or
 * set a floating button's icon. Every branch casts tag, so a delegate must be built with the
 * object type that its kind and the called method expect, or a ClassCastException follows.
 */
package app.callback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.m0_2;

import com.lorvaria.query.yts.AboutActivity;
import com.lorvaria.query.yts.ContactActivity;
import com.lorvaria.query.yts.MainActivity;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.ActivityOfferSBF;
import com.lorvaria.query.yts.ioffer.ActivityOfferYMB;
import com.lorvaria.query.yts.ioffer.ActivityOfferYOU;
import com.lorvaria.query.yts.nets.ActivityAdenNet;
import com.lorvaria.query.yts.nets.ActivityExch;
import com.lorvaria.query.yts.nets.ActivityYemNet;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.io.IOException;
import java.io.InputStream;

import app.ads.AdManager;
import k0.a2_2;
import k0.d2_2;
import k0.w0_2;

public final class TaggedDelegate
        implements w2.a_2, v2.e_2, k0.u_2, l0.u_2, com.google.android.material.internal.b0_2,
        com.google.android.material.button.a_2, i.m_2 {
    /**
     * The constructors shown use 7, 8, 15, 21, 22 and 23, and the two-argument constructor takes
     * any value; g tests 18, getId 5, and m 11 and 12, with every other value taking each method's
     * default branch.
     */
    public int kind = 0;
    public Object tag;

    public TaggedDelegate(Object tag, int k) {
        this.kind = k;
        this.tag = tag;
    }

    public TaggedDelegate(l3.f_2  tag) {
        this(tag, 7);
    }

    public TaggedDelegate(l3.i_2  tag) {
        this(tag, 8);
    }

    /**
     * The two arguments are wrapped together in one internal.x_2, which becomes tag.
     */
    public TaggedDelegate(o5.a_2 colorParser, w3.j_2 b) {
        kind = 23;
        tag = new com.google.android.material.internal.x_2(colorParser, b);
    }

    public TaggedDelegate(SwipeDismissBehavior swipeDismissBehavior) {
        kind = 22;
        // Each value is clamped into 0 to 1 before assignment, so f becomes 0.1 and g 0.6; d is
        // set to 0.
        swipeDismissBehavior.f = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.g = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.d = 0;
    }

    public TaggedDelegate(SideSheetBehavior sideSheetBehavior) {
        kind = 21;
        tag = sideSheetBehavior;
    }

    public TaggedDelegate(MaterialButtonToggleGroup group) {
        this(group, 15);
    }

    public int getAvailableWidth() {
        // Subtracts l and n from m and floors at zero, e.g. m 300, l 40, n 20 gives 240, while m
        // 50 with the same l and n gives 0 instead of -10.
        return Math.max(0, getSheetOffset() - ((SideSheetBehavior) tag).l - ((SideSheetBehavior) tag).n);
    }

    @Override
    public d2_2 b(View view, d2_2 insets, m0_2 padding) {
        // Adds the window insets to the initial padding, swapping left and right for RTL layouts
        padding.d += insets.b();
        boolean isRtl = k0.f0_2.d(view) == 1;
        int insetLeft = insets.c();
        int insetRight = insets.d();
        padding.a += isRtl ? insetRight : insetLeft;
        padding.c += isRtl ? insetLeft : insetRight;

        // The summed padding is applied to the view and the insets are returned unchanged.
        k0.f0_2.k(view, padding.a, padding.b, padding.c, padding.d);

        return insets;
    }

    @Override
    public boolean c(View view) {
        // Only when s(view) accepts the view: b2 is true when d is 0 and f0_2.d(view) returns 1,
        // or when d is 1 and it returns anything else. In that case the negated width goes to
        // w0_2.k, e.g. d 0 on a 200-wide view with direction 1 passes -200. The view is then made
        // fully transparent and true is returned.
        if (((SwipeDismissBehavior) tag).s(view)) {
            boolean b = k0.f0_2.d(view) == 1;
            int i = ((SwipeDismissBehavior) tag).d;
            boolean b2 = false;
            if (i == 0 && b || i == 1 && !b) {
                b2 = true;
            }

            int width = view.getWidth();
            if (b2) {
                width = -width;
            }

            w0_2.k(view, width);
            view.setAlpha(0.0f);

            return true;
        } else
            return false;
    }

    public int getSheetOffset() {
        return ((SideSheetBehavior) tag).m;
    }

    @Override
    public boolean g(i.o_2 menu, MenuItem menuItem) {

        // Kind 18 returns true only when a listener exists and its b returns false for the item;
        // no listener gives false.
        switch (kind) {

            case 18:
                com.google.android.material.navigation.j_2  listener = ((com.google.android.material.navigation.l_2 ) tag).l;
                if (listener != null && !listener.b(menuItem)) {
                    return true;
                } else
                    return false;

            default:
                // NavigationView
                com.google.android.material.navigation.m_2 listener2 = ((NavigationView) tag).q;
                if (listener2 != null) {
                    return ((MainActivity) listener2).onNavigationItemSelected(menuItem);
                } else
                    return false;
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public Object d(r2.g_2 options) {
        // Ignores options and returns tag, cast to t2.a_2.
        return (t2.a_2) tag;
    }

    @Override
    public void i(i.o_2 menu) {
    }

    public void setIcon(Drawable icon) {
        // A null icon leaves the button unchanged.
        if (icon != null) {
            FloatingActionButton.b((FloatingActionButton) tag, icon);
        }
    }

    @Override
    public String getId() {
        // Kind 5 turns the j field of a t2.a_2 tag into text; other kinds return the tag's own
        // getId.
        switch (kind) {

            case 5:
                return String.valueOf(((t2.a_2) tag).j);

            default:
                return ((v2.e_2) tag).getId();
        }
    }

    public long skipBytes(long l) throws IOException {
        // Negative counts skip nothing and return 0.
        if (l >= 0) {
            long count;
            long read;
            for (count = l; count > 0L; count -= read) {
                read = ((InputStream) tag).skip(count);
                // When skip makes no progress, one read() decides: -1 ends the loop at end of
                // stream, otherwise that byte counts as skipped. E.g. asking for 10 with 6 bytes
                // left returns 6.
                if (read <= 0L) {
                    if (((InputStream) tag).read() == -1) {
                        break;
                    }

                    read = 1L;
                }
            }

            long result = l - count;

            return result;
        } else
            return 0L;
    }

    @Override
    public x2.l_2 h(int i, int i2, Object o) throws IOException {
        InputStream stream = (InputStream) o;

        // The stream is wrapped in b3.g_2 with a null second argument before the tag's own h
        // receives it; i and i2 pass through unchanged.
        b3.g_2 wrapped = new b3.g_2(stream, null);

        x2.l_2 decoded = ((v2.e_2) tag).h(i, i2, wrapped);

        return decoded;
    }


    public int readUnsignedShort() throws IOException {
        // Reads two bytes, high byte first: 0x12 then 0x34 give 0x1234 (4660). Each -1 from end of
        // stream is masked to all ones, so two -1 reads give 65535.
        return (((InputStream) tag).read() << 8) & 0xFF00 | ((InputStream) tag).read() & 0xFF;
    }

    @Override
    public void q() {
    }

    @Override
    public d2_2 m(View view, d2_2 insets) {

        a2_2 compatInsets = insets.a;

        switch (kind) {

            case 11:
                AppBarLayout barLayout = (AppBarLayout) tag;

                // Keeps the insets only when the layout fits system windows
                d2_2 appliedInsets = null;
                if (k0.e0_2.b(barLayout)) {
                    appliedInsets = insets;
                }

                // n is replaced and a layout requested only when j0.b_2.a(n, appliedInsets)
                // returns false; drawing stays off unless C is set and the top inset is positive.
                if (!j0.b_2.a(barLayout.n, appliedInsets)) {
                    barLayout.n = appliedInsets;
                    barLayout.setWillNotDraw(!(barLayout.C != null && barLayout.getTopInset() > 0));
                    barLayout.requestLayout();
                }

                return insets;

            // The default also serves kind 12's neighbours: Java matches case labels whatever
            // their order, so only kinds other than 11 and 12 land here. tag must be both a t_2
            // and a NavigationView.
            default:

                com.google.android.material.internal.t_2 cinsets = ((com.google.android.material.internal.t_2)tag);

                if(cinsets.i == null) {
                    cinsets.i = new Rect();
                }

                // The Rect i is created once, then overwritten with the insets' c, e, d and b as
                // left, top, right and bottom.
                cinsets.i.set(insets.c(), insets.e(), insets.d(), insets.b());

                com.google.android.material.internal.r presenter = ((NavigationView) cinsets).p;
                int topInset = insets.e();
                // A changed top inset is stored in F; the menu view h gets it as top padding only
                // when i has no children and D is set, otherwise 0.
                if (presenter.F != topInset) {
                    presenter.F = topInset;
                    int paddingTop = presenter.i.getChildCount() == 0 && presenter.D ? presenter.F : 0;
                    View menu = presenter.h;
                    menu.setPadding(0, paddingTop, 0, menu.getPaddingBottom());
                }
                View menuView = presenter.h;
                // The bottom inset always becomes h's bottom padding, whether or not the top
                // changed.
                menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.b());
                w0_2.b(presenter.i, insets);

                // Drawing is skipped when j() equals c0.c_2.e or h is null.
                cinsets.setWillNotDraw(compatInsets.j().equals(c0.c_2.e) || cinsets.h == null);

                k0.e0_2.k(cinsets);

                // Returns compatInsets.c() rather than the incoming insets, unlike kind 11.
                return compatInsets.c();

            // Same update as kind 11 but on field H, with no draw flag change and returning
            // compatInsets.c().
            case 12:
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)tag;

                d2_2 newInsets;
                if (!k0.e0_2.b(collapsingToolbarLayout)) {
                    newInsets = null;
                } else {
                    newInsets = insets;
                }

                if (!j0.b_2.a(collapsingToolbarLayout.H, newInsets)) {
                    collapsingToolbarLayout.H = newInsets;
                    collapsingToolbarLayout.requestLayout();
                }

                return compatInsets.c();
        }
    }
}
