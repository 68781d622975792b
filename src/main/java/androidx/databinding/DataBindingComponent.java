package androidx.databinding;

/**
 * The component the data-binding compiler generates for a module. The app's binding adapters
 * (binding/Binding.kt) are all static, so it has no getters.
 */
public interface DataBindingComponent {
}
