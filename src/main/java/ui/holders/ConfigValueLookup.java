/*
 * Reads a boolean flag by key through the FlagLookup registered in FlagRegistry; when none is
 * registered, it calls the fallback handler if one is set and returns the default.
 */
package ui.holders;

import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicReference;

import flags.FallbackHandler;
import flags.FlagLookup;
import flags.FlagRegistry;

public final class ConfigValueLookup {
    public final Object key;
    public final Object defaultValue;

    public ConfigValueLookup(String str, Boolean bool) {
        this.key = str;
        this.defaultValue = bool;
    }

    public ConfigValueLookup(FrameLayout frameLayout, ImageView imageView) {
        this.key = frameLayout;
        this.defaultValue = imageView;
    }

    public Object resolve() {
        FlagLookup lookup = (FlagLookup) FlagRegistry.lookup.get();
        if (lookup != null) {
            return lookup.getFlag((String) this.key, (Boolean) this.defaultValue);
        }
        // No lookup registered: notify the fallback handler and use the default.
        AtomicReference atomicReference = FlagRegistry.fallback;
        if ((FallbackHandler) atomicReference.get() != null) {
            ((FallbackHandler) atomicReference.get()).handleMissing();
        }
        // The default is returned as given, so a null Boolean passed to the constructor comes back
        // as null.
        return this.defaultValue;
    }
}
