/*
 * Declares an abstract base with ten abstract methods for subclasses to implement. Each instance
 * creates its own DataSetObservable, held in a final field that cannot be replaced.
 */
package q7;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    public final DataSetObservable a = new DataSetObservable();

    public abstract void a(int p0, Object p1);

    public abstract void b();

    public abstract int c();

    public abstract CharSequence d(int p0);

    public abstract Object e(ViewGroup p0, int p1);

    public abstract boolean f(View p0, Object p1);

    public abstract void g(Parcelable p0, ClassLoader p1);

    public abstract Parcelable h();

    public abstract void i(Object p0);

    public abstract void j(ViewGroup p0);
}
