/*
 * Inflates the up-next tile item layout without attaching it, and adds it to the parent only when
 * attachToParent is true. It then wraps the binding that InnerBinding.bind produces for that root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.velsarex.flash.R;

public final class WrapperBinding {
    public final InnerBinding innerBinding;

    public WrapperBinding(InnerBinding innerBinding) {
        this.innerBinding = innerBinding;
    }

    public static WrapperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_up_next_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WrapperBinding(InnerBinding.bind(root));
    }
}
