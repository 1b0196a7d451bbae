package binding;

/**
 * Wraps one InnerBinding through a final reference that is never replaced.
 */
public final class WrapperBinding {
    public final InnerBinding innerBinding;

    public WrapperBinding(InnerBinding innerBinding) {
        this.innerBinding = innerBinding;
    }
}
