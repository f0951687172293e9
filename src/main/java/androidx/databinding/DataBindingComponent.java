package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler writes this interface per app, with one
 * getter per instance binding adapter; the app has none, so it is empty.
 */
public interface DataBindingComponent {
}
