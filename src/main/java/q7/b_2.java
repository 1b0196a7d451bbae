package q7;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import m3.e0_2;
import m3.s1_2;
import m3.u_2;

public final class b_2 implements u_2 {

    public final ViewPager b;

    // Shared Rect reused for each insets dispatch
    public final Rect a;

    public b_2(ViewPager pager) {
        b = pager;
        // The Rect is overwritten on every call, and only its four ints leave the method, so it
        // never escapes.
        a = new Rect();
    }

    @Override
    public final s1_2 a(s1_2 newInsets, View view) {
        s1_2 defaultInsets = e0_2.g(newInsets, view);

        if (defaultInsets.a.m()) {
            // If the defaults have consumed all of the insets, return early
            return defaultInsets;
        }

        // Collect the default insets into the shared Rect
        Rect unhandledInsets = this.a;
        // Starting from the defaults means no side can exceed its default value; with zero
        // children the defaults pass through unchanged.
        unhandledInsets.left = defaultInsets.d();
        unhandledInsets.top = defaultInsets.f();
        unhandledInsets.right = defaultInsets.e();
        unhandledInsets.bottom = defaultInsets.c();

        final int childCount = b.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final s1_2 applied = e0_2.b(defaultInsets,
                    b.getChildAt(i));

            // Keep the minimum inset over all children
            unhandledInsets.left = Math.min(applied.d(), unhandledInsets.left);
            unhandledInsets.top = Math.min(applied.f(), unhandledInsets.top);
            unhandledInsets.right = Math.min(applied.e(),
                    unhandledInsets.right);
            unhandledInsets.bottom = Math.min(applied.c(),
                    unhandledInsets.bottom);
        }

        // Return new insets built from the collected values
        return defaultInsets.h(unhandledInsets.left, unhandledInsets.top,
                unhandledInsets.right, unhandledInsets.bottom);
    }
}
